/*
 * Lays out the update prompt as a centered column, with the message between weighted spacers and
 * the two buttons below it. The composable is a BoxScope extension lambda, so the caller supplies
 * the enclosing Box. Both button clicks go straight to the callbacks given at construction, and
 * the class holds no state of its own.
 */
package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.NavyButton121
import com.lanmemex.app.main.components.YellowButton121
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string

/** Body of the app update dialog: the update message with cancel and update buttons. */
internal class AppUpdateDialogContent(
    private val onCancel: () -> Unit,
    private val onUpdate: () -> Unit,
) {
    /**
     * Created once per instance, so every recomposition runs the same lambda, capturing the same
     * onCancel and onUpdate.
     */
    val content: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three spacers share equal weight, so leftover height is split into thirds: above
            // the message, between message and buttons, and below the buttons.
            Spacer(modifier = Modifier.weight(1f))
            CommonText(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = string(R.string.app_update_dialog_message),
                fontSize = 15,
                color = colorDarkNavy(),
                fontWeight = 400,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel sits on the left, and the update button keeps a 16dp gap from it through
                // its own start padding.
                YellowButton121(
                    modifier = Modifier,
                    buttonText = string(R.string.common_cancel),
                    onClick = onCancel
                )
                NavyButton121(
                    modifier = Modifier.padding(start = 16.dp),
                    buttonText = string(R.string.common_update),
                    onClick = onUpdate
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
