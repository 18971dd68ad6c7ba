/*
 * Provides the five sign-up field hints as composable lambdas held in one object. Each draws a
 * single CommonText with the same size, color and weight, and only the string resource differs.
 * Because they are object vals, each lambda is created once and reused by every caller.
 */
package com.lanmemex.app.main.login

import androidx.compose.runtime.Composable
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

internal object SignUpPageLambdas {
    internal val emailHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_sign_up_input_email_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
    internal val passwordHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_sign_up_input_password_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
    /**
     * Unlike the other sign-up hints, this text comes from a password_change resource key, so
     * editing that string also changes this sign-up hint.
     */
    internal val confirmPasswordHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.password_change_input_confirm_new_password_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
    internal val nicknameHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_sign_up_input_nickname_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
    internal val invitationCodeHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_sign_up_input_invitation_code_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
}
