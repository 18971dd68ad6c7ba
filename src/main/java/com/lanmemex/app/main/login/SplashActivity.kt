/*
 * Runs the app's entry screen: a full-screen splash image under a login button, a sign-up link,
 * the login, find-password and sign-up forms, banners and blocking dialogs. LoginSignUpPage keeps
 * which form is open in remembered local flags, switches them through button callbacks and the
 * back key, and reports each switch to AuthViewModel. Every composable here that defaults its
 * model to viewModel() resolves it in the same activity, so forms, banners and dialogs share one
 * AuthViewModel. A reported sign-in or registration starts MainActivity, then PermissionTest
 * finishes the splash. The input parts and validators serve the forms.
 */
package com.lanmemex.app.main.login

import ad.helper.openbidding.BidmadCommon
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import com.lanmemex.app.R
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.DropDownAnimated
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.dpToSp
import android.util.Patterns
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.main.components.MinimalDefaultButton
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.PPK
import com.lanmemex.app.util.LanmeMexInfo
import com.lanmemex.app.util.colorBlack
import com.lanmemex.app.util.colorBlue
import com.lanmemex.app.util.colorIvory
import java.util.regex.Pattern
import com.lanmemex.app.util.colorSkyBlue
import com.lanmemex.app.util.colorViolet
import android.app.Activity
import androidx.compose.ui.tooling.preview.Preview
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.permission.RequestPermissionActivity
import java.io.File
import kotlin.system.exitProcess
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.main.components.RedBoxBackground

class SplashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so a recreated activity calls the ad SDK initialiser again; the
        // call comes before setContent, so it precedes any composition.
        initAdop()

        setContent {
            // Uses the same ivory colour resource as the page background, so the status bar blends
            // into the splash.
            StatusBarHandler(
                color(R.color.wkm_ivory_01)
            )

            Box(
                modifier = Modifier,
            ) {
                // The activity's launch intent is handed over so notification landing extras can
                // be forwarded to MainActivity after sign-in.
                LoginSignUpPage(
                    intent = intent,
                )
            }
        }
    }

    private fun initAdop() {
        BidmadCommon.initializeSdk(this)
    }
}


/**
 * The callbacks below keep at most one of the three form flags true: each opening path clears the
 * other two, and back clears all. The model defaults to the activity-scoped AuthViewModel that the
 * child composables also fetch.
 */
