/*
 * Wraps the ironSource SDK to load one rectangle banner for the host activity and report each load
 * result to an AdViewModel. initIronSourceSdk starts the SDK. Once the SDK's init callback fires,
 * it attaches a LevelPlayBannerListener and requests the banner. The listener sets a boolean flag
 * and posts success or failure logging. Callers read the banner view and that flag through the two
 * getters, and pass the activity's resume and pause to the SDK through the matching methods.
 */
package com.lanmemex.app.ad

import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

class IronSourceAdManager(private val context: Context,
                          private val activity: ComponentActivity,
                          private val adViewModel: AdViewModel) {
    /**
     * Lazy, so the layout is created on first access, whether from a load or from
     * getRectangleBanner. The same instance is then handed out and loaded into.
     */
    private val ironSourceRectangleBanner by lazy { IronSource.createBanner(activity, ISBannerSize.RECTANGLE) }
    /**
     * Starts false, becomes true on a successful load and false again on a failure, so it tracks
     * only the latest load callback.
     */
    private var ironSourceRectangleBannerState = false
    private var onVideoStateListener: AdController.OnVideoStateListener? = null

    private fun setValidate() {
        IntegrationHelper.validateIntegration(context)
    }

    private fun setLogListener() {
        // Sends every SDK log line to Log.wtf under the tag "ironSource", joining tag, message and
        // error with "//".
        IronSource.setLogListener { tag, message, e ->
            Log.wtf("ironSource", "LogListener - $tag//$message//$e")
        }
    }

    fun initIronSourceSdk() {
        // The banner is requested only from the init-completion callback, so no load is issued
        // before the SDK reports it is initialized.
        IronSource.init(context, "YOUR_IRONSOURCE_APP_KEY") {
            loadIronSourceRectangleBanner()
        }
    }

    // set Video State Listener
    fun setVideoStateListener(listener: AdController.OnVideoStateListener) {
        onVideoStateListener = listener
    }

    fun ironSourceOnResume() {
        IronSource.onResume(activity)
    }

    fun ironSourceOnPause() {
        IronSource.onPause(activity)
    }

    private fun loadIronSourceRectangleBanner() {
        // The listener is set before loadBanner so the callbacks for this load reach it.
        ironSourceRectangleBanner.levelPlayBannerListener = object : LevelPlayBannerListener {
            override fun onAdLoaded(adInfo: AdInfo?) {
                ironSourceRectangleBannerState = true
                adViewModel.postAdsSuccessLogging()
            }

            override fun onAdLoadFailed(error: IronSourceError?) {
                ironSourceRectangleBannerState = false
                // Logs the ad unit and placement strings with "code/message". A null error gives
                // "null/null".
                adViewModel.postAdsFailedLogging("YOUR_AD_UNIT_ID",
                    "MINING_BANNER",
                    "${error?.errorCode}/${error?.errorMessage}")
            }


            // Clicks and full-screen or leave-app events are received but ignored.
            override fun onAdClicked(adInfo: AdInfo?) {
            }

            override fun onAdScreenPresented(adInfo: AdInfo?) {
            }

            override fun onAdScreenDismissed(adInfo: AdInfo?) {
            }

            override fun onAdLeftApplication(adInfo: AdInfo?) {
            }
        }

        IronSource.loadBanner(ironSourceRectangleBanner)
    }

    fun getRectangleBanner(): IronSourceBannerLayout {
        return ironSourceRectangleBanner
    }

    /**
     * Returns false both before any load finishes and after a failed one, so callers cannot tell
     * those cases apart.
     */
    fun getRectangleBannerState(): Boolean {
        return ironSourceRectangleBannerState
    }
}
