/*
 * Backs the user's settings page. Each server action goes through request, which raises a loading
 * flag, runs one UserAPI call in viewModelScope, routes the outcome and lowers the flag. Successes
 * update Compose state or sign the user out. Server errors go to onErrorController with a retry
 * closure that repeats the same public method. Logout and account deletion both end in signOut,
 * which clears the sign-in state before setting logoutComplete for the screen.
 */
package com.lanmemex.app.main.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.dto.UserPreferenceDataDto
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.setPref
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * My page: the user's profile and notification settings (users/preference), the avatar, log out and
 * account deletion. A failed connection shows the network banner; a server error the error banner.
 */
class UserViewModel : BaseViewModel() {
    /**
     * This is a getter, so the API object is fetched on each request.
     */
    private val api get() = ApiClient.api(UserAPI::class.java)

    val userPreference: MutableState<UserPreferenceDataDto> = mutableStateOf(UserPreferenceDataDto())
    /**
     * Used only by reload requests (getUserPreference); every other request uses the dialog flag.
     */
    val loadingShow: MutableState<Boolean> = mutableStateOf(false)
    val logoutComplete: MutableState<Boolean> = mutableStateOf(false)
    val versionName: MutableState<String> = mutableStateOf("")
    /**
     * Seeded from LanmeMexApp.userProfile and afterwards changed only by a successful
     * updateUserAvatar.
     */
    val selectedAvatar: MutableState<String> = mutableStateOf(LanmeMexApp.userProfile)

    /**
     * Written only by request for non-reload calls, and exposed read-only through isDialogLoading.
     */
    private val _isDialogLoading = MutableStateFlow(false)
    val isDialogLoading: StateFlow<Boolean> = _isDialogLoading

    /**
     * Set true only on a connection exception and reset by any server reply, success or error, so
     * it reflects the latest request.
     */
    private val networkError = mutableStateOf(false)
    fun isNetworkError(): State<Boolean> = networkError

    /**
     * Runs [call] under the loading dialog (or, for [isReload], the rows' placeholders); a success
     * goes to [success], an error to the banner, a failed connection to the network banner.
     */
    private fun <T> request(
        call: suspend UserAPI.() -> ApiResponse<T>,
        retry: () -> Unit,
        isReload: Boolean = false,
        success: suspend (T) -> Unit,
    ) {
        // The same isReload test picks the flag at the end of the coroutine, so the flag raised
        // here is the one later cleared.
        if (isReload) loadingShow.value = true else _isDialogLoading.value = true
        viewModelScope.launch {
            when (val response = api.call()) {
                is ApiResponse.Success -> {
                    networkError.value = false
                    commonJsonObject(response.response) { success(it) }
                }
                is ApiResponse.Failure.Error -> {
                    networkError.value = false
                    // Retrying calls the public method again, which starts a fresh request with
                    // its own loading flag.
                    onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, retry)
                }
                is ApiResponse.Failure.Exception -> networkError.value = true
            }
            // Runs after whichever branch matched, so the flag drops on success, server error and
            // connection failure alike.
            if (isReload) loadingShow.value = false else _isDialogLoading.value = false
        }
    }

    fun getUserPreference() {
        // Shows row placeholders instead of the dialog, and the retry is this method itself.
        request({ getUserPreferenceData() }, ::getUserPreference, isReload = true) { userPreference.value = it }
    }

    fun getVersionName() {
        // No network call; the value comes from LanmeMexApp.
        versionName.value = LanmeMexApp.appVersion
    }

    /** [type]: ENERGY_NOTIFICATION, EVENT_NOTIFICATION or DISTURB. */
    fun putUserNotificationStateUpdate(targetString: String, status: Boolean) {
        // The reply is the whole preference object, which replaces userPreference, so every toggle
        // redraws from the server's copy.
        request({ putUserAlarmStateUpdate(targetString, status) }, { putUserNotificationStateUpdate(targetString, status) }) {
            userPreference.value = it
        }
    }

    fun updateUserAvatar(avatarId: String) {
        request({ postUserProfileUpdate(avatarId) }, { updateUserAvatar(avatarId) }) { user ->
            selectedAvatar.value = user.profileImage
            // Stored in preferences so the avatar survives a restart; only profileImage from the
            // reply is used.
            LanmemexPref.PREF_USER_PROFILE_IMAGE.setPref(user.profileImage)
        }
    }

    fun postUserLogout() {
        // Inside the lambda UserAPI is the nearest receiver, so postUserLogout here calls the API
        // method, not this one. signOut runs only on success.
        request({ postUserLogout() }, ::postUserLogout) { signOut() }
    }

    fun deleteAccount() {
        // As with logout, deleteAccount inside the lambda resolves to the UserAPI call.
        request({ deleteAccount() }, ::deleteAccount) { signOut() }
    }

    /** Forgets the session; the screen then restarts the app at the launcher. */
    private fun signOut() {
        // Auth session, cached token and login flag are all cleared before logoutComplete is set,
        // so the screen reacting to that flag finds the user already signed out.
        FirebaseAuth.getInstance().signOut()
        LanmeMexApp.firebaseToken = ""
        LanmemexPref.PREF_IS_LOGIN.setPref(false)
        logoutComplete.value = true
    }
}