@Composable
fun LoginSignUpPage(intent: Intent?, model: AuthViewModel = viewModel()) {
    val context = LocalContext.current

    // login 관련 변수
    var loginSignUpVisible by remember { mutableStateOf(false) }
    // Each flag, when true, composes its form over the splash; remember keeps them across
    // recompositions but not across activity recreation.
    var inputLoginVisible by remember { mutableStateOf(false) }
    var findPasswordVisible by remember { mutableStateOf(false) }
    var signUpVisible by remember { mutableStateOf(false) }

    // Notification
    val landingLocation = intent?.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION")
    // Both extras are null when the page gets no intent, as in the preview.
    val landingLocationData = intent?.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA")

    // 자동 로그인 및 회원가입 에러 관련 변수
    val customErrorMessage = model.customErrorMessage.collectAsState()

    // rooting device 경고 관련 변수
    val isRootingDeviceWarningDialog = model.isRootingDeviceWarningDialog.collectAsState()

    // Reassigned on every composition, so the remembered false only holds until the first pass;
    // the button bar is shown exactly while the model says the user is not already signed in.
    loginSignUpVisible = !model.isAlreadySignIn.value

    // Back key 가 눌렸을 때, 각 Login page 마다 적절한 처리를 한다.
    BackHandler(
        enabled = inputLoginVisible || findPasswordVisible || signUpVisible,
    ) {
        // Closes whichever form is open, then the model restores its splash state and shows the
        // login and sign-up buttons again. While no form is open, enabled is false, so back falls
        // through to the system default.
        inputLoginVisible = false
        findPasswordVisible = false
        signUpVisible = false
        model.splashStateReset()
        model.loginSignUpButtonVisible()
    }

    // Main page 로 진입
    if (model.signInSuccess.value) {
        // Keyed on Unit, so the effect starts once when signInSuccess first reads true and later
        // recompositions do not restart it; it runs again only if the flag drops to false and
        // returns.
        LaunchedEffect(Unit) {
            Intent(
                context,
                MainActivity::class.java,
            ).also {
                // The landing location is always copied, even when null, while the landing data is
                // added only when non-empty; an empty data extra therefore reaches MainActivity as
                // absent.
                it.putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION", landingLocation)
                if (!landingLocationData.isNullOrEmpty()) {
                    it.putExtra(
                        "EXTRA_NOTIFICATION_LANDING_LOCATION_DATA",
                        landingLocationData,
                    )
                }
                // LocalContext here is the hosting activity, so starting from it needs no new-task
                // flag.
                context.startActivity(it)
            }
        }
        // PermissionTest may open the permission screen and always finishes this activity once its
        // effect runs, so the splash does not stay behind MainActivity.
        PermissionTest()
    }

    // 회원가입 성공시 main page 진입
    if (model.isRegisterSuccess.value) {
        // A completed registration takes the same route as a sign-in: the same extras go to
        // MainActivity and PermissionTest finishes the splash.
        LaunchedEffect(Unit) {
            Intent(
                context,
                MainActivity::class.java,
            ).also {
                it.putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION", landingLocation)
                if (!landingLocationData.isNullOrEmpty()) {
                    it.putExtra(
                        "EXTRA_NOTIFICATION_LANDING_LOCATION_DATA",
                        landingLocationData,
                    )
                }
                context.startActivity(it)
            }
        }
        PermissionTest()
    }

    // CommonBox receives the model too. Its children use BoxScope alignment and are drawn in
    // order, so the forms and banners sit above the splash image.
    CommonBox(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.wkm_ivory_01)),
        model = model,
    ) {
        // splash background image
        SplashImage(
            modifier = Modifier.fillMaxSize(),
        )

        // Opening login or sign-up first notifies the model, then sets its own flag and clears the
        // other two. The bar itself is visible only while loginSignUpVisible is true.
        LoginSignUpButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            isVisible = loginSignUpVisible,
            onShowLogin = {
                model.loginButtonVisible()
                inputLoginVisible = true
                findPasswordVisible = false
                signUpVisible = false
            },
            onShowSignUp = {
                model.signUpButtonVisible()
                signUpVisible = true
                inputLoginVisible = false
                findPasswordVisible = false
            },
        )

        if (inputLoginVisible) {
            // Both callbacks reset the model's splash state. onShowLogin flips inputLoginVisible,
            // and since this page exists only while that flag is true, the flip closes it.
            // onShowFindPassword flips both flags; opening login cleared findPasswordVisible, so
            // login true/find false becomes login false/find true.
            LoginPage(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(472.dp),
                onShowLogin = {
                    model.splashStateReset()
                    model.loginSignUpButtonVisible()
                    inputLoginVisible = !inputLoginVisible
                },
                onShowFindPassword = {
                    model.splashStateReset()
                    findPasswordVisible = !findPasswordVisible
                    inputLoginVisible = !inputLoginVisible
                    signUpVisible = false
                    model.findPasswordButtonVisible()
                },
            )
        }

        if (findPasswordVisible) {
            // Closing flips findPasswordVisible, which is true while this page exists, so it
            // becomes false; unlike the back key, it does not call loginSignUpButtonVisible.
            FindPasswordPage(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(414.dp),
                onShowFindPassword = {
                    model.splashStateReset()
                    findPasswordVisible = !findPasswordVisible
                },
            )
        }

        if (signUpVisible) {
            // Closing sets signUpVisible to false and resets the splash state, without calling
            // loginSignUpButtonVisible as the back key does.
            SignUpPage(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(724.dp),
                onShowSignUp = {
                    model.splashStateReset()
                    signUpVisible = false
                },
            )
        }

        // The banners are stacked in a column over the pages, so none covers another.
        Column {
            // 자동 로그인 및 회원가입에 대한 custom error message
            DropDownAnimated(isVisible = customErrorMessage.value.isNotEmpty()) {
                // DropDownAnimated shows the banner for any non-empty message. Passing the State
                // itself lets the banner read the latest text.
                CustomErrorMessageBanner(customErrorMessage)
            }
            // splash network error message
            SplashNetworkErrorMessage()
            // open beta message
            OpenBetaMessage()
        }
        // rooting device 경고창
        RootingDeviceWarningDialog(
            isRootingDeviceWarningDialog = isRootingDeviceWarningDialog.value,
            onDismiss = {
                (context as SplashActivity).finish()
            },
        )
        // Cancelling finishes the splash. Updating opens the Play Store listing built from this
        // app's package name, then finishes it. Both casts require the page to be hosted by
        // SplashActivity.
        AppUpdateDialog(
            onCancel = {
                (context as SplashActivity).finish()
            },
            onUpdate = {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"),
                ).also {
                    context.startActivity(it)
                    (context as SplashActivity).finish()
                }
            },
        )
        // The notice's only action finishes the splash activity; whether the dialog shows is read
        // from the model inside it.
        ServiceMaintenanceDialog(
            onClick = {
                (context as SplashActivity).finish()
            },
        )
    }
}


