/*
 * Launches the nickname edit activity against the test backend and saves a nickname through its
 * single text field. A free name must close the activity and update the cached nickname, while a
 * taken one must leave an error on screen.
 */
package com.lanmemex.app.main.tabHome

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.lanmemex.app.BackendRule
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.awaitMain
import com.lanmemex.app.signInAs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NicknameEditActivityTest {
    private val compose = createAndroidComposeRule<NicknameEditActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(compose)

    private fun save(nickname: String) {
        // Sign-in happens after the compose rule has started the activity and before the save tap.
        // The field is cleared first so the new name replaces the current one.
        signInAs("tester@example.com")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(nickname)
        compose.onNodeWithText("Done").performClick()
    }

    @Test
    fun newNicknameIsSaved() {
        save("Walker")
        awaitMain { compose.activity.isFinishing }
        assertEquals("Walker", LanmeMexApp.userNickname)
    }

    @Test
    fun takenNicknameShowsTheError() {
        // The backend already holds Runner as a nickname, so the save must be refused.
        save("Runner")
        awaitMain { compose.onAllNodes(hasText("Nickname already in use")).fetchSemanticsNodes().isNotEmpty() }
    }
}
