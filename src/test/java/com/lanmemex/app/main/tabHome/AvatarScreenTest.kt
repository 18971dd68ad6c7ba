/*
 * Exercises my page through its UserViewModel. Each test signs in, composes the page or a dialog,
 * calls the model or taps the UI, and waits for the model's state to change before checking what
 * the app stored. openMyPage returns the activity-scoped model, so the calls a test makes reach
 * the same instance the screen shows; tests that need no screen build a UserViewModel directly.
 * Switches without text are found by their position between neighbouring texts.
 */
package com.lanmemex.app.main.tabHome

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.google.firebase.auth.FirebaseAuthException
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.awaitMain
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AvatarScreenTest {
    private val screen = ScreenRule()

    @get:Rule
    val chain = screen.chain

    private fun shows(text: String) = screen.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** My page as the nav graph shows it; its view model is the activity's. */
    private fun openMyPage(): UserViewModel {
        screen.compose.setContent { AvatarScreenWrapper(rememberNavController()) }
        return ViewModelProvider(screen.compose.activity)[UserViewModel::class.java]
    }

    @Test
    fun myPageShowsTheProfile() {
        signInAs("tester@example.com")
        openMyPage()
        awaitMain { shows("tester@example.com") }
        // The profile is awaited by its email. The nickname, invite code and app version must then
        // appear on the same screen.
        assertTrue(shows("Tester") && shows("TESTER01") && shows(LanmeMexApp.appVersion))
    }

    @Test
    fun savingAnAvatarStoresIt() {
        signInAs("tester@example.com")
        val model = openMyPage()
        // Both the model's selection and LanmeMexApp.userProfile are expected to hold the new
        // avatar id, given as a string.
        model.updateUserAvatar("9")
        awaitMain { model.selectedAvatar.value == "9" }
        assertEquals("9", LanmeMexApp.userProfile)
    }

    @Test
    fun notificationToggleIsSaved() {
        signInAs("tester@example.com")
        val model = openMyPage()
        // Waiting for a non-empty name makes sure the first preference load has finished, so it
        // cannot overwrite the toggles made below.
        awaitMain { model.userPreference.value.name.isNotEmpty() }
        model.putUserNotificationStateUpdate("DISTURB", false)
        awaitMain { !model.userPreference.value.userPreference.disturbEnable }
        model.putUserNotificationStateUpdate("ENERGY_NOTIFICATION", false)
        awaitMain { !model.userPreference.value.userPreference.energyNotification }
        // Reloading from the backend and waiting for loading to end shows that the off state comes
        // from the stored preference and not only from the local copy.
        model.getUserPreference()
        awaitMain { !model.loadingShow.value }
        assertFalse(model.userPreference.value.userPreference.disturbEnable)
    }

    @Test
    fun doNotDisturbToggleIsInTheNotificationSection() {
        signInAs("tester@example.com")
        val model = openMyPage()
        awaitMain { model.userPreference.value.name.isNotEmpty() }
        // The initial state is recorded so the test passes whichever way the tap flips the switch.
        val before = model.userPreference.value.userPreference.disturbEnable
        val days = screen.compose.onNodeWithText("Every Day    22:00 - 07:00").performScrollTo().fetchSemanticsNode().boundsInRoot
        val title = screen.compose.onNodeWithText("Do not disturb").fetchSemanticsNode().boundsInRoot
        // The switch has no text: it is the clickable between the section's title and its days line.
        screen.compose.onAllNodes(hasClickAction())
            .filter(SemanticsMatcher("in the do-not-disturb section") { it.boundsInRoot.center.y in title.top..days.top })
            .onFirst().performClick()
        // Only a change from the recorded value counts as success.
        awaitMain { model.userPreference.value.userPreference.disturbEnable != before }
    }

    @Test
    fun logoutEndsTheSession() {
        signInAs("tester@example.com")
        // A bare model is enough because logout needs no screen. The emptied firebaseToken shows
        // the session data was dropped.
        val model = UserViewModel()
        model.postUserLogout()
        awaitMain { model.logoutComplete.value }
        assertEquals("", LanmeMexApp.firebaseToken)
    }

    @Test
    fun deleteAccountNeedsTheTypedConfirmWord() {
        signInAs("tester@example.com")
        val model = UserViewModel()
        screen.compose.setContent { AccountResignConfirmDialog({ DeleteAccount(model)() }, {}) }
        val field = screen.compose.onNode(hasSetTextAction())
        // A word other than the required phrase must not start the deletion: after idling, the
        // dialog's loading flag is still false.
        field.performTextInput("delete")
        screen.compose.onNodeWithText("Delete account").performClick()
        screen.compose.waitForIdle()
        assertFalse(model.isDialogLoading.value)
        field.performTextClearance()
        // With the expected phrase typed, the same tap runs DeleteAccount and the model reports
        // that logout is complete.
        field.performTextInput("탈퇴 하겠습니다")
        screen.compose.onNodeWithText("Delete account").performClick()
        awaitMain { model.logoutComplete.value }
        // The sign-in account went with the app user: signing in again is refused.
        val refused = assertThrows(FirebaseAuthException::class.java) { signInAs("tester@example.com") }
        assertEquals("EMAIL_NOT_FOUND", refused.errorCode)
    }

    @Test
    fun helpOpensAFeedbackMail() {
        signInAs("tester@example.com")
        openMyPage()
        screen.compose.onNodeWithText("Help").performScrollTo().performClick()
        // The Help row launches a chooser, and the mail intent travels inside it as EXTRA_INTENT
        // with a bare mailto: address.
        val chooser = shadowOf(screen.compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
    }

    @Test
    fun networkErrorShowsTheBanner() {
        // Pointing the API at port 1 on the loopback address makes requests fail to connect. This
        // must set the network flag and show the retry text.
        System.setProperty("lanmemex.api.url", "http://127.0.0.1:1/")
        val model = openMyPage()
        awaitMain { model.isNetworkError().value }
        awaitMain { shows(LanmeMexApp.string(com.lanmemex.app.R.string.common_errors_check_your_network_connect_and_retry)) }
    }
}
