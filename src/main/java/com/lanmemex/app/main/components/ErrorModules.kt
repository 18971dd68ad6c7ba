/*
 * Error UI for screens: a drop-down banner for a CommonErrorData, and two dialogs for timeout and
 * duplicated login. ErrorMessageModule shows the banner whenever the data's status is nonzero and
 * fills it through errorMessageContent. DuplicatedLoginModule owns the press state and its styling
 * and passes them into duplicatedLoginContent, whose confirm button calls the view model's retry
 * and then starts the begin activity. Both dialogs ignore dismiss requests, so they stay until the
 * caller stops composing them.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.util.CommonErrorData
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.painter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.paint
import androidx.compose.ui.text.style.TextAlign
import com.lanmemex.app.util.ActivityUtil
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun ErrorMessageModule(commonErrorData: CommonErrorData) {
    // Saved across configuration changes and starting false, so the banner is hidden until the
    // effect below has checked the data.
    val isVisible = rememberSaveable { mutableStateOf(false) }

    // Runs again whenever a new commonErrorData arrives; status 401 shows the banner, and status 0
    // hides it.
    LaunchedEffect(commonErrorData) {
        isVisible.value = commonErrorData.status != 0
    }

    DropDownAnimated(
        isVisible = isVisible.value,
        content = {
            ShadowBox(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 8.dp)
                    .fillMaxWidth(),
                color = colorRed(2),
                radius = 10.dp,
                content = { errorMessageContent(commonErrorData = commonErrorData) }
            )
        }
    )
}

@Composable
fun TimeoutErrorModule() {
    val context = LocalContext.current
    // Back presses and outside taps do nothing here, so the dialog has no way to close itself.
    androidx.compose.ui.window.Dialog(
        onDismissRequest = { /* nothing */ },
        content = {
            ShadowBox(
                modifier = Modifier.fillMaxWidth(),
                color = color(R.color.wkm_ivory_01),
                content = { TimeoutErrorModuleContent(context = context) }
            )
        }
    )
}

@Composable
fun DuplicatedLoginModule(viewModel: BaseViewModel) {
    val context = LocalContext.current
    // Remembered so the same source survives recomposition; the clickable below reports presses to
    // it, and this composable reads them.
    val interactionSource = remember { MutableInteractionSource() }

    val buttonImage: Painter
    val textColor: Color

    // While the button is held, it shows the navy image with mint text; on release it goes back to
    // yellow with dark navy text.
    if (interactionSource.collectIsPressedAsState().value) {
        buttonImage = painter(R.drawable.img_navy_button_114)
        textColor = color(R.color.wkm_mint_02)
    } else {
        buttonImage = painter(R.drawable.img_yellow_button_114)
        textColor = colorDarkNavy()
    }

    androidx.compose.ui.window.Dialog(
        onDismissRequest = { /* nothing */ },
        content = {
            ShadowBox(
                modifier = Modifier.size(width = 286.dp, height = 394.dp),
                color = color(R.color.wkm_ivory_01),
                content = {
                    duplicatedLoginContent(
                        buttonImage = buttonImage,
                        interactionSource = interactionSource,
                        viewModel = viewModel,
                        textColor = textColor
                    )
                }
            )
        }
    )
}

// The error banner's text: the server's message, or the HTTP status when it sent none.
@Composable
fun errorMessageContent(commonErrorData: CommonErrorData) {
    // With an empty message and status 500, this shows the common error text followed by "(500)".
    CommonText(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        text = commonErrorData.message.ifEmpty { "${string(R.string.common_error_message)} (${commonErrorData.status})" },
        fontSize = 14,
        color = colorDarkNavy(),
        fontWeight = 300,
    )
}

// The duplicated-login dialog: the session was taken by another device, so confirming starts the
// app again at sign-in.
@Composable
fun duplicatedLoginContent(
    buttonImage: Painter,
    interactionSource: MutableInteractionSource,
    viewModel: BaseViewModel,
    textColor: Color,
) {
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().padding(vertical = 32.dp),
        Arrangement.SpaceBetween,
        Alignment.CenterHorizontally,
    ) {
        IconUnit(modifier = Modifier.size(72.dp), imageVector = vector(R.drawable.ic_wkm_logo))
        CommonText(text = string(R.string.common_error_message), fontSize = 16, color = colorDarkNavy(), textAlign = TextAlign.Center)
        // Sized to match the 114-wide button image painted behind the label.
        Box(
            modifier = Modifier
                .size(width = 114.dp, height = 33.dp)
                .paint(buttonImage)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // retry is called on the view model first, and the begin activity is started
                    // after it.
                    viewModel.retry()
                    ActivityUtil.startBeginActivity(context)
                },
            contentAlignment = Alignment.Center,
        ) {
            CommonText(text = string(R.string.common_confirm), fontSize = 14, color = textColor)
        }
    }
}
