package com.lanmemex.app.permission

import android.Manifest
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.main.permission.PermissionPage

/**
 * The permission page (activity recognition for step counting) opened after sign-in. Once the permission
 * is granted it is stored as requested and Google Fit as connected, and the page closes.
 */
class RequestPermissionActivity : ComponentActivity() {
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            LanmeMexApp.prefs.setBoolean(LanmemexPref.PREF_IS_REQUEST_PERMISSION, true)
            LanmeMexApp.prefs.setBoolean(LanmemexPref.PREF_IS_GOOGLE_FIT_CONNECTED, true)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PermissionPage(onCheck = { requestPermission.launch(Manifest.permission.ACTIVITY_RECOGNITION) }) }
    }
}
