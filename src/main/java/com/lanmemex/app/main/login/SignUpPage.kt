/*
 * Builds the sign-up screen in Compose. It collects an email, password, confirmation, nickname and
 * optional invitation code, plus agreement to the terms, and hands them to AuthViewModel.
 * SignUpPage keeps the field text and per-field validity flags in remembered state. Typing only
 * checks that a field is non-empty, while losing focus runs the stricter checks. Server-side
 * results come back as AuthViewModel state values, which choose the error text under the email and
 * invitation fields and help decide isFormValid. That value enables SignUpButton, whose click
 * rechecks the fields before calling referralCodeInspector. A loading dialog and a network retry
 * dialog are drawn over the page from view-model state.
 */
package com.lanmemex.app.main.login

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.DialogButton
import com.lanmemex.app.main.components.DialogContentText
import com.lanmemex.app.main.components.DialogTitleText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.IvoryBoxBackground
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import java.util.Locale

/**
 * Preview entry that passes a no-op exit callback and lets authViewModel fall back to its default
 * viewModel() instance.
 */
@Preview
@Composable
fun PreviewSignUpPage() {
    SignUpPage(
        modifier = Modifier,
        onShowSignUp = {}
    )
}

/**
 * onShowSignUp is wired only to the exit button in the corner; sign-up itself goes through
 * authViewModel.
 */
