/*
 * Robolectric tests of the ad code paths against the local backend that BackendRule starts for
 * each test. The activity and the AdsViewModel are lazy, so each test builds MainActivity only
 * when it first touches one. Results are checked through the backend's recorded ad logs, log
 * output or listener callbacks. awaitMain waits for them while idling the main looper.
 */
package com.lanmemex.app.ad

import ad.helper.openbidding.initialize.testtool.model.network.AppOpenManager
import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.lanmemex.app.BackendRule
import com.lanmemex.app.awaitMain
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.main.viewModels.AdsViewModel
import com.lanmemex.app.signInAs
import com.lanmemex.app.util.setPref
import com.prilatec.adapter.fc.reward.RewardInMobi
import com.prilatec.adapter.fnc.interstitial.InterstitialTapjoy
import com.prilatec.adapter.fnc.reward.RewardPrebid
import com.prilatec.sdk.AdEntry
import com.prilatec.sdk.BMAdError
import com.prilatec.sdk.appopen.AppOpenListener
import com.prilatec.sdk.arpm.model.ARPMEntry
import com.prilatec.sdk.interstitial.InterstitialListener
import com.prilatec.sdk.interstitial.InterstitialModule
import com.prilatec.sdk.reward.RewardListener
import com.prilatec.sdk.reward.RewardModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Lazy, so the activity is built after the rule has started the backend and, where a test
     * signs in, after signInAs.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    /**
     * Scoped to the activity, so the managers under test all report through this one view model.
     */
    private val model by lazy { ViewModelProvider(activity)[AdsViewModel::class.java] }

    /**
     * The Config shadow applies to this test only.
     */
    @Test
    @Config(shadows = [ShadowIronSource::class])
    fun ironSourceBannerLoadsAndReportsSuccess() {
        // Signs in before the manager exists, so its success report carries a user token.
        signInAs("tester@example.com")
        val manager = IronSourceAdManager(activity, activity, model)
        manager.initIronSourceSdk()
        // Asserted with no idling, so the banner state must already be set when initIronSourceSdk
        // returns.
        assertTrue(manager.getRectangleBannerState())
        // The backend's state is read under its own lock because another thread writes it. The
        // list must be exactly one SUCCESS, so an extra or failed report keeps the wait from
        // passing.
        awaitMain { synchronized(BackendServer.state) { BackendServer.state.adsLogs.map { it.result } } == listOf("SUCCESS") }
    }

    @Test
    fun offerwallOpensOnlyOnceReady() {
        // No user id is stored yet, so after idling the looper, showOfferwall must leave no log
        // line under the tag.
        val manager = GreenPOfferwallManager(activity, activity, model)
        manager.initOfferwall()
        shadowOf(Looper.getMainLooper()).idle()
        manager.showOfferwall()
        assertTrue(ShadowLog.getLogsForTag("GreenP").isEmpty())

        // Once a user id is stored and init runs again, one show must write exactly one log line.
        LanmemexPref.PREF_USER_ID.setPref("7")
        manager.initOfferwall()
        shadowOf(Looper.getMainLooper()).idle()
        manager.showOfferwall()
        assertEquals(1, ShadowLog.getLogsForTag("GreenP").size)
    }

    @Test
    fun appOpenAdLoadsOnForeground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var loaded = false
        val manager = AppOpenManager(app, "YOUR_BIDMAD_APP_OPEN_ZONE_ID", AppOpenManager.ORIENTATION_PORTRAIT, "bidmad")
        manager.setAppOpenListener(object : AppOpenListener {
            override fun onLoadAd() { loaded = true }
        })
        manager.start()
        // Evaluates the lazy property so MainActivity exists before onStart is called by hand.
        activity
        manager.onStart() // ProcessLifecycleOwner's ON_START: Robolectric creates no manifest providers, so none is sent
        // loaded is set only by the listener's onLoadAd, so this waits for a real load callback.
        awaitMain { loaded }
    }

    @Test
    fun adaptersLoadThroughTheirModules() {
        // One entry is shared by all three adapters.
        val entry = AdEntry("zone").apply { setAdcode("app"); setPubid("1234") }
        val loaded = mutableSetOf<String>()
        // A local factory, so each reward module records its own network name when it loads.
        fun reward(network: String) = RewardModule(activity).apply {
            setRewardListener(object : RewardListener { override fun onLoadAd() { loaded += network } })
        }
        val interstitial = InterstitialModule(activity).apply {
            setInterstitialListener(object : InterstitialListener {
                override fun onLoadAd() { loaded += "Tapjoy" }
                // Only onLoadAd records anything; a failed load shows up as awaitMain timing out.
                override fun onLoadFailAd(error: BMAdError?) {}
                override fun onShowAd() {}
                override fun onCloseAd() {}
            })
        }
        RewardInMobi().loadReward(reward("InMobi"), entry, ARPMEntry())
        InterstitialTapjoy().loadInterstitial(interstitial, entry, ARPMEntry())
        RewardPrebid().loadReward(reward("Prebid"), entry, ARPMEntry())
        // The set must equal exactly these three names, in any order of arrival.
        awaitMain { loaded == setOf("InMobi", "Tapjoy", "Prebid") }
    }
}
