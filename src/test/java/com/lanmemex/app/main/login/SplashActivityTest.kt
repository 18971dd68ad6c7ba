package com.lanmemex.app.main.login

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.lanmemex.app.BackendRule
import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.MainActivity
import org.junit.Assert.assertTrue
import com.lanmemex.app.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val composeRule = createAndroidComposeRule<SplashActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(composeRule)

    private fun text(id: Int) = composeRule.activity.getString(id)

    private fun signIn(email: String, password: String) {
        composeRule.onAllNodesWithText(text(R.string.login_button_title)).onFirst().performClick()
        composeRule.waitForIdle()
        val fields = composeRule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        composeRule.onAllNodesWithText(text(R.string.login_button_title)).onLast().performClick()
    }

    @Test
    fun launcherShowsLoginAndSignUpButtons() {
        composeRule.waitForIdle()
        composeRule.onNodeWithText(text(R.string.login_button_title)).assertIsDisplayed()
        composeRule.onNodeWithText(text(R.string.login_sign_up_button_title)).assertIsDisplayed()
    }

    @Test
    fun signInOpensMainActivity() {
        signIn("tester@example.com", "Passw0rd!")
        val model = ViewModelProvider(composeRule.activity)[AuthViewModel::class.java]
        awaitMain { model.signInSuccess2.value }
        composeRule.waitForIdle()
        val started = generateSequence { shadowOf(composeRule.activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), MainActivity::class.java.name in started)
    }

    @Test
    fun wrongPasswordShowsItsError() {
        signIn("tester@example.com", "wrong-password")
        val model = ViewModelProvider(composeRule.activity)[AuthViewModel::class.java]
        awaitMain { model.isPasswordInvalidError.value }
        composeRule.onNodeWithText(text(R.string.login_input_password_invalid_error_message)).assertIsDisplayed()
    }
}
