/*
 * Verifies the user's e-mail with a six-digit code. EmailAuthActivity asks the server to send a
 * code as soon as it is created and shows whether that request succeeded; tapping Verify checks
 * the typed code through AuthRepository. A successful check stores the certification flag in
 * LanmemexPref and finishes the activity, while a failed one shows the error text and keeps the
 * screen open. Other screens compose ShowEmailAuthRequestDialog as the entry point, and by default
 * it opens the activity on confirm.
 */
package com.lanmemex.app.main

import android.content.Intent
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.lanmemex.app.R
import com.lanmemex.app.api.body.AuthEmailCode
import com.lanmemex.app.auth.AuthRepository
import com.lanmemex.app.auth.AuthRepositoryImpl
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.EmailAuthRequestDialog
import com.lanmemex.app.main.components.MinimalDefaultButton
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.setPref
import com.lanmemex.app.util.string
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.launch

/**
 * E-mail verification: a code is sent to the user's e-mail when the screen opens; the code typed in
 * is checked, and a verified user goes back to where they were.
 */
class EmailAuthActivity : ComponentActivity() {
    private val repository: AuthRepository = AuthRepositoryImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These two states are created outside setContent so the coroutines launched in onCreate
        // and the button handlers can write them. Compose still recomposes on each write because
        // they are snapshot states read inside the content.
        var isSent by mutableStateOf(false)
        var isCodeError by mutableStateOf(false)
        // Only ApiResponse.Success counts as sent; an error or exception response leaves the sent
        // notice hidden.
        lifecycleScope.launch { isSent = repository.postRequestAuthEmail() is ApiResponse.Success }
        setContent {
            var code by remember { mutableStateOf("") }
            Column(
                Modifier.fillMaxSize().background(color(R.color.wkm_ivory_01)).padding(24.dp),
                Arrangement.spacedBy(16.dp),
                Alignment.CenterHorizontally,
            ) {
                CommonText(text = string(R.string.email_auth_request_dialog_title), fontSize = 20, fontWeight = 600)
                if (isSent) CommonText(text = string(R.string.email_auth_code_sent))
                TextField(
                    value = code,
                    onValueChange = { code = it.filter(Char::isDigit).take(6) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { CommonText(text = string(R.string.email_auth_code_hint)) },
                )
                if (isCodeError) CommonText(text = string(R.string.email_auth_code_error), color = colorRed(6))
                MinimalDefaultButton(text = string(R.string.common_verify), bgColor = color(R.color.wkm_dark_navy)) {
                    lifecycleScope.launch {
                        val response = repository.postAuthCode(AuthEmailCode(authCode = code, authType = AUTH_TYPE_SIGNUP))
                        // Every attempt overwrites the flag, so a later successful attempt clears
                        // an earlier error.
                        isCodeError = response !is ApiResponse.Success
                        if (!isCodeError) {
                            // The flag is saved before finish(), so it is already stored when the
                            // previous screen shows again.
                            LanmemexPref.PREF_USER_EMAIL_CERTIFICATION.setPref(true)
                            finish()
                        }
                    }
                }
                MinimalDefaultButton(text = string(R.string.login_resend)) {
                    // Resending overwrites isSent with the latest result, so a failed resend hides
                    // the notice of an earlier successful send.
                    lifecycleScope.launch { isSent = repository.postRequestAuthEmail() is ApiResponse.Success }
                }
            }
        }
    }

    companion object {
        const val AUTH_TYPE_SIGNUP = "USER_SIGNUP"
    }
}

/** Asks the user to verify the e-mail; confirming opens [EmailAuthActivity] by default. */
@Composable
fun ShowEmailAuthRequestDialog(
    onConfirm: () -> Unit = LocalContext.current.let { context -> { context.startActivity(Intent(context, EmailAuthActivity::class.java)) } },
    onCancel: () -> Unit = {},
) {
    EmailAuthRequestDialog(onPositiveClick = onConfirm, onNegativeClick = onCancel)
}
