package com.lanmemex.app.main.login

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.lanmemex.app.BackendRule
import com.lanmemex.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val composeRule = createAndroidComposeRule<SplashActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(composeRule)

    private fun text(id: Int) = composeRule.activity.getString(id)

    @Test
    fun launcherShowsLoginAndSignUpButtons() {
        composeRule.waitForIdle()
        composeRule.onNodeWithText(text(R.string.login_button_title)).assertIsDisplayed()
        composeRule.onNodeWithText(text(R.string.login_sign_up_button_title)).assertIsDisplayed()
    }
}
