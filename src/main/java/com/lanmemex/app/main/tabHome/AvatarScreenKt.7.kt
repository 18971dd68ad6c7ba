package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IvoryBoxBackground
import com.lanmemex.app.main.components.PainterIcon
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.string

/**
 * Modal dialog with a single action. onClick runs both when the button is tapped and when the
 * dialog is dismissed, so callers get no separate cancel path.
 */
@Composable
fun GoogleFitDisconnectDialog(onClick: () -> Unit) {
    // Remembered so the same source survives recomposition. It must be the one passed to clickable
    // below, or isPressed never turns true and the button never changes look.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The button swaps its background and text color while pressed
    val btnBg = if (isPressed) {
        painterResource(R.drawable.img_navy_button_114)
    } else {
        painterResource(R.drawable.img_yellow_button_114)
    }
    val btnTxtColor = if (isPressed) {
        colorResource(R.color.wkm_mint_02)
    } else {
        colorResource(R.color.wkm_dark_navy)
    }

    // Back press and taps outside reuse onClick, so dismissal behaves the same as pressing the
    // button.
    Dialog(
        onDismissRequest = onClick,
    ) {
        // Fixed 286 by 364 dp card. The ivory background fills it and the column is centered over
        // it.
        Box(
            modifier = Modifier
                .width(286.dp)
                .height(364.dp),
        ) {
            IvoryBoxBackground(
                modifier = Modifier.fillMaxSize()
            )

            Column(
                modifier = Modifier
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CommonText(
                    text = string(R.string.permission_google_fit_state_disconnect),
                    fontSize = 25,
                    color = colorRed(6),
                    fontWeight = 700,
                    textAlign = TextAlign.Center,
                )

                PainterIcon(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .width(80.dp)
                        .height(68.dp),
                    painter = painterResource(id = R.drawable.ic_google_fit),
                )

                CommonText(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = string(R.string.permission_google_fit_disconnect_dialog_contents),
                    fontSize = 15,
                    color = colorDarkNavy(),
                    fontWeight = 300,
                    textAlign = TextAlign.Center,
                )

                // indication = null turns off the ripple. The only press feedback is the
                // background and text color swap driven by isPressed.
                Box(
                    modifier = Modifier
                        .padding(top = 26.dp)
                        .width(114.dp)
                        .height(33.dp)
                        .paint(btnBg)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick
                        )
                    ,
                ) {
                    CommonText(
                        modifier = Modifier.align(Alignment.Center),
                        text = string(R.string.common_disconnect),
                        fontSize = 12,
                        color = btnTxtColor,
                        fontWeight = 400,
                    )
                }
            }
        }
    }
}
