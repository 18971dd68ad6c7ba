/*
 * Holds process-wide state for the app. onCreate fills the companion's context, preferences and
 * device id, registers a counter of started activities, and starts push notifications and the
 * app-open ad. Other code reads the signed-in user through companion properties that go to
 * preferences on every access, so onCreate must have run before any of them, or string() and
 * color(), is used.
 */
package com.lanmemex.app.app

import ad.helper.openbidding.initialize.testtool.model.network.AppOpenManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lanmemex.app.BuildConfig
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.util.PreferenceUtils
import com.lanmemex.app.util.oneSignal.OneSignalForegroundHandler
import com.lanmemex.app.util.oneSignal.OneSignalOpenHandler
import com.onesignal.OneSignal
import com.prilatec.sdk.appopen.AppOpenListener
import com.lanmemex.app.util.getPref
import java.util.Locale

/**
 * The Application: app-wide state that screens, API clients and helpers read through the
 * companion (prefs, the signed-in user's token and profile, device facts, resource lookups).
 */
class LanmeMexApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // appContext and prefs are lateinit. Reading them before this point throws, and prefs
        // backs the firebaseToken and firebaseUid setters.
        appContext = applicationContext
        prefs = PreferenceUtils(applicationContext)
        // ANDROID_ID can come back null, in which case an empty string is stored. deviceId also
        // stays empty until this line runs.
        Companion.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Registered in Application.onCreate, before any activity starts, so every start is
        // matched by a later stop in the count.
        registerActivityLifecycleCallbacks(ActivityCounter)

        OneSignal.initWithContext(this)
        OneSignal.setAppId(BuildConfig.ONESIGNAL_APP_ID)
        OneSignal.setNotificationOpenedHandler(OneSignalOpenHandler(this))
        OneSignal.setNotificationWillShowInForegroundHandler(OneSignalForegroundHandler(this))

        // The app-open ad: loaded when the app comes to the foreground, shown once loaded.
        AppOpenManager(this, "YOUR_BIDMAD_APP_OPEN_ZONE_ID", AppOpenManager.ORIENTATION_PORTRAIT, "bidmad").apply {
            // The ad is shown as soon as the manager reports it loaded.
            setAppOpenListener(object : AppOpenListener { override fun onLoadAd() = adShow() })
            start()
        }
    }

    /** Counts started activities, so a push tap knows whether the app is on screen. */
    private object ActivityCounter : ActivityLifecycleCallbacks {
        /**
         * Start calls minus stop calls. For example, two activities started and one stopped leaves
         * 1, so isRunning() is true. Lifecycle callbacks arrive on the main thread.
         */
        var started = 0
        override fun onActivityStarted(activity: Activity) { started++ }
        override fun onActivityStopped(activity: Activity) { started-- }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        lateinit var appContext: Context
        lateinit var prefs: PreferenceUtils

        /**
         * These three are read once when the companion is initialised. deviceLanguage is a getter
         * and follows the current default locale on each read.
         */
        val appVersion: String = BuildConfig.VERSION_NAME
        val deviceModel: String = Build.MODEL ?: ""
        val deviceLanguage: String get() = Locale.getDefault().language
        var deviceId: String = ""

        /**
         * Not cached: each read goes to preferences and each write stores through prefs, so the
         * value survives a restart. AuthViewModel treats the empty default as signed out.
         */
        var firebaseToken: String
            get() = LanmemexPref.PREF_FIREBASE_TOKEN.getPref("")
            set(value) = prefs.setString(LanmemexPref.PREF_FIREBASE_TOKEN, value)
        var firebaseUid: String
            get() = LanmemexPref.PREF_FIREBASE_UID.getPref("")
            set(value) = prefs.setString(LanmemexPref.PREF_FIREBASE_UID, value)

        /**
         * Read-only here; AuthViewModel.saveUser writes these keys after a sign-in or sign-up.
         */
        val userNickname: String get() = LanmemexPref.PREF_USER_NICKNAME.getPref("")
        val userProfile: String get() = LanmemexPref.PREF_USER_PROFILE_IMAGE.getPref("")
        val userReferralCode: String get() = LanmemexPref.PREF_USER_REFERRAL_CODE.getPref("")

        /**
         * The user id is stored as text; the empty default means no user has been saved.
         */
        fun getUserId(): String = LanmemexPref.PREF_USER_ID.getPref("")

        /**
         * True while at least one activity is between onStart and onStop.
         */
        fun isRunning(): Boolean = ActivityCounter.started > 0

        /**
         * Both resolve against the application context, not an activity's.
         */
        fun string(@StringRes id: Int): String = appContext.getString(id)

        fun color(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)
    }
}
