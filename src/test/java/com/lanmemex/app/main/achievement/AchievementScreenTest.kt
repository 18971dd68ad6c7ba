package com.lanmemex.app.main.achievement

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private val compose get() = screen.compose
    private val model get() = ViewModelProvider(compose.activity)[AchievementViewModel::class.java]
    private val state get() = model.container.stateFlow.value

    /** tester@ has achievements 4, 5 and 10 to claim, 250 EXP (level 2 of 300). */
    private fun open() {
        signInAs("tester@example.com")
        compose.setContent { AchievementScreenWrapper(rememberNavController()) }
        await { state.achievement.claimList.size == 3 && state.userData.level == 2 }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))

    /** Lets background results and the recompositions they cause run until [done]. */
    private fun await(done: () -> Boolean) = awaitMain { compose.waitForIdle(); done() }

    @Test
    fun opensWithUserBarAndAchievements() {
        open()
        compose.onNodeWithText("Level 2").assertExists()
        compose.onNodeWithText("250/300").assertExists()
        compose.onNodeWithText("/13").assertExists()
        compose.onNodeWithText("Claim all").assertExists()
        assertEquals(3, compose.onAllNodesWithText("Claim").fetchSemanticsNodes().size)
        scrollTo("Walking")
        compose.onNodeWithText("Rewards").assertExists()
    }

    @Test
    fun claimOneShowsSuccessWithoutLevelUpAndHidesClaimAll() {
        open()
        scrollTo("Claim")
        compose.onAllNodesWithText("Claim").onFirst().performClick()
        await { state.isClaimSuccess }
        compose.onNodeWithText("Reward claimed!").assertExists()
        compose.onNodeWithText("Done").performClick()
        await { !state.isClaimSuccess }
        assertFalse(state.isLevelUp)
        assertFalse(shows("Level up!"))
        await { state.achievement.claimList.size == 2 && state.userData.currentExperience == 280 }
        assertFalse(shows("Claim all"))
    }

    @Test
    fun claimAllShowsItsDialogThenLevelUp() {
        open()
        compose.onNodeWithText("Claim all").performClick()
        await { state.isClaimAllSuccess }
        compose.onNodeWithText("All rewards claimed!").assertExists()
        compose.onNodeWithText("Done").performClick()
        await { state.isLevelUp }
        compose.onNodeWithText("Level up!").assertExists()
        compose.onNodeWithText("Your level went up from Lv.2 to Lv.3.").assertExists()
        awaitMain { state.achievement.claimList.isEmpty() && state.userData.level == 3 }
    }
}
