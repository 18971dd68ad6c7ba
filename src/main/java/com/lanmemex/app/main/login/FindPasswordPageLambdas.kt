/*
 * Holds one composable that draws the find-password email field hint as a CommonText with font
 * size 12, weight 300 and colorGray(4).
 */
package com.lanmemex.app.main.login

import androidx.compose.runtime.Composable
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

internal object FindPasswordPageLambdas {
    internal val emailHint: @Composable () -> Unit = {
        CommonText(
            text = string(R.string.splash_find_password_input_email_hint),
            fontSize = 12,
            color = colorGray(4),
            fontWeight = 300
        )
    }
}
