/*
 * Drives the launcher activity against the test backend. Each test starts SplashActivity, signs in
 * or fills the sign-up form through the compose tree, and then checks the AuthViewModel's flags,
 * the activities the sign-in launched, or where the error banners sit. The helpers fix the order:
 * signIn fills the launcher's form, signInAndCollectStarted waits for success and drains the
 * started intents, and the permission test replays one of those intents into
 * RequestPermissionActivity. The AuthViewModel comes from the activity's ViewModelProvider, so it
 * is the instance the screen uses.
 */
package com.lanmemex.app.main.login

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.lanmemex.app.BackendRule
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.permission.RequestPermissionActivity
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.lanmemex.app.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val composeRule = createAndroidComposeRule<SplashActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(BackendRule()).around(composeRule)

    private fun text(id: Int) = composeRule.activity.getString(id)

    private fun signIn(email: String, password: String) {
        // The first node with the login title opens the form. Inside the form, the email and
        // password fields are taken as the first two editable text nodes, in that order, and the
        // submit button as the last node with the login title.
        composeRule.onAllNodesWithText(text(R.string.login_button_title)).onFirst().performClick()
        composeRule.waitForIdle()
        val fields = composeRule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        composeRule.onAllNodesWithText(text(R.string.login_button_title)).onLast().performClick()
    }

    /** Signs in as the tester and returns the activities the sign-in started. */
    private fun signInAndCollectStarted(): List<android.content.Intent> {
        signIn("tester@example.com", "Passw0rd!")
        val model = ViewModelProvider(composeRule.activity)[AuthViewModel::class.java]
        awaitMain { model.signInSuccess.value }
        composeRule.waitForIdle()
        // nextStartedActivity hands out and removes one queued intent per call and returns null
        // when none are left, so generateSequence stops there and collects every activity started
        // so far.
        return generateSequence { shadowOf(composeRule.activity).nextStartedActivity }.toList()
    }

    @Test
    fun launcherShowsLoginAndSignUpButtons() {
        composeRule.waitForIdle()
        composeRule.onNodeWithText(text(R.string.login_button_title)).assertIsDisplayed()
        composeRule.onNodeWithText(text(R.string.login_sign_up_button_title)).assertIsDisplayed()
    }

    @Test
    fun signInOpensMainActivity() {
        // The started list is used as the assertion message, so a failure shows what was launched
        // instead.
        val started = signInAndCollectStarted().map { it.component!!.className }
        assertTrue(started.toString(), MainActivity::class.java.name in started)
    }

    @Test
    fun signUpTapRechecksThePasswordsMatch() {
        // Fields are taken by position: email, password, confirm password, then nickname.
        composeRule.onNodeWithText(text(R.string.login_sign_up_button_title)).performClick()
        composeRule.waitForIdle()
        val fields = composeRule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("walker@example.com")
        fields[1].performTextInput("Passw0rd!")
        fields[2].performTextInput("Passw0rd!")
        fields[3].performTextInput("Walker")
        // The password changes after the confirm field was left with a match.
        fields[1].performTextClearance()
        fields[1].performTextInput("Passw0rd?")
        // The check box is the clickable left of the terms' text, on its line.
        val terms = composeRule.onNodeWithText("I agree to the ").performScrollTo().fetchSemanticsNode().boundsInRoot
        composeRule.onNode(hasClickAction() and SemanticsMatcher("left of the terms") {
            it.boundsInRoot.right <= terms.left && it.boundsInRoot.center.y in terms.top..terms.bottom
        }).performClick()
        // The form's submit button shares its text with the launcher button, so the last match is
        // taken and scrolled into view before the tap.
        composeRule.onAllNodesWithText(text(R.string.login_sign_up_button_title)).onLast().performScrollTo().performClick()
        // The passwords now differ (one ends in ! and the other in ?), so the tap must show the
        // mismatch error and leave signUpLoading false, which shows the tap stopped at the check.
        composeRule.onNodeWithText(text(R.string.login_input_confirm_password_error_message)).assertExists()
        val model = ViewModelProvider(composeRule.activity)[AuthViewModel::class.java]
        assertFalse(model.signUpLoading.value)
    }

    @Test
    fun wrongPasswordShowsItsError() {
        signIn("tester@example.com", "wrong-password")
        val model = ViewModelProvider(composeRule.activity)[AuthViewModel::class.java]
        // The wrong password makes the model raise isPasswordInvalidError, and only after that
        // flag is set is the matching message looked for.
        awaitMain { model.isPasswordInvalidError.value }
        composeRule.onNodeWithText(text(R.string.login_input_password_invalid_error_message)).assertIsDisplayed()
    }

    @Test
    fun permissionPageAsksForStepCountingAndRemembersTheGrant() {
        // Of the intents the sign-in started, the one for RequestPermissionActivity is replayed
        // into a separately built instance, so the page runs with the extras the app gave it.
        val page = signInAndCollectStarted().first { it.component!!.className == RequestPermissionActivity::class.java.name }
        val permission = Robolectric.buildActivity(RequestPermissionActivity::class.java, page).setup().get()
        // The check icon is the clickable beside "Allow" in the fitness row.
        composeRule.onNode(hasClickAction() and hasParent(hasText(text(R.string.permission_page_permission_granted)))).performClick()
        // lastRequestedPermission records the request the page made; its code and permission names
        // are echoed back below, as the system would do.
        val request = shadowOf(permission).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), request.requestedPermissions.toList())
        // The grant is made in the shadow application before the result is delivered, so any
        // permission check the page makes agrees with the GRANTED result.
        shadowOf(permission.application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A granted result must close the page and set both stored flags. Because getBoolean
        // defaults to false, a missing key fails the test.
        assertTrue(permission.isFinishing)
        assertTrue(LanmeMexApp.prefs.getBoolean(LanmemexPref.PREF_IS_REQUEST_PERMISSION, false))
        assertTrue(LanmeMexApp.prefs.getBoolean(LanmemexPref.PREF_IS_GOOGLE_FIT_CONNECTED, false))
    }

    /** The banners' texts do not overlap on screen. */
    private fun assertApart(banner: String, other: String) {
        composeRule.waitForIdle()
        // boundsInRoot puts both texts in the same coordinates. overlaps is false when the
        // rectangles only touch or are apart.
        val a = composeRule.onNodeWithText(banner).fetchSemanticsNode().boundsInRoot
        val b = composeRule.onNodeWithText(other).fetchSemanticsNode().boundsInRoot
        assertFalse("$a overlaps $b", a.overlaps(b))
    }

    @Test
    fun bannersStackOverTheOpenBetaOneAndTheNetworkErrorClearsOnALaterAnswer() {
        // The configured API address is saved so it can be put back for the retry.
        val url = System.getProperty("lanmemex.api.url")
        // Nothing normally listens on port 1 of the loopback address, so the sign-in fails at the
        // connection and raises the network error.
        System.setProperty("lanmemex.api.url", "http://127.0.0.1:1/")
        signIn("pending@example.com", "Passw0rd!")
        val model = ViewModelProvider(composeRule.activity)[AuthViewModel::class.java]
        awaitMain { model.isNetworkError().value }
        assertApart("네트워크 상태를 확인해주세요", "오픈 베타 서비스에 참여하세요!")
        // Restoring the address before the second tap lets that attempt reach the backend and get
        // a real answer.
        System.setProperty("lanmemex.api.url", url)
        composeRule.onAllNodesWithText(text(R.string.login_button_title)).onLast().performClick()
        // pending@ has a sign-in account but no app user: the server answers "User not registered".
        awaitMain { model.customErrorMessage.value.isNotEmpty() }
        // A server answer, even a refusal, must clear the network flag. The server's message then
        // shows as a banner, and it too must stay apart from the open-beta banner.
        assertFalse(model.isNetworkError().value)
        assertApart(model.customErrorMessage.value, "오픈 베타 서비스에 참여하세요!")
    }
}