@Composable
fun SignUpPage(
    modifier: Modifier = Modifier,
    onShowSignUp: () -> Unit,
    authViewModel: AuthViewModel = viewModel()
) {
    val scrollState = rememberScrollState()

    // Field text is held with remember, so it survives recomposition but not a rebuilt
    // composition; every field starts empty.
    var inputInvitationCode by remember { mutableStateOf("") }
    var inputEmail by remember { mutableStateOf("") }
    var inputPassword by remember { mutableStateOf("") }
    var inputConfirmPassword by remember { mutableStateOf("") }
    var inputNickname by remember { mutableStateOf("") }

    // 유효성 검사 상태를 유지하는 변수
    var isEmailValidation by remember { mutableStateOf(true) }
    // Validity flags start true so no error text shows before the user touches a field; the form
    // still starts disabled because isFormValid also requires non-empty inputs.
    var isPasswordValidation by remember { mutableStateOf(true) }
    var isConfirmPasswordValidation by remember { mutableStateOf(true) }
    var isNicknameValidation by remember { mutableStateOf(true) }
    var isChecked by remember { mutableStateOf(false) }
    // The remembered starting value is replaced on every recomposition by the combined check
    // below, so this flag only mirrors the other state.
    var isFormValid by remember { mutableStateOf(false) }

    // Server-side referral and email error flags are read once per composition and feed the error
    // texts, the errorVisible arguments and isFormValid.
    val isSignUpReferralCodeError1000 = authViewModel.isSignUpReferralCodeError1000.value
    val isSignUpReferralCodeError1001 = authViewModel.isSignUpReferralCodeError1001.value
    val isSignUpReferralCodeError1002 = authViewModel.isSignUpReferralCodeError1002.value
    val isSignUpEmailError1013 = authViewModel.isSignUpEmailError1013.value
    val isSignUpAlreadyAccountError = authViewModel.isSignUpAlreadyAccountError.value

    // The first true flag wins, so if both 1000 and 1002 are set, message_00 is shown; the text is
    // displayed only when one of the three flags makes errorVisible true.
    val invitationCodeText: String = when {
        isSignUpReferralCodeError1000 -> stringResource(id = R.string.login_sign_up_referral_code_error_message_00)
        isSignUpReferralCodeError1001 -> stringResource(id = R.string.login_sign_up_referral_code_error_message_01)
        isSignUpReferralCodeError1002 -> stringResource(id = R.string.login_sign_up_referral_code_error_message_02)
        else -> stringResource(id = R.string.login_sign_up_referral_code_error_message_02)
    }

    // A failed local format check outranks the server errors. For example, an invalid format
    // together with the already-account flag still shows message1.
    val emailText: String = when {
        !isEmailValidation -> stringResource(id = R.string.login_input_email_error_message1)
        isSignUpAlreadyAccountError -> stringResource(id = R.string.login_input_email_error_message2)
        isSignUpEmailError1013 -> stringResource(id = R.string.login_input_email_error_message3)
        else -> stringResource(id = R.string.login_input_email_error_message1)
    }


    // collectAsState turns the view-model flow into Compose state, so the retry dialog appears or
    // disappears as the flow emits.
    val isRetryDialog by authViewModel.isRetryDialog.collectAsState()

    //유효성 검사로직
    isFormValid =
        isEmailValidation &&
                isPasswordValidation &&
                isConfirmPasswordValidation &&
                isNicknameValidation &&
                isChecked &&
                inputEmail.isNotEmpty() &&
                inputPassword.isNotEmpty() &&
                inputConfirmPassword.isNotEmpty() &&
                inputNickname.isNotEmpty() &&
                !isSignUpReferralCodeError1000 &&
                !isSignUpReferralCodeError1001 &&
                !isSignUpReferralCodeError1002

    // The loading dialog is composed while signUpLoading is true; as a dialog it shows in its own
    // window above the page content composed below.
    if (authViewModel.signUpLoading.value) {
        CircleLoadingDialog()
    }

    // Dismissing only hides the dialog. Retry hides it first and then asks the view model to
    // repeat the sign-up request.
    if (isRetryDialog) {
        Dialog(
            onDismissRequest = {
                authViewModel.hideRetryDialog()
            }
        ) {
            // 커스텀 다이얼로그 UI
            BoxBackground(
                modifier = Modifier.size(width = 286.dp, height = 200.dp),
                color = color(R.color.wkm_white)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {


                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // 제목
                        DialogTitleText(
                            text = "Network Error"
                        )
                        // 설명
                        DialogContentText(
                            text = "Please check your internet connection \n and try again."
                        )
                        // 버튼
                        DialogButton(
                            buttonText = "Retry",
                            onConfirm = {
                                authViewModel.hideRetryDialog()
                                authViewModel.requestRetrySignUp()
                            },
                            buttonHeight = 42.dp,
                            buttonWidth = 94.dp,
                            textLetterSpacing = 8.0
                        )
                    }
                }
            }
        }
    }

    // Children stack in order: background, then the scrolling form, then the exit button, so the
    // button draws on top and stays fixed outside the scroll.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        IvoryBoxBackground(modifier = Modifier.fillMaxSize())

        // The form scrolls vertically, so every field and the sign-up button stay reachable when
        // the screen is shorter than the form.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {

            //이메일 입력창
            InputEmailPart(
                modifier = Modifier
                    .padding(top = 64.dp)
                    .fillMaxWidth(),
                isRequired = true,
                inputEmail = inputEmail,
                errorVisible = !isEmailValidation || isSignUpAlreadyAccountError || isSignUpEmailError1013,
                errorMessage = emailText,
                onValueChanged = { input ->
                    // 한글 입력을 허용하며 빈 공백문자 제거
                    val filteredText = input.replace(" ", "")
                    inputEmail = filteredText
                    isEmailValidation = inputEmail.isNotEmpty()
                },
                onFocusChanged = {
                    if (!it.isFocused) {
                        isEmailValidation = emailValidation(inputEmail)

                    }
                },
                placeholder = SignUpPageLambdas.emailHint,
            )

            // Password follows the same pattern: spaces are removed and non-emptiness is checked
            // while typing, then passwordValidation runs on blur.
            InputPasswordPart(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth(),
                isRequired = true,
                inputPassword = inputPassword,
                errorVisible = !isPasswordValidation,
                errorMessage = stringResource(id = R.string.login_input_password_error_message),
                onValueChanged = { input ->
                    val filteredText = input.replace(" ", "")
                    inputPassword = filteredText
                    isPasswordValidation = (inputPassword.isNotEmpty())
                },
                onFocusChanged = {
                    if (!it.isFocused) {
                        isPasswordValidation = passwordValidation(inputPassword)
                    }
                },

                placeholder = SignUpPageLambdas.passwordHint,

            )

            // The confirmation field reuses the password input component with its own title, text
            // and error message.
            InputPasswordPart(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth(),
                isRequired = true,
                inputTitle = stringResource(id = R.string.avatar_page_input_confirm_password_title),
                inputPassword = inputConfirmPassword,
                errorVisible = !isConfirmPasswordValidation,
                errorMessage = stringResource(id = R.string.login_input_confirm_password_error_message),
                onValueChanged = { input ->
                    val filteredText = input.replace(" ", "")
                    inputConfirmPassword = filteredText
                    isConfirmPasswordValidation = (inputConfirmPassword.isNotEmpty())
                },
                onFocusChanged = {
                    if (!it.isFocused) {
                        // The match is checked only when this field loses focus. Editing the
                        // password afterwards leaves this flag unchanged until the next blur here
                        // or a button press.
                        isConfirmPasswordValidation =
                            inputPassword == inputConfirmPassword

                    }
                },

                placeholder = SignUpPageLambdas.confirmPasswordHint,

            )

            // Nickname uses the same type-then-blur validation, with nicknameValidation applied
            // when focus leaves.
            InputNicknamePart(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth(),
                isRequired = true,
                inputNickname = inputNickname,
                errorVisible = !isNicknameValidation,
                onValueChanged = { input ->
                    val filteredText = input.replace(" ", "")
                    inputNickname = filteredText
                    isNicknameValidation = (inputNickname.isNotEmpty())
                },
                onFocusChanged = {
                    if (!it.isFocused) {
                        isNicknameValidation = nicknameValidation(inputNickname)
                    }
                },

                placeholder = SignUpPageLambdas.nicknameHint,

            )

            // The invitation code is optional and has no local validity flag; its error state
            // comes entirely from the view model's referral flags.
            InputInvitationCodePart(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .fillMaxWidth(),
                inputInvitationCode = inputInvitationCode,
                errorVisible = isSignUpReferralCodeError1000 || isSignUpReferralCodeError1001 || isSignUpReferralCodeError1002,
                errorMessage = invitationCodeText,
                onValueChanged = { input ->
                    val filteredText = input.replace(" ", "")
                    inputInvitationCode =
                        filteredText.uppercase(Locale.ROOT)
                    authViewModel.resetReferralCodeError()
                },
                onFocusChanged = {
                    if (!it.isFocused && inputInvitationCode.isNotEmpty()) {
                        // Uppercasing uses Locale.ROOT so letters map the same on every device
                        // locale. Each edit clears the referral errors, and blur checks only a
                        // non-empty code.
                        authViewModel.referralCodeInspector(inputInvitationCode)
                    }
                },
                placeholder = SignUpPageLambdas.invitationCodeHint,
            )

            // The checkbox state lives here; the callback flips the current value instead of
            // receiving a new one.
            TermsAndPrivacyPolicy(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 18.dp,
                        end = 20.dp
                    )
                    .fillMaxWidth(),
                isChecked = isChecked,
                onCheckedChange = {
                    isChecked = !isChecked
                }
            )

            // Clicks arrive only while isFormValid is true. Email, password, confirm password and
            // nickname are rechecked here in case the last edit never lost focus.
            SignUpButton(
                modifier = Modifier
                    .padding(top = 45.dp, bottom = 51.dp),
                isFormValid,
                onSignUpClick = {
                    //가입하기 버튼 클릭 이벤트

                    isEmailValidation = emailValidation(inputEmail)
                    isPasswordValidation = passwordValidation(inputPassword)
                    isNicknameValidation = nicknameValidation(inputNickname)
                    isConfirmPasswordValidation = inputPassword == inputConfirmPassword
                    if (isEmailValidation && isPasswordValidation && isConfirmPasswordValidation && isNicknameValidation) {
                        //회원가입 처리
                        if (inputInvitationCode.isNotEmpty()) {
                            inputInvitationCode
                        }
                        // The actual sign-up request goes through referralCodeInspector with all
                        // four inputs and true; the outcome returns through the loading, retry and
                        // error states read above.
                        authViewModel.referralCodeInspector(
                            inputInvitationCode,
                            inputEmail,
                            inputPassword,
                            inputNickname,
                            true
                        )
                    }

                }
            )

        }


        // The exit button is aligned to the top start of the outer Box and returns through
        // onShowSignUp.
        ExitButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 20.dp, top = 24.dp),
            onClick = onShowSignUp
        )

    }
}

