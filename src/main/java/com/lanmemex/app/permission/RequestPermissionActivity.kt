package com.lanmemex.app.permission

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lanmemex.app.main.permission.PermissionPage

/** The permission page (activity recognition for step counting) opened after sign-in. */
class RequestPermissionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PermissionPage() }
    }
}