/**
 * Crop scales the splash drawable to cover the whole area while keeping its aspect ratio, trimming
 * whatever overflows.
 */
@Composable
fun SplashImage(
    modifier: Modifier = Modifier,
    model: AuthViewModel = viewModel()
) {
    Image(
        painter = painterResource(id = R.drawable.img_splash),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
    model.appStateExamine()
}

/**
 * The button pair slides in from below and out downward as isVisible changes. The login button
 * swaps its background image and label colour while pressed; the sign-up link under it only
 * forwards clicks.
 */
@Composable
fun LoginSignUpButton(
    modifier: Modifier,
    isVisible: Boolean,
    onShowLogin: () -> Unit,
    onShowSignUp: () -> Unit
) {
    // One remembered interaction source is shared by the clickable and the pressed-state reader,
    // which is how a press on the login button is observed here.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val buttonImage: Painter
    val textColor: Color
    if (isPressed) {
        buttonImage = painterResource(id = R.drawable.img_button_navy_220)
        textColor = colorResource(id = R.color.wkm_mint_02)
    } else {
        buttonImage = painterResource(id = R.drawable.img_button_yellow_220)
        textColor = colorResource(id = R.color.wkm_dark_navy)
    }

    // An offset of it means one full content height, so the bar enters from just below its final
    // place and leaves the same way; the exit lasts 150 ms.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = slideInVertically(
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(150, easing = FastOutLinearInEasing),
            targetOffsetY = { it }
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .width(220.dp)
                    .height(51.dp)
                    .paint(buttonImage)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onShowLogin
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CommonText(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = string(R.string.login_button_title),
                    fontSize = 18,
                    color = textColor,
                    fontWeight = 400
                )
            }
            // indication is null on both controls, so neither shows the default ripple; the login
            // button's feedback comes only from the image and colour swap.
            CommonText(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 32.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = onShowSignUp
                    ),
                text = string(R.string.login_sign_up_button_title),
                fontSize = 16,
                color = colorGray(8),
                fontWeight = 400
            )
        }
    }
}


