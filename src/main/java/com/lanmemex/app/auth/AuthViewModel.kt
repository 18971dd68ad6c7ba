/*
 * Drives the splash, sign-in, sign-up and password-reset screens. Each action sets Compose state
 * or StateFlow fields that the screens observe, then does its work in viewModelScope.
 * appStateExamine checks maintenance and the minimum version, warns on rooted devices, and signs
 * in a user with a stored token. firebaseAuthSignIn and the sign-up path get a token from
 * FirebaseAuth, store it in LanmeMexApp, then call the API through the repository, and saveUser
 * writes the returned user to preferences. A sign-up attempt is kept in pendingSignUp so
 * requestRetrySignUp can rerun it with the same inputs.
 */
package com.lanmemex.app.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.lanmemex.app.BuildConfig
import com.lanmemex.app.R
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.AuthAPI
import com.lanmemex.app.api.reponse.AppVersionData
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.dto.UserDataDto
import com.lanmemex.app.main.login.isRootingDevice
import com.lanmemex.app.util.LanmeMexInfo
import com.lanmemex.app.util.PPK
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.setPref
import com.lanmemex.app.util.string
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splash, sign-in, sign-up and find-password: the app-state check, the sign-in service
 * (FirebaseAuth) and the API's auth calls through [AuthRepository].
 */
