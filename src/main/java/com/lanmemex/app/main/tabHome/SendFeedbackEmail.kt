/*
 * Opens a chooser for sending a feedback email. The body is prefilled with the device model, the
 * Android release and SDK level, the app version and the user's referral code, and ends with an
 * empty Message line for the user to fill in.
 */
package com.lanmemex.app.main.tabHome

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.lanmemex.app.app.LanmeMexApp

class SendFeedbackEmail(private val context: Context) : () -> Unit {
    override fun invoke() {
        val deviceModel = "Device: ${LanmeMexApp.deviceModel}"
        val osVersion = "OS: Android ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})"
        val appVersion = "App Version: ${LanmeMexApp.appVersion}"
        val referralCode = "ReferralCode: ${LanmeMexApp.userReferralCode}"
        val emailAddressArray = arrayOf("help@app-support.example")
        // ACTION_SENDTO with a bare mailto: URI restricts the chooser to email apps, and the
        // recipients, subject and body travel as extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, emailAddressArray)
            putExtra(Intent.EXTRA_SUBJECT, "Help")
            putExtra(Intent.EXTRA_TEXT, "$deviceModel\n$osVersion\n$appVersion\n$referralCode\nMessage: ")
        }
        context.startActivity(Intent.createChooser(emailIntent, "Send Feedback"))
    }
}