// Password input field with its visibility toggle, title, required marker and error line.
@Composable
fun InputPasswordPart(
    modifier: Modifier,
    isRequired: Boolean = false,
    inputTitle: String = stringResource(R.string.login_input_password_title),
    inputPassword: String,
    errorVisible: Boolean = false,
    errorMessage: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
) {
    // Visibility is private to each instance and starts hidden. The icon shows the hide glyph
    // while the text is visible and the show glyph while it is masked.
    var passwordVisible by remember { mutableStateOf(false) }
    val passwordVisibleIcon = if (passwordVisible) {
        ImageVector.vectorResource(R.drawable.ic_password_hide)
    } else {
        ImageVector.vectorResource(R.drawable.ic_password_show)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With isRequired, the title is followed by a red asterisk in a 22 dp row; otherwise only
        // the title is shown, with the same start padding.
        if (isRequired) {
            Row(
                modifier = Modifier
                    .padding(start = 22.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CommonText(
                    text = inputTitle,
                    fontSize = 14, color = colorGray(6), fontWeight = 500, italic = false,
                    textAlign = TextAlign.Center,
                )
                CommonText(
                    modifier = Modifier.padding(start = 2.dp),
                    text = "*",
                    fontSize = 20, color = colorRed(6), fontWeight = 500, italic = false,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            CommonText(
                modifier = Modifier.padding(start = 22.dp),
                text = inputTitle,
                fontSize = 14, color = colorGray(6), fontWeight = 500, italic = false,
            )
        }
        WhiteBoxBackground(
            modifier = Modifier
                .padding(top = 4.dp, start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .height(48.dp),
            borderWidth = 1.5.dp,
            radius = 10.dp,
        ) {
            // The field shows inputPassword, reports edits through onValueChanged and passes focus
            // changes straight to onFocusChanged, so the caller owns both the text and any
            // reaction to focus.
            val textFieldModifier = Modifier
                .fillMaxSize()
                .onFocusChanged(onFocusChanged)
            val textStyle = LocalTextStyle.current.copy(fontSize = 12.dpToSp())
            val colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
            // ImeAction.Next makes the keyboard's action key move focus forward instead of
            // submitting.
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
            )
            // Masking is only visual: the caller's value stays plain text, and
            // PasswordVisualTransformation draws each character as a bullet while hidden.
            val visualTransformation =
                if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()

            TextField(
                value = inputPassword,
                onValueChange = onValueChanged,

                modifier = textFieldModifier,
                textStyle = textStyle,
                placeholder = placeholder,
                keyboardOptions = keyboardOptions,
                visualTransformation = visualTransformation,
                maxLines = 1,
                colors = colors,
            )

            // The toggle is drawn after the field in the same box and aligned to its end, so it
            // overlays the input's right edge. Its 40 by 34 dp hit area has no ripple.
            VectorIcon(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 4.dp)
                    .width(40.dp)
                    .height(34.dp)
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { passwordVisible = !passwordVisible },
                    ),
                icon = passwordVisibleIcon,
            )
        }

        // The error line appears only when the caller sets errorVisible; its text comes from
        // errorMessage.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier.padding(top = 4.dp, start = 20.dp),
                errorMessage = errorMessage,
            )
        }
    }
}


/**
 * Unlike the other input parts, this one has no required variant and always shows the plain title.
 * The caller owns the text, the focus reaction and whether the error line shows.
 */
@Composable
fun InputInvitationCodePart(
    modifier: Modifier,
    inputInvitationCode: String,
    errorVisible: Boolean = false,
    errorMessage: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonText(
            modifier = Modifier.padding(start = 22.dp),
            text = string(R.string.login_input_invitation_code_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 500,
        )

        WhiteBoxBackground(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 4.dp,
                )
                .fillMaxWidth()
                .height(48.dp)
            ,
            borderWidth = 1.5.dp,
            radius = 10.dp
        ) {
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged)
                ,
                value = inputInvitationCode,
                onValueChange = onValueChanged,
                maxLines = 1,
                textStyle = LocalTextStyle.current.copy(fontSize = dpToSp(12)),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                placeholder = placeholder,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
            )
        }

        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 4.dp,
                ),
                errorMessage = errorMessage
            )
        }
    }
}


// Nickname input field with an optional required mark and error message.

