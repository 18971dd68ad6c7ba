/*
 * Nickname editing screen: a text field starts from the app's cached nickname, and the done button
 * sends the edited value through the auth repository. On success the nickname preference is
 * updated and the activity closes. On failure the text under the field is set from the server's
 * error body, or from a generic network message when an exception was thrown. All screen state
 * lives in two Compose state holders that are created in onCreate and read by the content lambda.
 */
package com.lanmemex.app.main.tabHome

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.auth.AuthRepository
import com.lanmemex.app.auth.AuthRepositoryImpl
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.MinimalDefaultButton
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.setPref
import com.lanmemex.app.util.string
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.launch

/** Changes the nickname (PUT users/update-user-info, form name); a refused name shows the server's message. */
class NicknameEditActivity : ComponentActivity() {
    private val repository: AuthRepository = AuthRepositoryImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state is a local in onCreate rather than remembered, so it lives only for this
        // activity instance; when the activity is recreated, onCreate runs again and the field
        // goes back to the cached nickname.
        var nickname by mutableStateOf(LanmeMexApp.userNickname)
        var errorMessage by mutableStateOf("")
        setContent {
            Column(
                Modifier.fillMaxSize().background(color(R.color.wkm_ivory_01)).padding(24.dp),
                Arrangement.spacedBy(16.dp),
                Alignment.CenterHorizontally,
            ) {
                CommonText(text = string(R.string.avatar_page_nickname_title), fontSize = 20, fontWeight = 600)
                TextField(value = nickname, onValueChange = { nickname = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
                // An empty string means no error, so the red line appears only after a failed
                // request.
                if (errorMessage.isNotEmpty()) CommonText(text = errorMessage, color = colorRed(6))
                MinimalDefaultButton(text = string(R.string.common_done), bgColor = color(R.color.wkm_dark_navy)) {
                    // The request runs in the activity's lifecycle scope, so it is cancelled if
                    // the activity is destroyed before it finishes.
                    lifecycleScope.launch {
                        when (val response = repository.postUserNicknameUpdate(nickname)) {
                            is ApiResponse.Success -> {
                                // The nickname the server returns is stored first; when the
                                // response data or its nickname is null, the typed value is stored
                                // instead.
                                LanmemexPref.PREF_USER_NICKNAME.setPref(response.data?.nickname ?: nickname)
                                finish()
                            }
                            is ApiResponse.Failure.Error -> errorMessage = WMErrorUtils.converter(response.errorBody).errorMessage
                            is ApiResponse.Failure.Exception -> errorMessage = string(R.string.network_error_message)
                        }
                    }
                }
            }
        }
    }
}
