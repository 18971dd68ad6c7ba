/*
 * Covers the home tab's counters, mining and dynamite reward ad against the test backend.
 * HomeTabScreenTest composes the tab under a screen rule after signing in and, through open,
 * granting the step permission. HomeTabDynamiteTest instead runs inside MainActivity and signs in
 * from a rule placed between the backend and the activity launch. ShadowFailingRewardAd replaces
 * the ad's load so its listener gets a load failure, and the failure test then looks for a FAIL
 * entry in the backend's ad logs.
 */
package com.lanmemex.app.main.tabHome

import ad.helper.openbidding.reward.BidmadRewardAd
import android.Manifest
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.CoinAPI
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.body.MiningDataBody
import com.lanmemex.app.awaitMain
import com.lanmemex.app.signInAs
import com.prilatec.sdk.BMAdError
import backend.BackendServer
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.runBlocking
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.lanmemex.app.BackendRule
import com.lanmemex.app.main.MainActivity
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Grants step counting on the shadow application. A test that skips this sees the permission
 * prompt instead of mining.
 */
fun grantStepPermission() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
    .grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)

@RunWith(RobolectricTestRunner::class)
class HomeTabScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private fun shown(text: String) = screen.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun open(email: String) {
        signInAs(email)
        grantStepPermission()
        // The permission is granted before the content is set, so the tab composes with it already
        // in place.
        screen.compose.setContent { HomeTabScreenWrapper(rememberNavController(), null) }
    }

    @Test
    fun showsUserDataAndCounters() {
        open("tester@example.com")
        // The ticket count is awaited first; the balance, the energy counter and the nickname must
        // then follow.
        awaitMain { shown("Tickets 1") }
        awaitMain { shown("5000 WKM") && shown("6/10") && shown("Tester") }
    }

    @Test
    fun miningSpendsEnergyAndPaysWkm() {
        open("tester@example.com")
        awaitMain { shown("6/10") }
        // The energy counter is searched in the unmerged tree so the tap targets the counter's own
        // node rather than a merged ancestor.
        screen.compose.onNodeWithText("6/10", useUnmergedTree = true).performClick()
        // Worked numbers: one mining tap spends 1 energy (6/10 becomes 5/10) and pays 2.5 WKM
        // (5000 becomes 5002.5).
        awaitMain { shown("5/10") && shown("5002.5 WKM") }
    }

    @Test
    fun miningWithoutStepPermissionAsksForIt() {
        signInAs("tester@example.com")
        screen.compose.setContent { HomeTabScreenWrapper(rememberNavController(), null) }
        // Same setup as open but without grantStepPermission, so the tap is answered with the
        // access request.
        awaitMain { shown("6/10") }
        screen.compose.onNodeWithText("6/10", useUnmergedTree = true).performClick()
        awaitMain { shown("Please allow access to use the app") }
    }

    @Test
    fun unverifiedEmailAsksForVerification() {
        // For this account the tap leads to the email verification prompt, even though permission
        // is granted and energy remains (5/10).
        open("newbie@example.com")
        awaitMain { shown("5/10") }
        screen.compose.onNodeWithText("5/10", useUnmergedTree = true).performClick()
        awaitMain { shown("Verify your email") }
    }

    @Test
    fun miningWithoutEnergyShowsEnergyError() {
        signInAs("runner@example.com")
        runBlocking {
            // The remaining energy is read first and then sent in one mining request, after which
            // the tab opens with an empty counter (0/12).
            val energy = (ApiClient.api(UserAPI::class.java).getCheckEnergy("") as ApiResponse.Success).data
            ApiClient.api(CoinAPI::class.java).postMining(MiningDataBody(0, energy.remainEnergy, null))
        }
        open("runner@example.com")
        awaitMain { shown("0/12") }
        screen.compose.onNodeWithText("0/12", useUnmergedTree = true).performClick()
        awaitMain { shown("Not enough energy.") }
    }
}

/** The dynamite reward ad is made for MainActivity, so this screen runs there. */
@RunWith(RobolectricTestRunner::class)
class HomeTabDynamiteTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(BackendRule())
        .around(object : ExternalResource() { override fun before() = signInAs("tester@example.com") })
        .around(compose)

    @Test
    fun watchedRewardAdGivesDynamite() {
        grantStepPermission()
        // setContent must run on the UI thread; here it replaces MainActivity's content with the
        // tab alone.
        compose.runOnUiThread { compose.activity.setContent { HomeTabScreenWrapper(rememberNavController(), null) } }
        awaitMain { compose.onAllNodesWithText("Watch an ad for 3 dynamite").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Watch an ad for 3 dynamite").performClick()
        // The dynamite count must reach 3 after the watched ad.
        awaitMain { compose.onAllNodesWithText("Dynamite 3").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    @Config(shadows = [ShadowFailingRewardAd::class])
    fun failedRewardAdIsLoggedToTheServer() {
        grantStepPermission()
        compose.runOnUiThread { compose.activity.setContent { HomeTabScreenWrapper(rememberNavController(), null) } }
        awaitMain { compose.onAllNodesWithText("Watch an ad for 3 dynamite").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Watch an ad for 3 dynamite").performClick()
        awaitMain {
            // waitForIdle runs the failure that the shadow's load posted before the logs are read.
            compose.waitForIdle()
            // The log list is read while holding the state object's lock, which keeps the read
            // apart from any writer that locks the same object.
            synchronized(BackendServer.state) {
                // Only a FAIL entry for the reward ad's zone id counts.
                BackendServer.state.adsLogs.any { it.result == "FAIL" && it.fields["adsId"] == "YOUR_BIDMAD_REWARD_ZONE_ID" }
            }
        }
    }
}

/** A Bidmad reward ad whose network has no ad to give: load() reports a load failure. */
@Implements(BidmadRewardAd::class)
class ShadowFailingRewardAd {
    /**
     * Robolectric injects the shadowed instance here, which gives load access to the ad's reward
     * listener.
     */
    @RealObject
    private lateinit var ad: BidmadRewardAd

    @Implementation
    fun load() {
        // Posting to the main looper makes the failure arrive after load returns rather than
        // inside the call; 301 is simply passed to BMAdError.
        Handler(Looper.getMainLooper()).post { ad.rewardListener.onLoadFailAd(BMAdError(301)) }
    }
}
