package com.lanmemex.app.main.tabHome

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.ShowEmailAuthRequestDialog
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.whiteBackground
import kotlin.system.exitProcess

@Composable
fun AvatarScreen(navController: NavHostController, model: UserViewModel = viewModel()) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Reads the current user data once per composition. Every row below takes its fields from this
    // single value.
    val dto = model.userPreference.value
    val tabState = remember {
        mutableStateOf("MY_PAGE_TAB_PROFILE")
    }
    // Holds the visibility of the resign confirmation dialog. Because it uses remember rather than
    // rememberSaveable, an open dialog closes after a configuration change such as rotation.
    val isAccountResign = remember {
        mutableStateOf(false)
    }
    val isTimeoutError: Boolean by model.isTimeoutError.collectAsState()

    // 로그아웃 완료 시 앱을 재시작하는 로직
    if (model.logoutComplete.value) {
        // If the package has no launch intent, this is null and the restart intent is built with a
        // null component.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )
        // The restart activity is started before the process is killed. Reversing the order would
        // exit without relaunching. A new task clears the old back stack so the user cannot
        // navigate back into the logged-out screens.
        context.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
        // Ending the process drops all in-memory session state, so the relaunched app starts from
        // a cold state rather than reusing cached user data.
        exitProcess(0)
    }

    // Shown on top of the screen for as long as the model reports a dialog-level load in progress.
    if (model.isDialogLoading.collectAsState().value) {
        CircleLoadingDialog()
    }

    CommonBox(
        whiteBackground(
            modifier = Modifier
                .fillMaxSize()
        ), false, model) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 상단 아바타 정보 영역
            AvatarInformation(
                navController,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(188.dp)
                    .background(
                        colorResource(R.color.wkm_ivory_01),
                        RoundedCornerShape(
                            bottomEnd = 40.dp,
                            bottomStart = 40.dp
                        )
                    )
            )

            // Only this inner column scrolls. The 188dp header above it stays fixed while the
            // settings rows move beneath it.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RewardShopHistoryModule(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .easyClick { rewardShopClick(navController)() }
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // Receives both the referral code and whether inviting is currently available, so
                // the row can reflect either state.
                InvitationCodePart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable { invitationClick(navController)() },
                    dto = dto.referralCode, invitationEnable = dto.invitationAvailability
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                EmailPart(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp), userEmail = dto.email
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                NicknamePart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp), dto = dto.name
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                PasswordPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                GoogleFitState(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // Unlike the other rows, this one has no fixed height, so it grows with its
                // content between the 16dp top and 5dp bottom padding.
                NotificationPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 5.dp)
                        .fillMaxWidth(),
                    powerState = dto.userPreference.energyNotification,
                    eventState = dto.userPreference.eventNotification,
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                NoticeModule(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .easyClick { noticeClick(navController)() }
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                TermsPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                PrivacyPolicyPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                FaqPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                HelpModule(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .easyClick { helpClick(context)() }
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                VersionPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                LogoutPart(
                    modifier = Modifier
                        .padding(top = 12.dp)
                )

                // The 72dp bottom padding adds empty space after the last item, so the list can
                // scroll that far past it.
                AccountResignModule(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 72.dp)
                        .height(24.dp)
                        .easyClick { isAccountResign.value = true }
                )
            }
        }

        // 네트워크 오류 안내
        AvatarNetworkErrorMessage()

        // Composed after the main column inside the same box, so it draws above the settings list
        // when shown.
        ShowEmailAuthRequestDialog()

        // 계정해지 버튼 클릭 시 표시되는 계정해지 확인창
        if (isAccountResign.value) {
            // The first handler confirms account resignation through the model. The second only
            // clears the flag, which removes the dialog on the next recomposition.
            AccountResignConfirmDialog(
                { accountResignConfirmClick(model)() },
                { isAccountResign.value = false }
            )
        }
    }
}
