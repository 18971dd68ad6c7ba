package com.lanmemex.app.main

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.BackendServer
import com.lanmemex.app.BackendRule
import com.lanmemex.app.R
import com.lanmemex.app.awaitMain
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.signInAs
import com.lanmemex.app.util.getPref
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailAuthActivityTest {
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(composeRule)

    @Test
    fun theMailedCodeVerifiesTheEmail() {
        signInAs("newbie@example.com")
        val activity = Robolectric.buildActivity(EmailAuthActivity::class.java).setup().get()
        awaitMain { BackendServer.lastEmailCode("newbie@example.com") != null }
        val code = BackendServer.lastEmailCode("newbie@example.com")!!

        // Picks a value that can't equal the real code: "111111" when the code is "000000",
        // otherwise "000000".
        composeRule.onNode(hasSetTextAction()).performTextInput(if (code == "000000") "111111" else "000000")
        composeRule.onNodeWithText(activity.getString(R.string.common_verify)).performClick()
        awaitMain { composeRule.onAllNodes(hasText(activity.getString(R.string.email_auth_code_error))).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(LanmemexPref.PREF_USER_EMAIL_CERTIFICATION.getPref(false))

        // Clears the wrong entry first, or the real code would be appended to it.
        composeRule.onNode(hasSetTextAction()).performTextClearance()
        composeRule.onNode(hasSetTextAction()).performTextInput(code)
        composeRule.onNodeWithText(activity.getString(R.string.common_verify)).performClick()
        // Both outcomes come after a backend round trip, so each is polled.
        awaitMain { activity.isFinishing }
        awaitMain { LanmemexPref.PREF_USER_EMAIL_CERTIFICATION.getPref(false) }
    }
}
