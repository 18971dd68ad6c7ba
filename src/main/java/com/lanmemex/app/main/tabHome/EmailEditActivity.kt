package com.lanmemex.app.main.tabHome

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.lanmemex.app.main.EmailAuthActivity

/**
 * The e-mail row's editor: the API offers no change of address, only its verification, so this
 * opens the e-mail verification.
 */
class EmailEditActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, EmailAuthActivity::class.java))
        finish()
    }
}
