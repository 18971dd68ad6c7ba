/*
 * Builds the body of the service maintenance dialog as a column filling its parent, holding a
 * fixed message, the maintenance time read from a State, and a confirm button that calls onClick.
 * Spacers with equal weight split the leftover height around these blocks.
 */
package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.YellowButton120
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string

/**
 * The BoxScope receiver means this can only be called inside a Box's content.
 */
@Composable
internal fun BoxScope.ServiceMaintenanceDialogContent(
    onClick: () -> Unit,
    serviceMaintenanceTime: State<String>,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each of the three weight-1 spacers takes an equal share of the free height; with 300dp
        // free, each gets 100dp.
        Spacer(modifier = Modifier.weight(1f))
        CommonText(
            modifier = Modifier.padding(
                start = 20.dp, end = 20.dp
            ),
            text = string(R.string.service_maintenance_dialog_message),
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 400,
            textAlign = TextAlign.Center,
        )
        // Reading the state's value during composition makes this text recompose whenever the time
        // string changes.
        CommonText(
            modifier = Modifier.padding(
                start = 20.dp, end = 20.dp, top = 8.dp
            ),
            text = serviceMaintenanceTime.value,
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 400,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.weight(1f))
        // The click is passed straight through, so the caller decides whether it closes the
        // dialog.
        YellowButton120(
            modifier = Modifier,
            buttonText = string(R.string.common_confirm),
            onClick = onClick,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
