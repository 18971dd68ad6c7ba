package com.lanmemex.app.auth

import backend.BackendServer
import com.lanmemex.app.BackendRule
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up, find-password and the app-state check, through AuthViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Fixes the password, nickname and trailing flag, so the cases differ only in the code and
     * email passed to referralCodeInspector.
     */
    private fun signUp(model: AuthViewModel, code: String, email: String) =
        model.referralCodeInspector(code, email, "Passw0rd!", "Walker7", true)

    @Test
    fun signUpWithInvitationCodeRegistersTheUser() {
        val model = AuthViewModel()
        signUp(model, "RUNNER02", "walker@example.com")
        // The assertions after this read LanmeMexApp globals, which the test expects sign-up to
        // have filled once isRegisterSuccess turns true.
        awaitMain { model.isRegisterSuccess.value }
        assertEquals("Walker7", LanmeMexApp.userNickname)
        assertTrue(LanmeMexApp.userReferralCode.isNotEmpty())
    }

    @Test
    fun signUpErrors() {
        val unknownCode = AuthViewModel()
        signUp(unknownCode, "NOSUCH00", "walker@example.com")
        // Waits for loading to end rather than for the error flag, so both the error and the
        // missing success are read from a finished request.
        awaitMain { !unknownCode.signUpLoading.value }
        assertTrue(unknownCode.isSignUpReferralCodeError1000.value)
        assertFalse(unknownCode.isRegisterSuccess.value)

        val usedUp = AuthViewModel()
        // The one-argument overload checks only the code, with no email or password.
        usedUp.referralCodeInspector("MAXED004")
        awaitMain { usedUp.isSignUpReferralCodeError1002.value }

        val taken = AuthViewModel()
        signUp(taken, "", "tester@example.com")
        awaitMain { !taken.signUpLoading.value }
        assertTrue(taken.isSignUpAlreadyAccountError.value)
    }

    @Test
    fun findPasswordSendsTheMailAndStartsTheResendTimer() {
        val model = AuthViewModel()
        model.firebaseFindPasswordEmail("tester@example.com")
        awaitMain { model.authEmailSend.value }
        // The number before the first space of the timer text must be positive.
        assertTrue(model.resendTimer.value.substringBefore(' ').toInt() > 0)
        // The loading dialog is gone while the resend countdown runs.
        assertFalse(model.loadingShow.value)

        val unknown = AuthViewModel()
        unknown.firebaseFindPasswordEmail("nobody@example.com")
        awaitMain { unknown.authEmailSendFailed.value }
    }

    @Test
    fun appStateShowsMaintenanceOrForcedUpdate() {
        BackendServer.state.appVersion.maintenanceTime = "2026-12-19 06:00"
        val maintenance = AuthViewModel()
        maintenance.appStateExamine()
        awaitMain { maintenance.serviceMaintenanceTime.value == "2026-12-19 06:00" }

        // Maintenance must be cleared, or the second check would report it again; the minimum
        // version is set high enough that the update dialog is expected.
        BackendServer.state.appVersion.maintenanceTime = ""
        BackendServer.state.appVersion.minimumVersion = "99.0.0"
        val outdated = AuthViewModel()
        outdated.appStateExamine()
        awaitMain { outdated.isShowUpdateDialog.value }
    }
}
