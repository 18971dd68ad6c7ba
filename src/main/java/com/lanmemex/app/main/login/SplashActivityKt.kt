package com.lanmemex.app.main.login

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.permission.RequestPermissionActivity

var openBetaMessage = ""


@Composable
@Preview(showBackground = true)
fun SplashPreview() {
    Box {
        LoginSignUpPage(null)
    }
}

// Opens the permission request screen if permissions or Google Fit are not yet granted,
// then closes the current activity.
@Composable
fun PermissionTest(){
    // The cast below throws ClassCastException if this context is not an Activity.
    val context = LocalContext.current
    // A missing key reads as false, so until both flags are stored the permission screen opens.
    if (!LanmeMexApp.prefs.getBoolean("PREF_IS_REQUEST_PERMISSION",false)) {
        context.startActivity(Intent(context, RequestPermissionActivity::class.java))
    }else if (!LanmeMexApp.prefs.getBoolean("PREF_IS_GOOGLE_FIT_CONNECTED",false)) {
        context.startActivity(Intent(context, RequestPermissionActivity::class.java))
    }
    (context as Activity).finish()


}
