package com.lanmemex.app.main.achievement

import backend.BackendServer
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.awaitMain
import com.lanmemex.app.signInAs
import com.lanmemex.app.util.setPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.constants.LanmemexConstants
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AchievementScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private val compose get() = screen.compose
    /**
     * A getter, so each use asks the provider again and gets the instance held for the activity.
     */
    private val model get() = ViewModelProvider(compose.activity)[AchievementViewModel::class.java]
    /**
     * Reads the current value on every call, so polling loops see fresh state.
     */
    private val state get() = model.container.stateFlow.value

    /** tester@ has achievements 4, 5 and 10 to claim, 250 EXP (level 2 of 300). */
    private fun open() {
        signInAs("tester@example.com")
        compose.setContent { AchievementScreenWrapper(rememberNavController()) }
        // open returns only once the loaded data is in: three claimable achievements and level 2.
        await { state.achievement.claimList.size == 3 && state.userData.level == 2 }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Scrolls the first scrollable container until a node with the text is composed; lazy list
     * items outside the viewport have no nodes until then.
     */
    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))

    /** The clickable node right of [label], on its line (the icons have no text of their own). */
    private fun besideOf(label: String): SemanticsMatcher {
        // Matches clickable nodes whose left edge is at or past the label's right edge and whose
        // vertical center lies in the label's top..bottom; with a label spanning y 100..140 and
        // ending at x 200, an icon at left 220 centered at y 120 matches.
        val bounds = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        return SemanticsMatcher("clickable right of $label") {
            SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= bounds.right &&
                it.boundsInRoot.center.y in bounds.top..bounds.bottom
        }
    }

    /** Lets background results and the recompositions they cause run until [done]. */
    private fun await(done: () -> Boolean) = awaitMain { compose.waitForIdle(); done() }

    @Test
    fun opensWithUserBarAndAchievements() {
        open()
        await { shows("Level 2") }
        await { shows("250/300") }
        await { shows("/13") }
        await { shows("Claim all") }
        // Exact text match is the default, so "Claim all" is not counted among the three "Claim"
        // buttons.
        assertEquals(3, compose.onAllNodesWithText("Claim").fetchSemanticsNodes().size)
        scrollTo("Walking")
        await { shows("Rewards") }
    }

    @Test
    fun claimOneShowsSuccessWithoutLevelUpAndHidesClaimAll() {
        open()
        // Brings the first Claim button into composition before it is clicked.
        scrollTo("Claim")
        compose.onAllNodesWithText("Claim").onFirst().performClick()
        await { state.isClaimSuccess }
        await { shows("Reward claimed!") }
        compose.onNodeWithText("Done").performClick()
        await { !state.isClaimSuccess }
        assertFalse(state.isLevelUp)
        assertFalse(shows("Level up!"))
        // One claim moves EXP from 250 to 280, still below 300, so there is no level-up, and the
        // claim list drops from 3 to 2.
        await { state.achievement.claimList.size == 2 && state.userData.currentExperience == 280 }
        assertFalse(shows("Claim all"))
        assertEquals(0, model.commonErrorData.value.status)
    }

    @Test
    fun claimAllShowsItsDialogThenLevelUp() {
        open()
        compose.onNodeWithText("Claim all").performClick()
        await { state.isClaimAllSuccess }
        await { shows("All rewards claimed!") }
        compose.onNodeWithText("Done").performClick()
        // The level-up is only expected after the claim-all dialog has been dismissed with Done.
        await { state.isLevelUp }
        await { shows("Level up!") }
        await { shows("Your level went up from Lv.2 to Lv.3.") }
        // Only state is checked here, so compose is not idled first.
        awaitMain { state.achievement.claimList.isEmpty() && state.userData.level == 3 }
    }

    @Test
    fun levelBarInformationOpensLevelUpConditions() {
        open()
        // The information icon has no text and is found by its position beside "Level 2".
        compose.onNode(besideOf("Level 2")).performClick()
        await { state.levelUpCondition.isNotEmpty() }
        await { shows("Level-up conditions") }
        await { shows("600EXP") }
    }

    @Test
    fun badgeOpensItsDetailWithShareWhenObtained() {
        open()
        scrollTo("Walking")
        compose.onNodeWithText("Walking").performClick()
        compose.onNodeWithText("First Steps").performClick()
        await { state.achievementDetail != null }
        await { shows("Achievement details") }
        await { shows("Walk 1,000 steps.") }
        await { shows("Share") }
    }

    @Test
    fun obtainedFilterShowsOnlyObtainedBadgesAndBack() {
        open()
        scrollTo("Walking")
        compose.onNodeWithText("Walking").performClick()
        await { shows("Marathoner") }
        // Found by position, like the level icon; each click flips isUnObtainedFilter, first to
        // false, which shows only obtained badges, and then back.
        val toggle = compose.onNode(besideOf("Obtained only"))
        toggle.performClick()
        await { !state.isUnObtainedFilter }
        await { shows("First Steps") }
        await { !shows("Marathoner") }
        toggle.performClick()
        await { state.isUnObtainedFilter }
        await { shows("Marathoner") }
    }

    @Test
    fun claimOfAnAchievementNotAchievedShowsTheError() {
        open()
        model.showInterstitialAd(3)
        await { model.commonErrorData.value.status == 400 }
        await { shows("Achievement not achieved yet") }
        assertFalse(state.isClaimSuccess)
    }

    @Test
    fun shareScreenReportsTheShareAndHandsOnTheText() {
        // The referral code is expected to appear both on screen and in the shared text.
        signInAs("tester@example.com")
        "PREF_USER_REFERRAL_CODE".setPref("TESTER01")
        compose.setContent {
            AchievementClaimShareScreenWrapper(rememberNavController(), "http://127.0.0.1/static/ach-1.png", "First Steps", "09:00 AM 18 Dec 2026")
        }
        await { shows("TESTER01") }
        compose.onNodeWithText("Share").performClick()
        // The started activity is the chooser; its EXTRA_INTENT carries the share intent whose
        // EXTRA_TEXT is checked.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "First Steps" in text && "TESTER01" in text)
        // The share counts on the server: it unlocks "First Share" (id 7) to claim. The report goes out in
        // the background, so the list is reloaded once the server has it.
        awaitMain { synchronized(BackendServer.state) { BackendServer.state.userOf("uid-tester")!!.stats["SHARE_COUNT"] != null } }
        model.getAchievement()
        // Achievement 7 only becomes claimable after the reload that follows the recorded share.
        await { state.achievement.claimList.any { it.achievementId == 7 } }
        assertFalse(model.isTimeoutError.value)
    }

    @Test
    fun shareFromADetailLeavesTheTimeOut() {
        signInAs("tester@example.com")
        // A detail opened from the badge list passes "0" as the time.
        compose.setContent { AchievementClaimShareScreenWrapper(rememberNavController(), "http://127.0.0.1/static/ach-1.png", "First Steps", "0") }
        // With "0" as the time, the text is expected to close the quoted title with "!" and show
        // no time.
        compose.onNodeWithText("Share").performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, "\"First Steps\"!" in text)
    }

    @Test
    fun anAchievementPushInFrontReloadsTheList() {
        open()
        await { state.achievement.claimList.size == 3 }
        // Counts a share on the server first, so the reload triggered by the foreground-push
        // broadcast finds a fourth claimable achievement.
        runBlocking { ApiClient.api(UserAPI::class.java).postShare() }
        LocalBroadcastManager.getInstance(compose.activity).sendBroadcast(Intent(LanmemexConstants.FILTER_PUSH_FOREGROUND))
        await { state.achievement.claimList.size == 4 }
    }
}
