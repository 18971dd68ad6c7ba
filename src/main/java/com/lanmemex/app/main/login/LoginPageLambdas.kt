/*
 * Supplies the login screen's email and password hints as composable lambdas stored in an object,
 * so callers get the same lambda instance on every recomposition instead of a new one.
 */
package com.lanmemex.app.main.login

import androidx.compose.runtime.Composable
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

internal object LoginPageLambdas {
    /**
     * All hint lambdas in the login hint objects repeat these four style arguments, so a style
     * change has to be made in each of them.
     */
    internal val emailHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_login_input_email_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
    /**
     * Same styling as emailHint. Only the string resource differs.
     */
    internal val passwordHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_login_input_password_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
}