@Composable
fun InputNicknamePart(
    modifier: Modifier,
    isRequired: Boolean = false,
    inputNickname: String,
    errorVisible: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: @Composable (() -> Unit)? = null
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (isRequired) {
            Row(
                modifier = Modifier
                    .padding(22.dp, 0.dp, 0.dp, 0.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                CommonText(
                    text = string(R.string.login_input_nickname_title),
                    fontSize = 14,
                    color = colorGray(6),
                    fontWeight = 500
                )

                // 필수항목 red point
                CommonText(
                    modifier = Modifier.padding(2.dp, 0.dp, 0.dp, 0.dp),
                    text = "*",
                    fontSize = 20,
                    color = colorRed(6),
                    fontWeight = 500
                )
            }
        } else {
            CommonText(
                modifier = Modifier
                    .padding(22.dp, 0.dp, 0.dp, 0.dp),
                text = string(R.string.login_input_nickname_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 500
            )
        }

        WhiteBoxBackground(
            modifier = Modifier
                .padding(20.dp, 4.dp, 20.dp, 0.dp)
                .fillMaxWidth()
                .height(48.dp),
            borderWidth = 1.5.dp,
            radius = 10.dp
        ) {
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged),
                value = inputNickname,
                placeholder = placeholder,
                onValueChange = onValueChanged,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = dpToSp(12),
                ),
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
        }

        // The nickname error text is fixed to a resource string. Callers only choose whether it
        // appears, since this part takes no errorMessage parameter.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier
                    .padding(20.dp, 4.dp, 0.dp, 0.dp),
                stringResource(R.string.login_input_nickname_error_message)
            )
        }
    }
}


// 커스텀 에러 메시지 컴포넌트
@Composable
fun InputErrorMessagePart(modifier: Modifier, errorMessage: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is pinned to the row's top with 2 dp padding, so a message that wraps keeps the
        // icon beside its first line rather than centred on the whole block.
        VectorIcon(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = 2.dp)
                .size(15.dp),
            icon = ImageVector.vectorResource(R.drawable.ic_error2)
        )
        CommonText(
            modifier = Modifier.padding(start = 2.dp),
            text = errorMessage,
            fontSize = 12,
            color = colorRed(6),
            fontWeight = 300
        )
    }
}

// 네트워크 오류
@Composable
fun SplashNetworkErrorMessage(model: AuthViewModel = viewModel()) {
    // Shown while the model's network-error state is true. The entry spring, with damping 0.2,
    // overshoots and settles, giving a bounce; the exit slides down over 800 ms.
    AnimatedVisibility(
        visible = model.isNetworkError().value,
        modifier = Modifier,
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = spring(dampingRatio = 0.2f)
        ),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(800)
        )
    ) {
        ShadowBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 24.dp, vertical = 4.dp),
            color = colorBlack(),
            radius = 35.dp,
        ) {
            CommonText(
                Modifier.padding(horizontal = 8.dp),
                "네트워크 상태를 확인해주세요",
                fontSize = 12,
                color = colorIvory(),
                fontWeight = 300
            )
        }
    }
}

// 이메일 유효 양식 체크
fun emailValidation(inputEmail: String): Boolean {
    return if (inputEmail.isNotEmpty() && inputEmail.isNotBlank()) {
        Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()
    } else true
}

// 비밀번호 유효 양식 체크
fun passwordValidation(inputPassword: String): Boolean {
    return if (inputPassword.isNotEmpty() && inputPassword.isNotBlank()) {
        // Only length is checked, and every character counts: "abcdefg" (7) fails, "abcdefgh" (8)
        // passes, and an all-space string skips the check and counts as valid.
        inputPassword.length >= 8
    } else true
}

