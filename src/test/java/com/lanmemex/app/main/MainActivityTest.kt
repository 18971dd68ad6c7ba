package com.lanmemex.app.main

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.lanmemex.app.ApplySnapshotWrites
import com.lanmemex.app.BackendRule
import com.lanmemex.app.R
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.main.event.LuckyDrawActivity
import com.lanmemex.app.main.tabHome.HOME_MAIN_CONTENTS
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.signInAs
import org.junit.Assert.assertEquals
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lanmemex.app.ad.ShadowIronSource
import org.robolectric.android.controller.ActivityController

/**
 * The signed-in app: the tabs over the navigation graph, and push landings. The IronSource SDK that
 * MainActivity starts is shadowed: the real one keeps the main looper busy for the tests after these.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIronSource::class])
class MainActivityTest {
    /** Effects on the main thread, as in [com.lanmemex.app.ScreenRule]. */
    @OptIn(ExperimentalTestApi::class)
    private val composeRule = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(ApplySnapshotWrites()).around(composeRule)

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private var controller: ActivityController<MainActivity>? = null

    private fun launch(menu: String? = null, data: String? = null): ActivityController<MainActivity> {
        signInAs("tester@example.com")
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION", menu)
            .putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA", data)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }
    }

    /** The home tab animates without end: the activity is closed so that later tests' compose can get idle. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun route(controller: ActivityController<MainActivity>) = controller.get().navController.currentDestination?.route

    @Test
    fun opensOnTheHomeTabAndSwitchesTabs() {
        val main = launch()
        awaitMain { route(main) == WMDestination.HomeTab.route }
        for (tab in listOf(WMDestination.RewardShopTab, WMDestination.InventoryTab, WMDestination.ActivityTab, WMDestination.HomeTab)) {
            // The bottom bar is composed after the screens, so its label is the last node with that text.
            composeRule.onAllNodesWithText(context.getString(tab.title)).onLast().performClick()
            awaitMain { route(main) == tab.route }
        }
    }

    @Test
    fun pushLandingOpensItsPlace() {
        val main = launch("TAB_PRIZEPOT")
        awaitMain { route(main) == WMDestination.PrizePotScreen.route }
    }

    @Test
    fun landingWithoutAScreenOrAnUnknownRouteKeepsTheHomeTab() {
        val main = launch("TAB_RANKING", "RANKING_MINING")
        awaitMain { route(main) == WMDestination.HomeTab.route }
        main.get().navController.navigateSingleTopTo("ROUTE_NOWHERE")
        awaitMain { route(main) == WMDestination.HomeTab.route }
        assertEquals(WMDestination.HomeTab.route, route(main))
    }

    /**
     * A large screen, so that three banners and the games show below the mining box without scrolling. Back
     * from a game, the tab shows what is left to play today.
     */
    @Test
    @Config(qualifiers = "w800dp-h900dp")
    fun homeBannerAndGameOpenTheirPlaces() {
        val main = launch()
        awaitMain { composeRule.onAllNodesWithText("Lucky Draw").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Lucky Draw").performClick()
        awaitMain { shadowOf(main.get()).peekNextStartedActivity() != null }
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(LuckyDrawActivity::class.java.name, started.component?.className)
        assertEquals("game-luckydraw", started.getStringExtra(LanmemexExtras.EXTRA_GAME_EXTERNAL_ID))
        synchronized(BackendServer.state) { BackendServer.state.userOf("uid-tester")!!.daily.games["game-luckydraw/ld-wkg"] = 1 }
        main.pause().resume()
        awaitMain { composeRule.onAllNodesWithText("Today 2/3").fetchSemanticsNodes().isNotEmpty() }
        // The third banner names the attendance with its id.
        composeRule.onNodeWithTag(HOME_MAIN_CONTENTS).onChildAt(2).performClick()
        awaitMain { route(main) == WMDestination.AttendanceScreen.route + "/{EXTRA_ATTENDANCE_ID}" }
        assertEquals(1, main.get().navController.currentBackStackEntry?.arguments?.getInt("EXTRA_ATTENDANCE_ID"))
    }
}
