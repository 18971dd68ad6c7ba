/*
 * Password-change screen that shows the stored e-mail and, when the button is pressed, asks
 * Firebase Authentication to send a password-reset mail to that address. Two flags drive the
 * feedback: one shows the reset description and the other shows a red network error message. Both
 * flags are set together after each press, so only one of the two texts is visible at a time.
 */
package com.lanmemex.app.main.tabHome

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.lanmemex.app.R
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.MinimalDefaultButton
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.getPref
import com.lanmemex.app.util.string
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Changes the password the way the sign-in service offers it: a password-reset link is sent to the
 * user's e-mail.
 */
class PasswordEditActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The e-mail is read once in onCreate, so a change to the stored e-mail while this screen
        // is open is not picked up.
        val email = LanmemexPref.PREF_USER_EMAIL.getPref("")
        var isSent by mutableStateOf(false)
        var isFailed by mutableStateOf(false)
        setContent {
            Column(
                Modifier.fillMaxSize().background(color(R.color.wkm_ivory_01)).padding(24.dp),
                Arrangement.spacedBy(16.dp),
                Alignment.CenterHorizontally,
            ) {
                CommonText(text = string(R.string.avatar_page_password_title), fontSize = 20, fontWeight = 600)
                CommonText(text = email)
                if (isSent) CommonText(text = string(R.string.login_find_password_email_description))
                if (isFailed) CommonText(text = string(R.string.network_error_message), color = colorRed(6))
                MinimalDefaultButton(text = string(R.string.avatar_page_password_set), bgColor = color(R.color.wkm_dark_navy)) {
                    lifecycleScope.launch {
                        // runCatching turns any exception thrown inside the IO block into a failed
                        // Result instead of letting it reach the coroutine; the next two lines
                        // copy that outcome into the flags.
                        val result = runCatching { withContext(Dispatchers.IO) { FirebaseAuth.getInstance().sendPasswordResetEmail(email) } }
                        isSent = result.isSuccess
                        isFailed = result.isFailure
                    }
                }
            }
        }
    }
}