// 닉네임 길이 체크
// 닉네임 특수문자 체크
// 닉네임 공백 체크
fun nicknameValidation(inputNickname: String): Boolean {
    return if (inputNickname.isNotEmpty() && inputNickname.isNotBlank()) {
        // Counts which of three rules the nickname breaks: 16 or more characters, any listed
        // special character, or any whitespace. find() looks for a match anywhere, and
        // Boolean.compareTo(false) turns a match into 1 and no match into 0, so the fold sums
        // broken rules; "hello world" breaks only the whitespace rule and scores 1.
        val matchingCount = ArrayList<String>().apply {
            add(".{16,}")
            add("[₩~,.?\"'`\\[\\]!@#\$%^&*(){}\\\\\\-+=\\/:><]")
            add("[\\s]")
        }.fold(0) { total, pattern ->
            total + Pattern.compile(pattern).matcher(inputNickname).find().compareTo(
                false
            )
        }
        // Valid only when no rule is broken, so the longest accepted nickname has 15 characters;
        // whitespace-only input never reaches the rules and counts as valid.
        matchingCount == 0
    } else true
}

// 오픈 베타 메시지
@Composable
fun OpenBetaMessage(model: AuthViewModel = viewModel()) {

    // Shown while the model's open-beta flag is true, with the same bouncing entry and slow exit
    // as the network banner. The row splits its width 7:3 between text and arrow button.
    AnimatedVisibility(
        visible = model.isOpenBetaMessage().value,
        modifier = Modifier,
        enter = slideInVertically(
            initialOffsetY = { it },
            animationSpec = spring(dampingRatio = 0.2f)
        ),
        exit = slideOutVertically(
            targetOffsetY = { it },
            animationSpec = tween(800)
        )
    ) {
        ShadowBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 24.dp, vertical = 4.dp),
            color = colorBlack(),
            radius = 35.dp,
        ) {
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .weight(7f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    CommonText(
                        text = "오픈 베타 서비스에 참여하세요!",
                        fontSize = 12,
                        color = colorIvory(),
                    )
                }
                Box(Modifier.weight(3f), contentAlignment = Alignment.CenterStart) {
                    // Tapping the arrow hides the banner through the model and stores a value
                    // under PPK.OPEN_BETA_MESSAGE in LanmeMexInfo.
                    MinimalDefaultButton(
                        onClick = {
                            model.setOpenBetaMessage(false)
                            LanmeMexInfo.setValue(PPK.OPEN_BETA_MESSAGE, "run join")
                        },
                        btnImageId = R.drawable.ic_arrow_right,
                    )
                }
            }
        }
    }
}

// 루팅된 기기 경고
@Composable
fun RootingDeviceWarningDialog(isRootingDeviceWarningDialog: Boolean, onDismiss: () -> Unit) {
    // Composed only while the flag is true. Dismissing by back press or outside tap and pressing
    // the close button all call onDismiss, which the splash page maps to finishing the activity.
    if (isRootingDeviceWarningDialog) {
        Dialog(
            onDismissRequest = onDismiss,
            content = {
                ShadowBox(
                    Modifier
                        .fillMaxWidth()
                        .height(180.dp),
                    color = colorIvory()
                ) {
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.SpaceAround,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CommonText(
                            text = "루팅된 기기가 감지되었습니다",
                            fontWeight = 600
                        )
                        CommonText(text = "루팅된 기기는 토큰을 안전하게 사용할 수 없어요")
                        Row {
                            MinimalDefaultButton(
                                text = "종료",
                                bgColor = colorBlack()
                            ) {
                                // Where a su binary or superuser app exists, this button ends the
                                // process. Otherwise it only stores the skip value under the
                                // warning-count key and does not call onDismiss.
                                if (isRootingDevice) exitApp() else LanmeMexInfo.setValue(
                                    PPK.ROOTING_DEVICE_WARNING_COUNT,
                                    LanmeMexInfo.ROOTING_DEVICE_WARNING_COUNT_SKIP
                                )
                            }
                            MinimalDefaultButton(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                text = "닫기", textColor = colorBlue()
                            ) { onDismiss() }
                        }
                    }
                }
            }
        )
    }
}