/**
 * Stateless agreement row: the caller owns isChecked, and this composable only draws the matching
 * icon and reports taps.
 */
@Composable
fun TermsAndPrivacyPolicy(
    modifier: Modifier,
    isChecked: Boolean,
    onCheckedChange: () -> Unit
) {
    val context = LocalContext.current

    val imageResId = if (isChecked) {
        ImageVector.vectorResource(id = R.drawable.ic_checked)
    } else {
        ImageVector.vectorResource(id = R.drawable.ic_unchecked)
    }

    // The row is top-aligned so the checkbox icon lines up with the first line of text if the
    // sentence wraps.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
// 체크박스
        VectorIcon(
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable(
                    indication = null,
                    interactionSource = MutableInteractionSource()
                ) {
                    // The icon is clickable with no indication, so the icon swap is the only
                    // feedback for a tap.
                    onCheckedChange()
                },
            icon = imageResId,
        )

        CommonText(
            text = "I agree to the ",
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 300
        )

        // Tapping "terms" starts an ACTION_VIEW intent with the context from LocalContext, which
        // hands the page to whatever app handles web links.
        CommonText(
            modifier = Modifier.easyClick {
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.service-site.example/terms-of-service")
                    )
                context.startActivity(intent)
            },
            text = "terms",
            fontSize = 14,
            color = color(R.color.wkm_yellow_01),
            fontWeight = 300
        )

        CommonText(
            text = " and ",
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 300
        )

        // The privacy link works the same way as the terms link, with its own page address.
        CommonText(
            modifier = Modifier.easyClick {
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.service-site.example/privacy")
                    )
                context.startActivity(intent)
            },
            text = "privacy policy.",
            fontSize = 14,
            color = color(R.color.wkm_yellow_01),
            fontWeight = 300
        )

    }

}

