/*
 * Routes taps on OneSignal notifications to an in-app landing location. If LanmeMexApp reports it
 * is running, the target is sent as a local broadcast; otherwise SplashActivity is launched in a
 * new task carrying it. Both paths read the tab name from TAB_MENU and map it to one detail field
 * through identical tables, so the two tables must be changed together.
 */
package com.lanmemex.app.util.oneSignal

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.login.SplashActivity

import org.json.JSONObject

class OneSignalOpenHandler(private val context: Context) :
    OneSignal.OSNotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        result?.let {
            result.action.type
            // A notification without additionalData is treated as carrying an empty object.
            val data: JSONObject = result.notification.additionalData ?: JSONObject()
            if (LanmeMexApp.isRunning()) {
                foregroundPushLanding(data)
            } else {
                backgroundPushLanding(data)
            }
        }
    }

    /**
     * Used when the app is not running; the landing target travels as extras on the SplashActivity
     * launch intent.
     */
    private fun backgroundPushLanding(data: JSONObject) {

        // optString returns an empty string for a missing key, so an absent TAB_MENU matches no
        // branch and only an empty menu extra is sent.
        val menu = data.optString("TAB_MENU")
        var location = ""
        var id = 0

        // Each tab reads one detail field. Only TAB_CHALLENGE reads an integer, and optInt gives 0
        // when it is absent or not numeric.
        when (menu) {
            "TAB_PRIZEPOT" -> {
                location = data.optString("prizePotId")
            }

            "TAB_RANKING" -> {
                location = data.optString("subTabId")
            }

            "TAB_FRIEND" -> {
                location = data.optString("subTabId")
            }

            "TAB_ATTENDANCE" -> {
                location = data.optString("attendanceId")
            }

            "TAB_ROULETTE" -> {
                location = data.optString("gameId")
            }

            "TAB_CHALLENGE" -> {
                id = data.optInt("challengeId")
            }

            "TAB_REWARDHISTORY" -> {
                location = data.optString("tabId")
            }

            "TAB_LUCKYSLOT" -> {
                location = data.optString("gameId")
            }

            "TAB_REWARDSHOP" -> {
                location = data.optString("rewardShopId")
            }

            "TAB_LUCKYDRAW" -> {
                location = data.optString("gameId")
            }
        }

        val intent = Intent(context, SplashActivity::class.java)
        // The context here need not be an Activity, and starting an activity from a non-Activity
        // context requires a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION", menu)
        // Text and numeric details share one extra key, but each tab sets at most one of them. A
        // challengeId of 0 adds no detail extra.
        if (location.isNotEmpty())
            intent.putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA", location)
        if (id != 0)
            intent.putExtra(
                "EXTRA_NOTIFICATION_LANDING_LOCATION_DATA",
                id.toString(),
            )
        context.startActivity(intent)

    }

    /**
     * Used while the app is running; the same target is sent as a local broadcast for a registered
     * receiver to act on.
     */
    private fun foregroundPushLanding(data: JSONObject) {

        val menu = data.optString("TAB_MENU")
        var location = ""
        var id = 0

        when (menu) {
            "TAB_PRIZEPOT" -> {
                location = data.optString("prizePotId")
            }

            "TAB_RANKING" -> {
                location = data.optString("subTabId")
            }

            "TAB_FRIEND" -> {
                location = data.optString("subTabId")
            }

            "TAB_ATTENDANCE" -> {
                location = data.optString("attendanceId")
            }

            "TAB_ROULETTE" -> {
                location = data.optString("gameId")
            }

            "TAB_CHALLENGE" -> {
                id = data.optInt("challengeId")
            }

            "TAB_REWARDHISTORY" -> {
                location = data.optString("tabId")
            }

            "TAB_LUCKYSLOT" -> {
                location = data.optString("gameId")
            }

            "TAB_REWARDSHOP" -> {
                location = data.optString("rewardShopId")
            }

            "TAB_LUCKYDRAW" -> {
                location = data.optString("gameId")
            }
        }


        val intentBroadcast = Intent("FILTER_PUSH_LANDING_LOCATION")
        // This menu key differs from the background path's key, so receivers of this broadcast
        // must read PUSH_DATA_LANDING_LOCATION.
        intentBroadcast.putExtra("PUSH_DATA_LANDING_LOCATION", menu)
        if (location.isNotEmpty())
            intentBroadcast.putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA", location)
        if (id != 0)
            intentBroadcast.putExtra(
                "EXTRA_NOTIFICATION_LANDING_LOCATION_DATA",
                id.toString(),
            )
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentBroadcast)

    }
}
