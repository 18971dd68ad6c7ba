/*
 * Lays out a centred message and a confirm button inside a box; the button reports back to the
 * AuthViewModel passed in.
 */
package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.YellowButton121
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string

internal class SignUpBoxContent(
    private val authViewModel: AuthViewModel,
) {

    /**
     * Declared on BoxWithConstraintsScope so Modifier.align is available and the column is centred
     * in the caller's box. It can only be called inside such a scope, e.g. BoxWithConstraints {
     * with(content) { Content() } }.
     */
    @Composable
    fun BoxWithConstraintsScope.Content() {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CommonText(
                text = string(R.string.mining_temporal_error_message),
                fontSize = 18,
                color = colorDarkNavy(),
                fontWeight = 400,
                textAlign = TextAlign.Center,
            )

            // A reference to hideRetryDialog is passed, so a tap calls it on the same view model
            // instance this class was built with.
            YellowButton121(
                modifier = Modifier.padding(top = 24.dp),
                buttonText = string(R.string.common_confirm),
                onClick = authViewModel::hideRetryDialog
            )
        }
    }
}