/**
 * The button's look comes from two inputs. Enabled and pressed gives the navy image with mint
 * text, enabled and idle gives yellow with dark navy, and disabled gives gray with gray text.
 */
@Composable
fun SignUpButton(
    modifier: Modifier,
    isEnabled: Boolean,
    onSignUpClick: () -> Unit
) {

    // The same remembered interaction source is passed to clickable, so collectIsPressedAsState
    // tracks real presses and drives the image and text colour swap.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val buttonImage = if (isEnabled) {
        if (isPressed) painterResource(id = R.drawable.img_button_navy_220)
        else painterResource(id = R.drawable.img_button_yellow_220)
    } else {
        painterResource(id = R.drawable.img_button_gray_220)
    }

    val textColor = if (isEnabled) {
        if (isPressed) colorResource(id = R.color.wkm_mint_02)
        else colorResource(id = R.color.wkm_dark_navy)
    } else {
        colorResource(id = R.color.wkm_gray_07)
    }

    // clickable is disabled when isEnabled is false, so taps on the gray button never reach
    // onSignUpClick; indication is off because the image change shows the press.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .width(220.dp)
            .height(51.dp)
            .paint(painter = buttonImage)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled
            ) {
                // SignUp button 클릭 이벤트
                onSignUpClick()
            },
    ) {

        // The label is centred over the painted background image inside the fixed 220 by 51 dp
        // box.
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = string(R.string.login_sign_up_button_title),
            fontSize = 18,
            color = textColor,
            fontWeight = 400
        )
    }
}
