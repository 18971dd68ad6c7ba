/*
 * Reacts to notifications that arrive while the app is in the foreground: an achievement-tab
 * notification has its body relayed by local broadcast, and each notification is then handed back
 * to OneSignal for display.
 */
package com.lanmemex.app.util.oneSignal

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class OneSignalForegroundHandler(private val context: Context) :
    OneSignal.OSNotificationWillShowInForegroundHandler {
    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?) {
        val menu = event?.notification?.additionalData?.optString("TAB_MENU")

        when (menu) {
            "TAB_ACHIEVEMENT" -> {
                val intentBroadcast = Intent("FILTER_PUSH_FOREGROUND")
                intentBroadcast.putExtra("PUSH_FOREGROUND_BODY", event?.notification?.body.toString())
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast)
            }
        }
        // Completing with the notification itself rather than null lets it still show; a null
        // event skips this.
        event?.let { it.complete(it.notification) }
    }

}
