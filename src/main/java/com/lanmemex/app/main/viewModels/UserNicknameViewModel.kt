/*
 * Holds the user's nickname as Compose state, seeded from LanmeMexApp, and refreshes it from the
 * server when asked. On a successful reply the nickname goes to preferences and then to the state.
 * Any other reply leaves both unchanged and reports nothing.
 */
package com.lanmemex.app.main.viewModels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.util.setPref
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.launch

/** The signed-in user's nickname (GET users/me), kept in the app's preferences. */
class UserNicknameViewModel : androidx.lifecycle.ViewModel() {
    /**
     * Read once when the view model is built, so a later change to LanmeMexApp.userNickname shows
     * only after getUserNickname succeeds.
     */
    val userNickname: MutableState<String> = mutableStateOf(LanmeMexApp.userNickname)

    fun getUserNickname() {
        viewModelScope.launch {
            val response = ApiClient.api(UserAPI::class.java).getUserData()
            if (response is ApiResponse.Success) {
                LanmemexPref.PREF_USER_NICKNAME.setPref(response.data.nickname)
                userNickname.value = response.data.nickname
            }
        }
    }
}