@Composable
fun AppUpdateDialog(
    onCancel: () -> Unit,
    onUpdate: () -> Unit,
    model: AuthViewModel = viewModel()
) {
    // Collected as state, so the dialog appears and disappears as the model's flag changes.
    val showUpdate by model.isShowUpdateDialog.collectAsState()

    if (showUpdate) {
        // An empty onDismissRequest ignores back presses and outside taps, so the two buttons are
        // the only way out.
        Dialog(
            onDismissRequest = {}
        ) {
            ShadowBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                color = colorIvory(1)
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    UpdateTitle("업데이트가 필요합니다.", Modifier.padding(bottom = 24.dp))


                    Row {
                        // Weights 0.3 and 0.6 split the space left after the 10 dp gap in a 1:2
                        // ratio, so the close button is half as wide as the update button.
                        NoticeBtn("닫기", 0.3f, resOfGrayBtn(), onCancel)
                        Space(10)
                        NoticeBtn("업데이트 하러 가기", 0.6f, listOf(colorViolet(), colorSkyBlue()), onUpdate)
                    }
                }
            }
        }
    }
}

@Composable
fun ServiceMaintenanceDialog(
    onClick: () -> Unit,
    model: AuthViewModel = viewModel()
) {
    // The collected time is both the trigger and the shown text: any non-empty value opens the
    // blocking dialog and is printed at the end of its detail line.
    val serviceMaintenanceTime by model.serviceMaintenanceTime.collectAsState()

    // An empty maintenance time means the service is available
    if (serviceMaintenanceTime.isNotEmpty()) {
        // Like the update dialog, it ignores back presses and outside taps, so the confirm button
        // is the only way to close it.
        Dialog(
            onDismissRequest = {}
        ) {
            ShadowBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                color = colorIvory()
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    UpdateTitle(
                        "서버 점검 중입니다.", Modifier.padding(bottom = 24.dp),
                        "안정적인 서비스를 제공하기 위해 점검 중입니다. 이용에 불편을 드려 죄송합니다.",
                        "서비스 복구 예상 시간 : $serviceMaintenanceTime"
                    )


                    Row {
                        NoticeBtn("확인", 0.6f, listOf(colorViolet(), colorSkyBlue()), onClick)
                    }
                }
            }
        }
    }
}


var openBetaMessage = ""


@Composable
@Preview(showBackground = true)
fun SplashPreview() {
    Box {
        // Passing null exercises the no-intent path, where both landing extras are null.
        LoginSignUpPage(null)
    }
}

// Opens the permission request screen if permissions or Google Fit are not yet granted,
// then closes the current activity.
@Composable
fun PermissionTest(){
    val context = LocalContext.current
    // Runs once when composed. Both preference flags default to false when missing, so a fresh
    // install opens the permission screen; with both flags true, nothing is started and only the
    // finish runs. The cast requires the composable to be hosted by an activity.
    LaunchedEffect(Unit) {
        if (!LanmeMexApp.prefs.getBoolean("PREF_IS_REQUEST_PERMISSION",false)) {
            context.startActivity(Intent(context, RequestPermissionActivity::class.java))
        }else if (!LanmeMexApp.prefs.getBoolean("PREF_IS_GOOGLE_FIT_CONNECTED",false)) {
            context.startActivity(Intent(context, RequestPermissionActivity::class.java))
        }
        (context as Activity).finish()
    }


}


