package com.lanmemex.app.main.login

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.MainActivity
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.DropDownAnimated

@Composable
fun LoginSignUpPage(intent: Intent?, model: AuthViewModel = viewModel()) {
    val context = LocalContext.current

    // login 관련 변수
    var loginSignUpVisible by remember { mutableStateOf(false) }
    var inputLoginVisible by remember { mutableStateOf(false) }
    var findPasswordVisible by remember { mutableStateOf(false) }
    var signUpVisible by remember { mutableStateOf(false) }

    // Notification
    val landingLocation = intent?.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION")
    val landingLocationData = intent?.getStringExtra("EXTRA_NOTIFICATION_LANDING_LOCATION_DATA")

    // 자동 로그인 및 회원가입 에러 관련 변수
    val customErrorMessage = model.customErrorMessage.collectAsState()

    // rooting device 경고 관련 변수
    val isRootingDeviceWarningDialog = model.isRootingDeviceWarningDialog.collectAsState()

    // Recomputed on every recomposition, so an already signed-in user never sees the login and
    // sign-up buttons, whatever was set before.
    loginSignUpVisible = !model.isAlreadySignIn2.value

    // Back key 가 눌렸을 때, 각 Login page 마다 적절한 처리를 한다.
    BackHandler(
        enabled = inputLoginVisible || findPasswordVisible || signUpVisible,
    ) {
        // Back is only intercepted while a sub-page is open. Otherwise the default back handling
        // applies. Closing clears all three pages and shows the buttons again.
        inputLoginVisible = false
        findPasswordVisible = false
        signUpVisible = false
        model.splashStateReset()
        model.loginSignUpButtonVisible()
    }

    // Main page 로 진입
    if (model.signInSuccess2.value) {
        // The notification landing extras are forwarded so MainActivity receives the location that
        // launched this screen.
        Intent(
            context,
            MainActivity::class.java,
        ).also {
            // The location key is always put, even when null. Its data is put only when non-empty,
            // so MainActivity sees the data key absent instead of empty.
            it.putExtra("EXTRA_NOTIFICATION_LANDING_LOCATION", landingLocation)
            if (!landingLocationData.isNullOrEmpty()) {
                it.putExtra(
                    "EXTRA_NOTIFICATION_LANDING_LOCATION_DATA",
                    landingLocationData,
                )
            }
            context.startActivity(it)
        }
        PermissionTest()
    }

    // 회원가입 성공시 main page 진입
    if (model.isRegisterSuccess2.value) {
        // Registration success uses the same hand-off to MainActivity as sign-in success, with the
        // same extras.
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
        PermissionTest()
    }

    // The dialogs and messages come after the pages, so they are composed on top of them.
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

        // 자동 로그인 및 회원가입에 대한 custom error message
        DropDownAnimated(visible = customErrorMessage.value.isNotEmpty()) {
            // The banner is shown only while the error message is non-empty. An empty string hides
            // it.
            CustomErrorMessageBanner(customErrorMessage)
        }

        LoginSignUpButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            loginSignUpVisible = loginSignUpVisible,
            onLogin = {
                model.loginButtonVisible()
                inputLoginVisible = true
                findPasswordVisible = false
                signUpVisible = false
            },
            onSignUp = {
                model.signUpButtonVisible()
                signUpVisible = true
                inputLoginVisible = false
                findPasswordVisible = false
            },
        )

        // Login, find-password and sign-up are kept mutually exclusive: each opening handler
        // clears the other two flags.
        if (inputLoginVisible) {
            // onFindPassword is only reachable while this page is shown, so toggling
            // inputLoginVisible always closes it here.
            LoginPage(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(472.dp),
                onBack = {
                    model.splashStateReset()
                    model.loginSignUpButtonVisible()
                    inputLoginVisible = !inputLoginVisible
                },
                onFindPassword = {
                    model.splashStateReset()
                    findPasswordVisible = !findPasswordVisible
                    inputLoginVisible = !inputLoginVisible
                    signUpVisible = false
                    model.findPasswordButtonVisible()
                },
            )
        }

        if (findPasswordVisible) {
            FindPasswordPage(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(414.dp),
                onBack = {
                    model.splashStateReset()
                    findPasswordVisible = !findPasswordVisible
                },
            )
        }

        if (signUpVisible) {
            SignUpPage(
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(724.dp),
                onBack = {
                    model.splashStateReset()
                    signUpVisible = false
                },
            )
        }

        // splash network error message
        SplashNetworkErrorMessage()
        // open beta message
        OpenBetaMessage()
        // rooting device 경고창
        RootingDeviceWarningDialog(
            visible = isRootingDeviceWarningDialog.value,
            onDismiss = {
                (context as SplashActivity).finish()
            },
        )
        // The dismiss handlers cast context to SplashActivity, so this page must be hosted by
        // SplashActivity. Any other host throws ClassCastException.
        AppUpdateDialog(
            onCancel = {
                (context as SplashActivity).finish()
            },
            onUpdate = {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"),
                ).also {
                    // Opens this package's Play Store details page, then finishes the splash so it
                    // is no longer in the back stack.
                    context.startActivity(it)
                    (context as SplashActivity).finish()
                }
            },
        )
        ServiceMaintenanceDialog(
            onClick = {
                (context as SplashActivity).finish()
            },
        )
    }
}
