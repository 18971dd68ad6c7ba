/*
 * Email and password sign-in page. LoginPage holds the typed text and two local validation flags
 * in remembered state, reads the error and loading flags from AuthViewModel, and passes all of it
 * down to the input parts and to LoginForgotPasswordButton. Sign-in starts only from the button,
 * which reruns the email check before calling firebaseAuthSignIn. LoginForgotPasswordButton draws
 * the image button, with its pressed and disabled looks, and the find-password link beneath it.
 */
package com.lanmemex.app.main.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.IvoryBoxBackground
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string

@Composable
@Preview
fun PreviewLoginPage() {
    // The preview passes no-op callbacks and still gets its AuthViewModel from the viewModel()
    // default.
    LoginPage(Modifier, {}, {})
}

/**
 * onShowLogin is wired to the exit button at the top left, and onShowFindPassword to the link
 * under the login button.
 */
@Composable
fun LoginPage(
    modifier: Modifier,
    onShowLogin: () -> Unit,
    onShowFindPassword: () -> Unit,
    authViewModel: AuthViewModel = viewModel()
) {
    // 스크롤뷰
    val scrollState = rememberScrollState()
    // 입력 데이터
    var inputEmail by remember { mutableStateOf("") }
    var inputPassword by remember { mutableStateOf("") }
    // 입력값 검증 상태
    var isEmailValidation by remember { mutableStateOf(true) }
    var isPasswordValidation by remember { mutableStateOf(true) }
    var buttonEnabled by remember { mutableStateOf(false) }
    // auth 에러 메세지
    val isEmailInvalidError = authViewModel.isEmailInvalidError.value
    // Both error flags are read from the view model's state, so a change there recomposes this
    // page and shows the message.
    val isPasswordInvalidError = authViewModel.isPasswordInvalidError.value
    // While the local check passes, the only error the field can show comes from the view model's
    // flag, so the message shown then is the one for that flag.
    val emailErrorMessage = if (isEmailValidation)
        stringResource(R.string.login_input_email_invalid_error_message) else
        stringResource(R.string.login_input_email_error_message1)

    // Recomputed on every recomposition. Login stays disabled until both fields are non-empty and
    // neither validation flag is false.
    buttonEnabled = isEmailValidation && isPasswordValidation &&
            inputEmail.isNotEmpty() && inputPassword.isNotEmpty()
    // 로딩 표시 처리
    if (authViewModel.loadingShow.value) CircleLoadingDialog()

    // The exit button is declared after the scrolling Column, so it is drawn over the content at
    // the top left and does not scroll with it.
    Box(modifier = modifier) {
        IvoryBoxBackground(Modifier.fillMaxSize())
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VectorIcon(Modifier.padding(top = 46.dp), ImageVector.vectorResource(R.drawable.ic_wkm_logo))
            // The email error shows when the local check failed or the view model flagged the
            // email. Typing strips spaces and only checks that the field is non-empty, so "a b@c"
            // becomes "ab@c" and counts as valid until focus leaves or login is pressed, when
            // emailValidation runs.
            InputEmailPart(
                Modifier.padding(top = 8.dp).fillMaxWidth(),
                inputEmail = inputEmail,
                errorVisible = !isEmailValidation || isEmailInvalidError,
                errorMessage = emailErrorMessage,
                onValueChanged = { email ->
                    val inputText = email.replace(" ", "")
                    inputEmail = inputText
                    isEmailValidation = inputText.isNotEmpty()
                },
                onFocusChanged = {
                    if (!it.isFocused) isEmailValidation = emailValidation(inputEmail)
                },
                placeholder = LoginPageLambdas.emailHint,
            )
            // The password error follows only the view model's flag. Locally the field only strips
            // spaces and tracks whether it is empty, which feeds buttonEnabled, and a focus change
            // does nothing.
            InputPasswordPart(
                Modifier.padding(top = 28.dp).fillMaxWidth(),
                inputPassword = inputPassword,
                errorVisible = isPasswordInvalidError,
                errorMessage = stringResource(R.string.login_input_password_invalid_error_message),
                onValueChanged = { password ->
                    val inputText = password.replace(" ", "")
                    inputPassword = inputText
                    isPasswordValidation = inputText.isNotEmpty()
                },
                onFocusChanged = {
                },
                placeholder = LoginPageLambdas.passwordHint,
            )
            // The arguments are positional: the enabled state, the find-password callback, then
            // the login click handler.
            LoginForgotPasswordButton(Modifier.padding(top = 32.dp).fillMaxWidth(), buttonEnabled,
                onShowFindPassword, {
                // The focus-loss check may not have run if the email field still has focus, so
                // emailValidation is rerun here and sign-in is attempted only when it passes.
                isEmailValidation = emailValidation(inputEmail)
                if (isEmailValidation) {
                    // Only the current field values are passed. The errors this page shows are
                    // read from the view model's flags above.
                    authViewModel.firebaseAuthSignIn(inputEmail, inputPassword)
                }
            })
        }
        // 뒤로가기
        ExitButton(Modifier.align(Alignment.TopStart).padding(start = 20.dp, top = 24.dp),
            onShowLogin)
    }
}

/**
 * A login image button with its find-password text link centred below it. Only the button follows
 * isEnabled.
 */
@Composable
fun LoginForgotPasswordButton(
    modifier: Modifier,
    isEnabled: Boolean,
    onShowFindPassword: () -> Unit,
    onLoginClick: () -> Unit
) {
    // The same source feeds the pressed state and the clickable, so pressing swaps the image and
    // text colour. The default indication is turned off because that swap is the feedback.
    val buttonInteractionSource = remember { MutableInteractionSource() }
    val isPressed by buttonInteractionSource.collectIsPressedAsState()
    // Disabled shows gray whether or not it is pressed.
    val buttonBackgroundImage = if (isEnabled) {
        if (isPressed) painterResource(R.drawable.img_button_navy_220)
        else painterResource(R.drawable.img_button_yellow_220)
    } else painterResource(R.drawable.img_button_gray_220)
    val buttonTextColor =
        if (isEnabled) {
            if (isPressed) colorResource(R.color.wkm_mint_02)
            else colorResource(R.color.wkm_dark_navy)
        }
        else colorResource(R.color.wkm_gray_07)

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The button is a fixed 220 by 51dp, with the chosen image painted as its background.
        // Clicks are ignored while isEnabled is false, because clickable receives it as enabled.
        Box(modifier = Modifier
            .padding(top = 12.dp)
            .width(220.dp)
            .height(51.dp)
            .paint(buttonBackgroundImage)
            .clickable(
                interactionSource = buttonInteractionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onLoginClick)
        ) {
            // The arguments are positional: the modifier, the text, size 18, the colour chosen
            // above and weight 400.
            CommonText(
                Modifier.align(Alignment.Center),
                string(R.string.login_button_title), 18, buttonTextColor, 400
            )
        }
        // The find-password link does not depend on isEnabled.
        CommonText(
            Modifier.padding(top = 12.dp, bottom = 32.dp).easyClick {
                onShowFindPassword()
            },
            string(R.string.login_find_password_button_title), 13, colorGray(6), 400
        )
    }
}