// Email input: a title (with a "*" marker when required), a single-line text field
// with an optional placeholder, and an optional error message below it.
@Composable
fun InputEmailPart(
    modifier: Modifier,
    isRequired: Boolean = false,
    inputEmail: String,
    errorVisible: Boolean = false,
    errorMessage: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (isRequired) {

            Row(
                modifier = Modifier
                    .padding(start = 22.dp)
                    .height(22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                CommonText(
                    text = string(R.string.login_input_email_title),
                    fontSize = 14,
                    color = colorGray(6),
                    fontWeight = 500,
                    textAlign = TextAlign.Center
                )

                CommonText(
                    modifier = Modifier.padding(start = 2.dp),
                    text = "*",
                    fontSize = 20,
                    color = colorRed(6),
                    fontWeight = 500,
                    textAlign = TextAlign.Center
                )

            }

        } else {

            CommonText(
                modifier = Modifier.padding(start = 22.dp),
                text = string(R.string.login_input_email_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 500
            )

        }

        WhiteBoxBackground(
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                .fillMaxWidth()
                .height(48.dp),
            borderWidth = 1.5.dp,
            radius = 10.dp
        ) {

            // KeyboardType.Email only offers an email-friendly keyboard and does not check the
            // format; emailValidation in this file does that check.
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged),
                value = inputEmail,
                onValueChange = onValueChanged,
                textStyle = LocalTextStyle.current.copy(fontSize = dpToSp(12)),
                placeholder = placeholder,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1
            )

        }

        if (errorVisible)
            InputErrorMessagePart(
                modifier = Modifier.padding(start = 20.dp, top = 4.dp),
                errorMessage = errorMessage
            )

    }
}


/** Where root tools are installed on a rooted device. */
private val ROOTING_PATHS = listOf("/system/xbin/su", "/system/bin/su", "/sbin/su", "/system/app/Superuser.apk")

/** True on a rooted device: the su binary or a superuser app is installed. */
val isRootingDevice: Boolean by lazy { ROOTING_PATHS.any { File(it).exists() } }

/** Closes every activity of the app and ends its process. */
fun exitApp() {
    exitProcess(0)
}

// 자동 로그인 및 회원가입 에러 메시지
@Composable
fun CustomErrorMessageBanner(customErrorMessage: State<String>) {
    // Later Box children draw on top, so the red background fills the 46 dp box and the icon row
    // sits over it. Reading value here means a changed message recomposes this banner.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth()
            .height(46.dp)
    ) {
        RedBoxBackground(Modifier.fillMaxSize())
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VectorIcon(modifier = Modifier.padding(start = 16.dp), ImageVector.vectorResource(R.drawable.ic_error))
            CommonText(modifier = Modifier.padding(horizontal = 8.dp), text = customErrorMessage.value, fontSize = 15, fontWeight = 300)
        }
    }
}

// 업데이트/점검 안내 제목과 본문
@Composable
fun UpdateTitle(title: String, modifier: Modifier = Modifier, message: String = "", detail: String = "") {
    // The message and detail lines appear only when non-empty: the update dialog passes a title
    // alone, while the maintenance dialog fills all three.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        CommonText(text = title, fontSize = 16, fontWeight = 600)
        if (message.isNotEmpty()) CommonText(modifier = Modifier.padding(top = 8.dp), text = message, fontSize = 12, textAlign = TextAlign.Center)
        if (detail.isNotEmpty()) CommonText(modifier = Modifier.padding(top = 4.dp), text = detail, fontSize = 12, textAlign = TextAlign.Center)
    }
}

/** The colours of the gray "close" button. */
fun resOfGrayBtn(): List<Color> = listOf(colorGray(4), colorGray(6))

// 공지 다이얼로그 버튼: 가로 비율만큼 넓고, 색 목록의 그라데이션으로 칠한다.
@Composable
fun RowScope.NoticeBtn(text: String, widthRatio: Float, colors: List<Color>, onClick: () -> Unit) {
    // Must be called inside a Row, since weight comes from RowScope; widthRatio is a weight
    // relative to its siblings' weights, not a fraction of the screen. The gradient runs left to
    // right through the given colours inside a 20 dp rounded shape, and onClick is handed to
    // easyClick.
    Box(
        modifier = Modifier
            .weight(widthRatio)
            .height(40.dp)
            .background(Brush.horizontalGradient(colors), RoundedCornerShape(20.dp))
            .easyClick(onClick),
        contentAlignment = Alignment.Center,
    ) {
        CommonText(text = text, fontSize = 14, color = colorWhite())
    }
}

/** A horizontal gap of [width] dp. */
@Composable
fun Space(width: Int) {
    Spacer(Modifier.width(width.dp))
}
