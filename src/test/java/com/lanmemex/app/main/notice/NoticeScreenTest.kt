package com.lanmemex.app.main.notice

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.ad.ShadowIronSource
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.main.tabHome.HOME_MAIN_CONTENTS
import com.lanmemex.app.signInAs
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class NoticeScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private fun shows(text: String) = screen.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Signs in, starts MainActivity and runs [steps] with its navigation; the home tab animates without end, so
     * the activity is closed after, which lets the next tests' compose get idle.
     */
    private fun inTheApp(steps: (NavHostController) -> Unit) {
        signInAs("tester@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            steps(main.get().navController)
        } finally {
            main.pause().stop().destroy()
        }
    }

    /** Waits for the notice detail screen and checks that it opens the backend's page ending in [page]. */
    private fun assertDetailOpens(nav: NavHostController, page: String) {
        awaitMain { nav.currentDestination?.route == WMDestination.NoticeDetailScreen.route + "/{EXTRA_URL}" }
        val url = nav.currentBackStackEntry!!.arguments!!.getString("EXTRA_URL")!!
        assertTrue(url, url.startsWith("http://") && url.endsWith(page))
    }

    @Test
    fun noticeListShowsImportantAndNormalNotices() {
        signInAs("tester@example.com")
        screen.compose.setContent { NoticeScreenWrapper(rememberNavController()) }
        awaitMain { shows("Scheduled maintenance") && shows("Version 0.12.4 released") }
    }

    @Test
    fun noticeDetailShowsThePage() {
        screen.compose.setContent { NoticeDetailScreenWrapper(rememberNavController(), "about:blank") }
        awaitMain { shows("Notice") }
    }

    /** In the app: my page, its notices row, then a notice, which opens the notice's page. */
    @Test
    @Config(shadows = [ShadowIronSource::class])
    fun aNoticeOpensItsPage() = inTheApp { nav ->
        awaitMain { nav.currentDestination?.route == WMDestination.HomeTab.route }
        nav.navigateSingleTopTo(WMDestination.AvatarScreen.route)
        awaitMain { shows("Notices") }
        screen.compose.onNodeWithText("Notices").performScrollTo().performClick()
        awaitMain { shows("Scheduled maintenance") }
        screen.compose.onNodeWithText("Scheduled maintenance").performClick()
        assertDetailOpens(nav, "/static/notice-1.html")
    }

    /** In the app: the home tab's events banner opens the notice center; an event opens its page. */
    @Test
    @Config(shadows = [ShadowIronSource::class], qualifiers = "w800dp-h900dp")
    fun eventsBannerOpensTheNoticeCenter() = inTheApp { nav ->
        awaitMain { shows("Lucky Draw") }
        screen.compose.onNodeWithTag(HOME_MAIN_CONTENTS).performScrollToIndex(4).onChildren().onLast().performClick()
        awaitMain { shows("Invite friends, earn 50 WKM") && shows("Spring walking challenge") }
        screen.compose.onNodeWithText("Notifications").performClick()
        awaitMain { shows("Steady Miner") && shows("Prize Pot #11") }
        screen.compose.onNodeWithText("Events").performClick()
        awaitMain { shows("Spring walking challenge") }
        screen.compose.onNodeWithText("Spring walking challenge").performClick()
        assertDetailOpens(nav, "/static/event-2.html")
    }
}
