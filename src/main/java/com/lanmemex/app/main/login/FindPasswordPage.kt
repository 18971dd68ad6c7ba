/*
 * Builds the password-recovery screen in Compose, with an email entry view and, once the
 * AuthViewModel reports the email as sent, a success view with a resend button. FindPasswordPage
 * keeps the typed email and its validity in remembered state. It reads the sent, failed and
 * loading flags from the model and picks one of the two views from the sent flag alone. Both views
 * send to the same remembered email through firebaseFindPasswordEmail, and their exit and close
 * buttons both invoke onShowFindPassword. The two buttons show feedback by swapping a background
 * image and text color by enabled and pressed state, with no ripple.
 */
package com.lanmemex.app.main.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CloseButton
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.IvoryBoxBackground
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string

/**
 * Renders the page with a no-op callback, so the model comes from the default viewModel() lookup.
 */
@Composable
fun PreviewFindPasswordPage() {
    FindPasswordPage(
        modifier = Modifier,
        onShowFindPassword = {}
    )
}

@Composable
fun FindPasswordPage(
    modifier: Modifier = Modifier,
    onShowFindPassword: () -> Unit = {},
    model: AuthViewModel = viewModel()
) {
    val scrollState = rememberScrollState()
    var inputEmail by remember { mutableStateOf("") }
    var isEmailValid by remember { mutableStateOf(true) }
    var isNextEnabled by remember { mutableStateOf(true) }
    val isEmailSent = model.authEmailSend.value
    val isEmailSendFailed = model.authEmailSendFailed.value
    // Picks the message the error line shows. The first message is used when local validation
    // failed. The second is used when validation passed, and it only reaches the screen when the
    // model reports a failed send (see errorVisible below).
    val errorMessage = if (!isEmailValid) {
        stringResource(R.string.login_input_email_error_message1)
    } else {
        stringResource(R.string.login_input_email_invalid_error_message)
    }

    // The dialog is drawn alongside whichever view follows and depends only on the model's
    // loadingShow flag.
    if (model.loadingShow.value) {
        CircleLoadingDialog()
    }

    // Recomputed on every recomposition from the current input, so the remembered initial true is
    // replaced at once. For example, an empty email gives false even though isEmailValid starts
    // true.
    isNextEnabled = isEmailValid && inputEmail.isNotEmpty()

    // The typed email survives the switch to the success view because it lives in this
    // composable's remembered state, not in either branch.
    if (isEmailSent) {
        Box(modifier = modifier) {
            IvoryBoxBackground(modifier = Modifier.fillMaxSize())
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VectorIcon(
                    modifier = Modifier.padding(top = 52.dp),
                    icon = ImageVector.vectorResource(R.drawable.ic_success),
                )
                CommonText(
                    modifier = Modifier.padding(top = 18.dp),
                    text = R.string.login_success.string(),
                    fontSize = 20,
                    color = R.color.wkm_teal_06.color(),
                    fontWeight = 700,
                )
                CommonText(
                    modifier = Modifier.padding(top = 12.dp),
                    text = R.string.login_find_password_email_description.string(),
                    fontSize = 14,
                    color = colorDarkNavy(),
                    fontWeight = 300,
                    textAlign = TextAlign.Center
                )
                // Resends to the email kept from the entry view without checking it again. The
                // first send from this page only happens after emailValidation passes.
                ResendButton(
                    modifier = Modifier.padding(top = 30.dp, bottom = 52.dp),
                    onFindPasswordClick = {
                        model.firebaseFindPasswordEmail(inputEmail)
                    }
                )
            }
            // The success view puts its dismiss control at the top end, while the entry view puts
            // ExitButton at the top start. Both call the same callback.
            CloseButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 24.dp, end = 20.dp),
                onShowFindPassword
            )
        }
    } else {
        Box(modifier = modifier) {
            IvoryBoxBackground(modifier = Modifier.fillMaxSize())
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CommonText(
                    modifier = Modifier.padding(top = 46.dp),
                    text = R.string.login_find_password_title.string(),
                    fontSize = 20,
                    color = colorDarkNavy(),
                    fontWeight = 700,
                )
                VectorIcon(
                    modifier = Modifier.padding(top = 16.dp),
                    icon = ImageVector.vectorResource(R.drawable.ic_find_password)
                )
                // errorVisible is true when local validation failed or the model reports a failed
                // send. For example, a valid email whose send failed shows the second message.
                InputEmailPart(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    inputEmail = inputEmail,
                    errorVisible = !(isEmailValid && !isEmailSendFailed),
                    errorMessage = errorMessage,
                    onValueChanged = { input ->
                        inputEmail = input.replace(" ", "")
                        isEmailValid = inputEmail.isNotEmpty()
                    },
                    onFocusChanged = { focusState ->
                        if (!focusState.isFocused) {
                            // The full check runs only when focus leaves the field. While typing,
                            // spaces are stripped and the value is only checked for being
                            // non-empty, so "a b" becomes "ab" and counts as valid until focus is
                            // lost.
                            isEmailValid = emailValidation(inputEmail)
                        }
                    },
                    placeholder = FindPasswordPageLambdas.emailHint,
                )
                FindPasswordNextButton(
                    modifier = Modifier.padding(top = 70.dp, bottom = 52.dp),
                    isNextEnabled,
                    onFindPasswordClick = {
                        isEmailValid = emailValidation(inputEmail)
                        if (isEmailValid) {
                            // Validation is repeated here because the field may still hold focus,
                            // so the focus-loss check may not have run yet. The model is called
                            // only when the check passes.
                            model.firebaseFindPasswordEmail(inputEmail)
                        }
                    }
                )
            }
            ExitButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 24.dp),
                onShowFindPassword
            )
        }
    }
}