class AuthViewModel(
    private val repository: AuthRepository = AuthRepositoryImpl(),
    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance(),
) : ViewModel() {

    /**
     * Starts true when a token was stored earlier. appStateExamine then signs in without the form,
     * and a refused session sets this back to false.
     */
    val isAlreadySignIn: MutableState<Boolean> = mutableStateOf(LanmeMexApp.firebaseToken.isNotEmpty())
    val signInSuccess: MutableState<Boolean> = mutableStateOf(false)
    val isRegisterSuccess: MutableState<Boolean> = mutableStateOf(false)

    val loadingShow: MutableState<Boolean> = mutableStateOf(false)
    val signUpLoading: MutableState<Boolean> = mutableStateOf(false)
    val isEmailInvalidError: MutableState<Boolean> = mutableStateOf(false)
    val isPasswordInvalidError: MutableState<Boolean> = mutableStateOf(false)

    val authEmailSend: MutableState<Boolean> = mutableStateOf(false)
    val authEmailSendFailed: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts at the "0 s" text, which is also where the reset-mail countdown ends.
     */
    val resendTimer: MutableState<String> = mutableStateOf(timerText(0))

    /**
     * One flag per server code of the referral check; the 1002 flag also covers every code other
     * than 1000 and 1001.
     */
    val isSignUpReferralCodeError1000: MutableState<Boolean> = mutableStateOf(false)
    val isSignUpReferralCodeError1001: MutableState<Boolean> = mutableStateOf(false)
    val isSignUpReferralCodeError1002: MutableState<Boolean> = mutableStateOf(false)
    val isSignUpEmailError1013: MutableState<Boolean> = mutableStateOf(false)
    val isSignUpAlreadyAccountError: MutableState<Boolean> = mutableStateOf(false)

    private val _customErrorMessage = MutableStateFlow("")
    val customErrorMessage: StateFlow<String> = _customErrorMessage
    private val _isRootingDeviceWarningDialog = MutableStateFlow(false)
    val isRootingDeviceWarningDialog: StateFlow<Boolean> = _isRootingDeviceWarningDialog
    private val _isRetryDialog = MutableStateFlow(false)
    val isRetryDialog: StateFlow<Boolean> = _isRetryDialog
    private val _isShowUpdateDialog = MutableStateFlow(false)
    val isShowUpdateDialog: StateFlow<Boolean> = _isShowUpdateDialog
    private val _serviceMaintenanceTime = MutableStateFlow("")
    val serviceMaintenanceTime: StateFlow<String> = _serviceMaintenanceTime

    private val networkError = mutableStateOf(false)
    private val openBetaMessage = mutableStateOf(LanmeMexInfo.getValue(PPK.OPEN_BETA_MESSAGE).isEmpty())

    fun isNetworkError(): State<Boolean> = networkError
    fun isOpenBetaMessage(): State<Boolean> = openBetaMessage
    fun setOpenBetaMessage(visible: Boolean) {
        openBetaMessage.value = visible
    }

    private var isExamined = false
    /**
     * The last sign-up call with its arguments, kept until a sign-up completes so
     * requestRetrySignUp can replay it.
     */
    private var pendingSignUp: (() -> Unit)? = null

    /**
     * Once per screen: the forced-update and maintenance checks, the rooted-device warning, then
     * the automatic sign-in of a user who signed in before.
     */
    fun appStateExamine() {
        // The flag is set before launching, so a second call returns at once even while the first
        // is still waiting for the network.
        if (isExamined) return
        isExamined = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { ApiClient.appExamine(AuthAPI::class.java).getAppVersion() }
            when (response) {
                is ApiResponse.Success -> {
                    networkError.value = false
                    // A success without a body counts as no maintenance and an empty minimum
                    // version. isOlder then parses no parts and returns false, so the checks below
                    // pass.
                    val appState = response.data ?: AppVersionData()
                    // Maintenance takes precedence: with a time set, the update dialog, the
                    // rooting warning and the automatic sign-in are all skipped.
                    if (appState.maintenanceTime.isNotEmpty()) {
                        _serviceMaintenanceTime.value = appState.maintenanceTime
                        return@launch
                    }
                    // Parts compare as numbers. For example, version 1.2 against minimum 1.10 is
                    // older, because 2 < 10.
                    if (isOlder(BuildConfig.VERSION_NAME, appState.minimumVersion)) {
                        _isShowUpdateDialog.value = true
                        return@launch
                    }
                }
                is ApiResponse.Failure.Error -> networkError.value = false
                is ApiResponse.Failure.Exception -> {
                    // Only an exception stops the examination here. A server error answer falls
                    // through to the rooting check and the sign-in as if the state were fine.
                    networkError.value = true
                    return@launch
                }
            }
            // On a rooted device the warning is raised unless the stored warning count equals the
            // skip value.
            if (isRootingDevice &&
                LanmeMexInfo.getValue(PPK.ROOTING_DEVICE_WARNING_COUNT) != LanmeMexInfo.ROOTING_DEVICE_WARNING_COUNT_SKIP
            ) {
                _isRootingDeviceWarningDialog.value = true
            }
            // Automatic sign-in runs after any rooting warning is raised. It does not run after
            // maintenance, a forced update or a network exception.
            if (isAlreadySignIn.value) signIn()
        }
    }

    fun firebaseAuthSignIn(email: String, password: String) {
        isEmailInvalidError.value = false
        isPasswordInvalidError.value = false
        loadingShow.value = true
        viewModelScope.launch {
            try {
                val user = withContext(Dispatchers.IO) { firebaseAuth.signInWithEmailAndPassword(email, password) }
                networkError.value = false
                // Token and uid are stored before signIn, which sends the stored token.
                LanmeMexApp.firebaseToken = user.idToken
                LanmeMexApp.firebaseUid = user.uid
                signIn()
            } catch (e: FirebaseAuthException) {
                // Only INVALID_PASSWORD marks the password field; every other sign-in service code
                // marks the e-mail field.
                when (e.errorCode) {
                    "INVALID_PASSWORD" -> isPasswordInvalidError.value = true
                    else -> isEmailInvalidError.value = true
                }
            } catch (e: Exception) {
                // Any other exception is shown as a network error.
                networkError.value = true
            }
            // Reached after success and after either catch, so the loading indicator is cleared in
            // each of those cases.
            loadingShow.value = false
        }
    }

    /** POST auth/login with the stored token; a refused session goes back to the sign-in buttons. */
    private suspend fun signIn() {
        when (val response = repository.postSignIn(LanmeMexApp.deviceId)) {
            is ApiResponse.Success -> {
                // saveUser ignores a null body, but signInSuccess is set to true either way.
                saveUser(response.data)
                signInSuccess.value = true
            }
            is ApiResponse.Failure.Error -> {
                _customErrorMessage.value = WMErrorUtils.converter(response.errorBody).errorMessage
                // Clearing the token makes the next examination see no stored sign-in, so
                // automatic sign-in is not retried with the refused token.
                LanmeMexApp.firebaseToken = ""
                isAlreadySignIn.value = false
            }
            is ApiResponse.Failure.Exception -> networkError.value = true
        }
    }

    fun firebaseFindPasswordEmail(email: String) {
        authEmailSend.value = false
        authEmailSendFailed.value = false
        loadingShow.value = true
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { firebaseAuth.sendPasswordResetEmail(email) }
                authEmailSend.value = true
                networkError.value = false
                // Loading ends before the countdown starts. The loop shows 30 s down to 0 s one
                // second apart, with no wait after 0: 31 texts over 30 seconds.
                loadingShow.value = false
                for (seconds in RESEND_SECONDS downTo 0) {
                    resendTimer.value = timerText(seconds)
                    if (seconds > 0) delay(1000)
                }
            } catch (e: Exception) {
                // If the reset request itself throws, authEmailSend stays false and only the
                // failure flag is set.
                authEmailSendFailed.value = true
            } finally {
                loadingShow.value = false
            }
        }
    }

    /** Checks an invitation code while it is typed. */
    fun referralCodeInspector(code: String) {
        // The check's Boolean result is dropped; only the error flags and networkError report it.
        viewModelScope.launch { checkReferralCode(code) }
    }

    /**
     * Signs up: the invitation code (when given) is checked first, then the account is created with
     * the sign-in service and registered with the API under the nickname.
     */
    fun referralCodeInspector(code: String, email: String, password: String, nickname: String, isSignUp: Boolean) {
        // With isSignUp false, only the code is checked and the other arguments are ignored.
        if (!isSignUp) return referralCodeInspector(code)
        // Saved before anything can fail, so a retry reruns this call with the same five
        // arguments.
        pendingSignUp = { referralCodeInspector(code, email, password, nickname, true) }
        isSignUpAlreadyAccountError.value = false
        isSignUpEmailError1013.value = false
        signUpLoading.value = true
        viewModelScope.launch {
            try {
                // An empty code skips the check. A refused code stops before any account is
                // created, and the flag for its error code is set.
                if (code.isNotEmpty() && !checkReferralCode(code)) return@launch
                val user = try {
                    withContext(Dispatchers.IO) { firebaseAuth.createUserWithEmailAndPassword(email, password) }
                } catch (e: FirebaseAuthException) {
                    // EMAIL_EXISTS sets the already-registered flag; any other sign-in service
                    // code sets the 1013 e-mail flag instead.
                    isSignUpAlreadyAccountError.value = e.errorCode == "EMAIL_EXISTS"
                    isSignUpEmailError1013.value = e.errorCode != "EMAIL_EXISTS"
                    return@launch
                }
                LanmeMexApp.firebaseToken = user.idToken
                LanmeMexApp.firebaseUid = user.uid
                // The register result's user is not saved; only the nickname update's user is
                // written to preferences.
                val registered = repository.postRegister(code)
                if (!handleSignUpResponse(registered)) return@launch
                val named = repository.postUserNicknameUpdate(nickname)
                if (!handleSignUpResponse(named)) return@launch
                // The cast holds because handleSignUpResponse returns true only for Success.
                saveUser((named as ApiResponse.Success).data)
                // Cleared only here, so a failure at any earlier step keeps the retry available.
                pendingSignUp = null
                isRegisterSuccess.value = true
            } catch (e: Exception) {
                // Any exception not handled above shows the retry dialog, which replays
                // pendingSignUp.
                _isRetryDialog.value = true
            } finally {
                signUpLoading.value = false
            }
        }
    }

    private fun handleSignUpResponse(response: ApiResponse<UserDataDto?>): Boolean = when (response) {
        is ApiResponse.Success -> true
        is ApiResponse.Failure.Error -> {
            val error = WMErrorUtils.converter(response.errorBody)
            // Server code 1013 is shown as the e-mail error; any other code shows the server's
            // message.
            if (error.code == 1013) isSignUpEmailError1013.value = true
            else _customErrorMessage.value = error.errorMessage
            false
        }
        is ApiResponse.Failure.Exception -> {
            _isRetryDialog.value = true
            false
        }
    }

    /** True when the code is accepted; otherwise sets the flag of the server's error code. */
    private suspend fun checkReferralCode(code: String): Boolean {
        return when (val response = repository.postReferralCodeInspector(code)) {
            is ApiResponse.Success -> {
                networkError.value = false
                true
            }
            is ApiResponse.Failure.Error -> {
                when (WMErrorUtils.converter(response.errorBody).code) {
                    1000 -> isSignUpReferralCodeError1000.value = true
                    1001 -> isSignUpReferralCodeError1001.value = true
                    else -> isSignUpReferralCodeError1002.value = true
                }
                false
            }
            is ApiResponse.Failure.Exception -> {
                networkError.value = true
                false
            }
        }
    }

    private fun saveUser(user: UserDataDto?) {
        // A null user writes nothing, so values saved by an earlier sign-in stay in preferences.
        user ?: return
        LanmemexPref.PREF_USER_ID.setPref(user.id.toString())
        LanmemexPref.PREF_USER_EMAIL.setPref(user.email)
        LanmemexPref.PREF_USER_NICKNAME.setPref(user.nickname)
        LanmemexPref.PREF_USER_REFERRAL_CODE.setPref(user.referralCode)
        LanmemexPref.PREF_USER_PROFILE_IMAGE.setPref(user.profileImage)
        LanmemexPref.PREF_USER_EMAIL_CERTIFICATION.setPref(user.isEmailCertification)
        LanmemexPref.PREF_IS_LOGIN.setPref(true)
    }

    fun resetReferralCodeError() {
        isSignUpReferralCodeError1000.value = false
        isSignUpReferralCodeError1001.value = false
        isSignUpReferralCodeError1002.value = false
    }

    fun hideRetryDialog() {
        _isRetryDialog.value = false
    }

    fun requestRetrySignUp() {
        // Does nothing when no sign-up is pending.
        pendingSignUp?.invoke()
    }

    /** Clears what a closed page showed: its errors, its loading and the error banner. */
    fun splashStateReset() {
        isEmailInvalidError.value = false
        isPasswordInvalidError.value = false
        isSignUpAlreadyAccountError.value = false
        isSignUpEmailError1013.value = false
        resetReferralCodeError()
        authEmailSend.value = false
        authEmailSendFailed.value = false
        loadingShow.value = false
        _customErrorMessage.value = ""
    }

    /**
     * These four entry points all clear the same state through splashStateReset.
     */
    fun loginButtonVisible() = splashStateReset()

    fun signUpButtonVisible() = splashStateReset()

    fun loginSignUpButtonVisible() = splashStateReset()

    fun findPasswordButtonVisible() = splashStateReset()

    /** The resend countdown as shown, e.g. "30 s"; "0 s" enables resending. */
    private fun timerText(seconds: Int) = "$seconds " + string(R.string.common_timer_seconds_unit)

    /**
     * Compares dotted versions part by part as integers, with missing parts counted as 0. So "1.2"
     * against "1.2.0" returns false. Non-numeric parts are dropped, which shifts the later parts
     * left.
     */
    private fun isOlder(version: String, minimum: String): Boolean {
        val current = version.split('.').mapNotNull { it.toIntOrNull() }
        val required = minimum.split('.').mapNotNull { it.toIntOrNull() }
        for (i in 0 until maxOf(current.size, required.size)) {
            val a = current.getOrElse(i) { 0 }
            val b = required.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }

    companion object {
        /**
         * Length of the reset-mail resend countdown, in seconds.
         */
        const val RESEND_SECONDS = 30
    }
}