/**
 * Draws a fixed 220 by 51 dp image button whose look depends on isEnabled and on the press state
 * collected from its own interaction source. When disabled, the button both turns gray and ignores
 * clicks.
 */
@Composable
fun FindPasswordNextButton(
    modifier: Modifier,
    isEnabled: Boolean,
    onFindPasswordClick: () -> Unit
) {
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    // Disabled always gives the gray image. When enabled, holding the button down gives navy and
    // releasing it gives yellow.
    val foregroundRcs = if (isEnabled) {
        if (isPressed) R.drawable.img_button_navy_220 else R.drawable.img_button_yellow_220
    } else {
        R.drawable.img_button_gray_220
    }
    // The text color follows the same three cases as the image, so the label stays readable on
    // each background.
    val textColor = if (isEnabled) {
        if (isPressed) R.color.wkm_mint_02 else R.color.wkm_dark_navy
    } else {
        R.color.wkm_gray_07
    }

    Box(
        modifier = modifier
            .width(220.dp)
            .height(51.dp)
            .paint(painter = painterResource(id = foregroundRcs))
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = isEnabled,
                onClick = onFindPasswordClick
            ),
    ) {
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = R.string.login_find_password_next_button_title.string(),
            fontSize = 18,
            color = colorResource(textColor),
            fontWeight = 400,
        )
    }
}

/**
 * Enables itself from the model's resendTimer text instead of from a flag passed by the caller.
 * The page does not pass a model, so the default viewModel() lookup is used.
 */
@Composable
fun ResendButton(
    modifier: Modifier = Modifier,
    onFindPasswordClick: () -> Unit = {},
    model: AuthViewModel = viewModel()
) {
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    val resendTimer = model.resendTimer.value
    // Resending is only possible once the countdown has reached zero
    val isEnabled = resendTimer == "0 " + R.string.common_timer_seconds_unit.string()
    // The disabled case is checked first, so the gray image takes precedence over the pressed
    // image.
    val foregroundRcs = when {
        !isEnabled -> R.drawable.img_button_gray_220
        isPressed -> R.drawable.img_button_navy_220
        else -> R.drawable.img_button_yellow_220
    }
    val textColor = when {
        !isEnabled -> R.color.wkm_gray_07
        isPressed -> R.color.wkm_mint_02
        else -> R.color.wkm_dark_navy
    }

    Box(
        modifier = modifier
            .width(220.dp)
            .height(51.dp)
            .paint(painter = painterResource(id = foregroundRcs))
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = isEnabled,
                onClick = onFindPasswordClick
            ),
    ) {
        CommonText(
            modifier = Modifier
                .align(Alignment.Center),
            text = R.string.login_resend.string(),
            fontSize = 18,
            color = colorResource(textColor),
            fontWeight = 400
        )
        // The countdown is drawn at the right edge only while the button is disabled, in the same
        // gray as the label. It disappears once resending becomes possible.
        if (!isEnabled) {
            CommonText(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 18.dp),
                text = resendTimer,
                fontSize = 13,
                color =  colorResource(textColor),
                fontWeight = 600,
            )
        }
    }
}
