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
import com.lanmemex.app.main.EmailAuthActivity
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.whiteBackground
import kotlin.system.exitProcess
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import com.lanmemex.app.main.components.AppBarTypeA_A
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import android.net.Uri
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.MutableState
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.util.color
import com.lanmemex.app.util.vector
import com.lanmemex.app.util.colorGray
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import androidx.compose.material.IconButton
import com.lanmemex.app.main.components.PainterIcon
import com.lanmemex.app.dto.UserPreference
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.util.dpToSp
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.main.viewModels.UserNicknameViewModel
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.permission.RequestPermissionActivity
import com.lanmemex.app.main.components.IvoryBoxBackground

/**
 * Lays out the whole tab: a fixed-height header, a vertically scrolling list of rows separated by
 * 1dp dividers, and overlays drawn above it. It also watches model.logoutComplete and restarts the
 * app when it turns true, so it has to be in composition while a logout is running for that
 * restart to happen.
 */
@Composable
fun AvatarScreen(navController: NavHostController, model: UserViewModel = viewModel()) {
    val context = LocalContext.current
    // Scroll position of the row list only; the header above it sits outside the scroll and stays
    // put.
    val scrollState = rememberScrollState()
    // One read of the preference per composition; every row below gets fields of this same object,
    // so rows never mix values from two different preference loads within one pass.
    val dto = model.userPreference.value
    val tabState = remember {
        mutableStateOf("MY_PAGE_TAB_PROFILE")
    }
    val isAccountResign = remember {
        mutableStateOf(false)
    }
    val isTimeoutError: Boolean by model.isTimeoutError.collectAsState()
    // Asks an unverified user once per visit to verify the e-mail.
    val isEmailAuthRequest = remember {
        // The initial value is read from prefs only on the first composition because of remember,
        // so later pref writes do not reopen the dialog until this screen leaves composition and
        // comes back. A missing key counts as unverified, since the default is false and it is
        // negated.
        mutableStateOf(!LanmeMexApp.prefs.getBoolean("PREF_USER_EMAIL_CERTIFICATION", false))
    }

    // 로그아웃 완료 시 앱을 재시작하는 로직
    if (model.logoutComplete.value) {
        // Resolves the app's own launcher entry from the package manager; when no launch intent
        // exists, launchIntent is null and a null component is passed on.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(
            context.packageName
        )
        // makeRestartActivityTask builds an intent that clears the current task and starts the
        // launch activity as its new root.
        context.startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
        // Ending the process right after that start drops every in-memory object, view models
        // included, so the restarted app begins with no logged-in state left in memory.
        // exitProcess does not return, so nothing below is composed on that pass.
        exitProcess(0)
    }

    // isDialogLoading is collected as state, so the loading dialog appears and disappears as the
    // flow emits true and false.
    if (model.isDialogLoading.collectAsState().value) {
        CircleLoadingDialog()
    }

    // The column is the first child and the network banner and dialogs come after it, so they are
    // drawn on top of the list.
    CommonBox(
        Modifier
            .fillMaxSize()
            .whiteBackground(), false, model) {

        // Two levels: this column holds the pinned header and the inner scrolling column; moving
        // the header into the scroll would let it scroll off screen with the rows.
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

            // Only this column scrolls; the rows keep fixed heights, mostly 44dp, so the list
            // grows with the row count, and the 72dp bottom padding on the resign link leaves
            // empty space after the last item.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The row draws nothing clickable itself; the tap comes from easyClick here, where
                // NavigateToRewardShopHistory(navController) returns a function that is invoked
                // immediately on each tap.
                RewardShopHistoryModule(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .easyClick { NavigateToRewardShopHistory(navController)() }
                )

                // Each divider is a 1dp strip with the gray background applied on top; the same
                // block repeats between every pair of rows below.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // The referral code and its availability both come from the preference;
                // InvitationCodePart decides whether to show the code in full or masked. Unlike
                // the easyClick rows, this row uses clickable, so it gets the default press
                // indication.
                InvitationCodePart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable { NavigateToInvitation(navController)() },
                    invitationCode = dto.referralCode, invitationAvailability = dto.invitationAvailability
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // No click is attached here; EmailPart puts its own click on its arrow, and only
                // when the e-mail is not yet certified.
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

                // Only the nickname text is passed down; the editor is opened from the arrow
                // inside NicknamePart.
                NicknamePart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp), userNickname = dto.name
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // Takes no user data: it always shows the same set label and opens the password
                // editor from its own arrow.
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

                // Reads the connection flag from prefs by itself, so this row does not depend on
                // dto.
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

                // Both flags come from the nested userPreference object; padding replaces the
                // fixed 44dp height used by other rows because this block stacks a title and two
                // toggle rows.
                NotificationPart(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 5.dp)
                        .fillMaxWidth(),
                    energyNotification = dto.userPreference.energyNotification,
                    eventNotification = dto.userPreference.eventNotification,
                )

                // Receives the whole nested preference object; the 100dp box holds the titles, the
                // switch and the days line positioned inside it.
                DoNotDisturbPart(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    disturbNotification = dto.userPreference,
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // Navigation to the notice page is attached here, the same way as on the reward
                // shop row.
                NoticeModule(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .easyClick { NavigateToNotice(navController)() }
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // Terms, privacy and FAQ rows attach their own clicks that open web pages, so no
                // click is added here.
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

                // SendFeedbackEmail(context) builds the action with the current context and the
                // result is invoked on each tap; HelpModule itself only draws.
                HelpModule(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 10.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .easyClick { SendFeedbackEmail(context)() }
                )

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.wkm_gray_01))
                )

                // Shows model.versionName, which AvatarLifeCycle refreshes on every resume.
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

                // The logout button sizes itself to 114 by 33dp; only the top margin is set from
                // here.
                LogoutPart(
                    modifier = Modifier
                        .padding(top = 12.dp)
                )

                // Tapping only flips isAccountResign to true; the confirmation dialog further down
                // does the rest.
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

        // Shown over the list while the flag is true; both buttons clear the flag, so either
        // choice closes the dialog for as long as this screen stays composed.
        if (isEmailAuthRequest.value) {
            // Confirm clears the flag before starting EmailAuthActivity, so returning from that
            // activity does not show the request again; the stored certification pref is not
            // changed here.
            ShowEmailAuthRequestDialog(
                onConfirm = {
                    isEmailAuthRequest.value = false
                    context.startActivity(Intent(context, EmailAuthActivity::class.java))
                },
                onCancel = { isEmailAuthRequest.value = false }
            )
        }

        // 계정해지 버튼 클릭 시 표시되는 계정해지 확인창
        if (isAccountResign.value) {
            // The first lambda runs the delete action built by DeleteAccount(model), and the
            // dialog only calls it after the typed phrase matches. The second closes the dialog,
            // which also drops the typed text because that state lives inside the dialog
            // composable.
            AccountResignConfirmDialog(
                { DeleteAccount(model)() },
                { isAccountResign.value = false }
            )
        }
    }
}


/**
 * Header block: the caller supplies the size and the ivory rounded background through modifier,
 * and the contents are stacked in one column centered in the box.
 */
@Composable
fun AvatarInformation(
    navController: NavHostController,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The app bar is part of the centered column, so its position depends on the column's
            // total height inside the 188dp box rather than on the box's top edge.
            AppBarTypeA_A(navController)

            // The 62dp size matches the avatar icon that UserAvatar draws inside it.
            UserAvatar(modifier = Modifier.size(62.dp))

            // The 169 by 33dp size matches the 169 button images used by ProfileOnExplorer, with a
            // 16dp gap below the avatar.
            ProfileOnExplorer(modifier = Modifier
                .padding(top = 16.dp)
                .width(169.dp)
                .height(33.dp))
        }
    }
}

// Slides the user's nickname in once it is known.
@Composable
fun AvatarTitle(
    modifier: Modifier = Modifier,
    model: UserViewModel = viewModel(),
) {
    // The nickname is read on each composition; an empty string, as before the preference has
    // loaded, keeps the text hidden.
    val name = model.userPreference.value.name

    // Visibility follows name.isNotEmpty(): empty to a name plays the enter, a name back to empty
    // plays the exit. Enter slides down from one full height above on a spring with damping ratio
    // 0.2, which overshoots and bounces; exit slides up over 1000ms.
    AnimatedVisibility(
        modifier = modifier,
        visible = name.isNotEmpty(),
        enter = slideInVertically(
            animationSpec = spring(dampingRatio = 0.2f),
            initialOffsetY = { -it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(durationMillis = 1000),
            targetOffsetY = { -it }
        )
    ) {
        // Drawn at size 20 and weight 700 in dark navy through CommonText.
        CommonText(text = name, fontSize = 20, color = colorDarkNavy(), fontWeight = 700)
    }
}


// Draws the user's avatar; tapping it opens a dialog for picking a new one.
@Composable
fun UserAvatar(modifier: Modifier = Modifier, userViewModel: UserViewModel = viewModel()) {
    // Whether the picker dialog is open; it starts closed each time this avatar enters
    // composition.
    val avatarPickVisibilityState = remember { mutableStateOf(false) }
    // The stored avatar id as a string from the view model; it feeds both the icon drawn below and
    // the picker's starting selection.
    val avatarNumberIdState = userViewModel.selectedAvatar.value
    // Avatar pick dialog 관련
    if (avatarPickVisibilityState.value) {
        // Kept as one lambda per state object, so the Dialog receives the same onDismissRequest
        // across recompositions. Dismissing only closes the dialog; the tapped selection is not
        // saved.
        val dismissDialog = remember(avatarPickVisibilityState) { { avatarPickVisibilityState.value = false } }
        // Everything inside is composed only while the dialog is open, so state remembered in here
        // starts fresh on each opening.
        Dialog(onDismissRequest = dismissDialog) {
            // Pressed state of the done button drives the swap between the yellow and navy button
            // images and between the two text colors.
            val confirmButtonInteractionSource = remember { MutableInteractionSource() }
            val isPressed by confirmButtonInteractionSource.collectIsPressedAsState()
            // 눌림 여부에 따라 box, text color 변경
            val bgImg = if (isPressed) {
                painterResource(id = R.drawable.img_navy_button_114)
            } else {
                painterResource(id = R.drawable.img_yellow_button_114)
            }
            val textColor = if (isPressed) {
                colorResource(id = R.color.wkm_mint_02)
            } else {
                colorResource(id = R.color.wkm_dark_navy)
            }
            // 선택 여부에 따라 avatar icon vector 변경
            val avatarNumberId = remember { mutableStateOf(avatarNumberIdState) }
            // avatarNumberId is seeded from the stored id when the dialog opens and then changed
            // only by taps in the grid. Ids are the strings "1" to "16": the matching avatar gets
            // its full icon and every other one its disabled icon, so with "3" selected avatar03
            // uses ic_avatar_03 and the other fifteen use their _disable drawables. An id outside
            // that range leaves all sixteen disabled.
            val avatar01 = if (avatarNumberId.value == "1") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_01)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_01_disable)
            }
            val avatar02 = if (avatarNumberId.value == "2") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_02)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_02_disable)
            }
            val avatar03 = if (avatarNumberId.value == "3") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_03)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_03_disable)
            }
            val avatar04 = if (avatarNumberId.value == "4") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_04)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_04_disable)
            }
            val avatar05 = if (avatarNumberId.value == "5") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_05)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_05_disable)
            }
            val avatar06 = if (avatarNumberId.value == "6") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_06)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_06_disable)
            }
            val avatar07 = if (avatarNumberId.value == "7") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_07)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_07_disable)
            }
            val avatar08 = if (avatarNumberId.value == "8") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_08)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_08_disable)
            }
            val avatar09 = if (avatarNumberId.value == "9") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_09)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_09_disable)
            }
            val avatar10 = if (avatarNumberId.value == "10") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_10)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_10_disable)
            }
            val avatar11 = if (avatarNumberId.value == "11") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_11)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_11_disable)
            }
            val avatar12 = if (avatarNumberId.value == "12") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_12)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_12_disable)
            }
            val avatar13 = if (avatarNumberId.value == "13") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_13)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_13_disable)
            }
            val avatar14 = if (avatarNumberId.value == "14") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_14)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_14_disable)
            }
            val avatar15 = if (avatarNumberId.value == "15") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_15)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_15_disable)
            }
            val avatar16 = if (avatarNumberId.value == "16") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_16)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_16_disable)
            }
            // Dialog card: ivory image background, 434dp tall, with 28dp side and 36dp top and
            // bottom padding; the weighted spacers above and below the grid split the leftover
            // height evenly.
            Column(
                modifier = Modifier
                    .paint(painter = painterResource(id = R.drawable.img_ivory_box_large))
                    .height(434.dp)
                    .padding(start = 28.dp, top = 36.dp, end = 28.dp, bottom = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title in red shade 6 at weight 700, from a string resource.
                CommonText(
                    text = string(R.string.avatar_page_avatar_pick_dialog_title),
                    fontSize = 18,
                    color = colorRed(6),
                    fontWeight = 700
                )
                Spacer(modifier = Modifier.weight(1f))
                // List of avatars
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each cell has its own interaction source with indication = null, so taps
                    // show no ripple; the selected look comes only from the icon swap.
                    val avatar01InteractionSource = MutableInteractionSource()
                    // remember keyed on the state object returns the same click lambda across
                    // recompositions; it writes only the local selection, not the view model.
                    val avatarClickEffect01 = remember(avatarNumberId) { { avatarNumberId.value = "1" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar01InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect01
                            ),
                        icon = avatar01
                    )
                    // Weighted spacers between four fixed 58dp cells spread them evenly across the
                    // row; the same pattern repeats to give four rows of four for the sixteen
                    // avatars.
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar02InteractionSource = MutableInteractionSource()
                    val avatarClickEffect02 = remember(avatarNumberId) { { avatarNumberId.value = "2" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar02InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect02
                            ),
                        icon = avatar02
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar03InteractionSource = MutableInteractionSource()
                    val avatarClickEffect03 = remember(avatarNumberId) { { avatarNumberId.value = "3" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar03InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect03
                            ),
                        icon = avatar03
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar04InteractionSource = MutableInteractionSource()
                    val avatarClickEffect04 = remember(avatarNumberId) { { avatarNumberId.value = "4" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar04InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect04
                            ),
                        icon = avatar04
                    )
                }
                // 12dp gaps separate the rows of the grid.
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val avatar05InteractionSource = MutableInteractionSource()
                    val avatarClickEffect05 = remember(avatarNumberId) { { avatarNumberId.value = "5" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar05InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect05
                            ),
                        icon = avatar05
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar06InteractionSource = MutableInteractionSource()
                    val avatarClickEffect06 = remember(avatarNumberId) { { avatarNumberId.value = "6" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar06InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect06
                            ),
                        icon = avatar06
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar07InteractionSource = MutableInteractionSource()
                    val avatarClickEffect07 = remember(avatarNumberId) { { avatarNumberId.value = "7" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar07InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect07
                            ),
                        icon = avatar07
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar08InteractionSource = MutableInteractionSource()
                    val avatarClickEffect08 = remember(avatarNumberId) { { avatarNumberId.value = "8" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar08InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect08
                            ),
                        icon = avatar08
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val avatar09InteractionSource = MutableInteractionSource()
                    val avatarClickEffect09 = remember(avatarNumberId) { { avatarNumberId.value = "9" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar09InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect09
                            ),
                        icon = avatar09
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar10InteractionSource = MutableInteractionSource()
                    val avatarClickEffect10 = remember(avatarNumberId) { { avatarNumberId.value = "10" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar10InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect10
                            ),
                        icon = avatar10
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar11InteractionSource = MutableInteractionSource()
                    val avatarClickEffect11 = remember(avatarNumberId) { { avatarNumberId.value = "11" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar11InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect11
                            ),
                        icon = avatar11
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar12InteractionSource = MutableInteractionSource()
                    val avatarClickEffect12 = remember(avatarNumberId) { { avatarNumberId.value = "12" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar12InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect12
                            ),
                        icon = avatar12
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val avatar13InteractionSource = MutableInteractionSource()
                    val avatarClickEffect13 = remember(avatarNumberId) { { avatarNumberId.value = "13" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar13InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect13
                            ),
                        icon = avatar13
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar14InteractionSource = MutableInteractionSource()
                    val avatarClickEffect14 = remember(avatarNumberId) { { avatarNumberId.value = "14" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar14InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect14
                            ),
                        icon = avatar14
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar15InteractionSource = MutableInteractionSource()
                    val avatarClickEffect15 = remember(avatarNumberId) { { avatarNumberId.value = "15" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar15InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect15
                            ),
                        icon = avatar15
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar16InteractionSource = MutableInteractionSource()
                    val avatarClickEffect16 = remember(avatarNumberId) { { avatarNumberId.value = "16" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar16InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect16
                            ),
                        icon = avatar16
                    )
                }
                // This second weighted spacer pushes the done button to the bottom of the card.
                Spacer(modifier = Modifier.weight(1f))
                // updateUserAvatar receives avatarNumberId.value at tap time; closing the dialog
                // afterwards discards that local selection, so the icon below changes only once
                // selectedAvatar in the view model changes.
                Box(
                    modifier = Modifier
                        .width(114.dp)
                        .height(33.dp)
                        .paint(painter = bgImg)
                        .clickable(
                            interactionSource = confirmButtonInteractionSource,
                            indication = null,
                            onClick = {
                                // 선택한 avatar 저장 후 dialog 닫기
                                userViewModel.updateUserAvatar(avatarNumberId.value)
                                avatarPickVisibilityState.value = false
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The label uses the press-dependent text color chosen above, centered in the
                    // 114 by 33dp button.
                    CommonText(
                        modifier = Modifier.align(Alignment.Center),
                        text = string(R.string.common_done),
                        fontSize = 12,
                        color = textColor,
                        fontWeight = 400
                    )
                }
            }
        }
    }
    // The visible avatar follows the stored id through getAvatar, never the dialog's local
    // selection.
    val iconInitialAvatar = getAvatar(avatarNumberIdState)
    val avatarInteractionSource = MutableInteractionSource()
    // Opening the picker only sets the flag; the dialog block at the top of this function composes
    // on the next pass.
    val openDialog = remember(avatarPickVisibilityState) { { avatarPickVisibilityState.value = true } }
    // The click is added to the caller's modifier, so the whole 62dp area opens the picker,
    // without a ripple.
    Box(
        modifier = modifier.clickable(
            interactionSource = avatarInteractionSource,
            indication = null,
            onClick = openDialog
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Avatar first, then the 16dp add badge in the bottom-end corner, so the badge is drawn
        // over the avatar.
        VectorIcon(
            modifier = Modifier.size(62.dp),
            icon = iconInitialAvatar
        )
        VectorIcon(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.BottomEnd),
            icon = ImageVector.vectorResource(id = R.drawable.ic_add_yellow)
        )
    }
}


/**
 * Header profile button: a 169dp image button that swaps between yellow and navy images while
 * pressed and opens a web page through ACTION_VIEW.
 */
@Composable
fun ProfileOnExplorer(modifier: Modifier) {
    // Remembered so the pressed state collected below stays tied to the same source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val context = LocalContext.current

    val painter = if (isPressed) {
        painterResource(R.drawable.img_navy_button_169)
    } else {
        painterResource(R.drawable.img_yellow_button_169)
    }
    val textColor = if (isPressed) {
        colorResource(R.color.wkm_mint_02)
    } else {
        colorResource(R.color.wkm_dark_navy)
    }
    Box(
        modifier = modifier
            .paint(painter)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Opens the user's explorer page, or the explorer home when no referral code is stored
                val prefs = LanmeMexApp.prefs
                // The referral code is read at tap time, not at composition, so a code stored
                // after the screen appeared is still used; a null result from getString becomes an
                // empty string through the elvis operator.
                val code = prefs.getString("PREF_USER_REFERRAL_CODE", "") ?: ""
                val url = if (code.isNotEmpty()) {
                    "https://explorer.app-vendor.example/user/$code"
                } else {
                    "https://explorer.app-vendor.example"
                }
                // FLAG_ACTIVITY_NEW_TASK lets the view activity start even when the context is not
                // an activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The label comes from the resource through the string() extension and uses the
        // press-dependent color.
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = R.string.avatar_page_profile_on_explorer.string(),
            fontSize = 12,
            color = textColor,
            fontWeight = 400
        )
    }
}

/**
 * Reward shop history row: title, spotlight icon, a small new badge and an arrow; it has no click
 * of its own, AvatarScreen adds one.
 */
@Composable
fun RewardShopHistoryModule(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonText(
            text = R.string.my_page_reward_shop_history_title.string(),
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 300
        )
        IconUnit(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp, 20.dp),
            imageVector = R.drawable.ic_spotlight.vector()
        )
        // The badge is fixed at 28 by 18dp on a red background with 5dp rounded corners;
        // wrapContentHeight and wrapContentWidth center the text inside that fixed box.
        CommonText(
            modifier = Modifier
                .padding(start = 4.dp)
                .size(28.dp, 18.dp)
                .background(R.color.wkm_red_01.color(), RoundedCornerShape(5.dp))
                .wrapContentHeight()
                .wrapContentWidth(),
            text = R.string.common_new.string(),
            fontSize = 10,
            color = colorRed(5),
            fontWeight = 600
        )
        // The weighted spacer pushes the arrow to the end of the row.
        Spacer(Modifier.weight(1f))
        VectorIcon(
            modifier = Modifier
                .padding(end = 10.dp)
                .size(24.dp),
            icon = R.drawable.ic_right_gray_arrow.vector()
        )
    }
}

private fun userAvatarLambda10(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun userAvatarLambda11(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}


// Invitation code row of the avatar screen; the code is masked unless it is available.
@Composable
fun InvitationCodePart(
    modifier: Modifier,
    invitationCode: String,
    invitationAvailability: Boolean
){
    // When invitations are available the code is shown as is; otherwise a non-empty code keeps
    // only its first character followed by six asterisks, so "AB12CD" becomes "A******" whatever
    // the code's length, and an empty code shows nothing.
    val invitationCodeNullable = if(invitationAvailability){
        invitationCode
    } else if(invitationCode.isNotEmpty()){
        // substring(0, 1) needs at least one character, which the isNotEmpty check in this branch
        // guarantees.
        invitationCode.substring(0, 1) + "******"
    } else {""}
    // The row's tap target comes from the modifier given by AvatarScreen; the arrow here is only
    // drawn.
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        CommonText(
            text = string(R.string.avatar_page_invitation_code_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 300
        )
        Spacer(modifier = Modifier.weight(1f))
        // UserInvitationCode only renders the text prepared above, masked or not.
        UserInvitationCode(
            modifier = Modifier,
            invitationCode = invitationCodeNullable,
        )
        VectorIcon(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(24.dp),
            icon = vector(R.drawable.ic_right_gray_arrow)
        )
    }
}

/**
 * Plain invitation code text in dark navy; any masking happens in the caller.
 */
@Composable
fun UserInvitationCode(
    modifier: Modifier,
    invitationCode: String,
){
    CommonText(
        modifier = modifier,
        text = invitationCode,
        fontSize = 14,
        color = colorDarkNavy(),
        fontWeight = 300
    )
}


/**
 * E-mail row: title, a check icon when certified, the address with a shimmer placeholder while
 * loading, and an edit arrow when not certified.
 */
@Composable
fun EmailPart(modifier : Modifier, userEmail : String
              , model : UserViewModel = viewModel()
){
    val context = LocalContext.current
    // Read from prefs on each composition; the view model does not supply this flag, so the icon
    // and arrow change only when something else recomposes the row.
    var isEmailCert = LanmeMexApp.prefs.getBoolean("PREF_USER_EMAIL_CERTIFICATION", false)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        CommonText(
            text = string(R.string.avatar_page_email_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 300

        )

        // Certified and uncertified states are exclusive: the check icon appears only in one and
        // the edit arrow only in the other.
        if(isEmailCert){
            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp)
                ,
                imageVector = vector(R.drawable.ic_check_blue2)
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        // Fixed 168dp width with IntrinsicSize.Min height sizes the box to the text's minimum
        // intrinsic height, and that box shimmers while model.loadingShow is true.
        UserEmail(
            modifier = Modifier
                .padding(end = 20.dp)
                .width(168.dp)
                .height(IntrinsicSize.Min)
                .placeholder(
                    visible = model.loadingShow.value,
                    color = colorResource(id = R.color.wkm_gray_01),
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(highlightColor = colorResource(id = R.color.wkm_white))
                )
            ,
            userEmail = userEmail
        )

        // Unverified emails can be edited from here
        if(!isEmailCert){
            VectorIcon(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(24.dp)
                    .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                        // Opens EmailEditActivity with an explicit intent; the row shows a new
                        // address only after the preference is reloaded, for example by
                        // AvatarLifeCycle when this screen resumes.
                        context.startActivity(Intent(context, EmailEditActivity::class.java))
                    }
                ,
                icon = ImageVector.vectorResource(id = R.drawable.ic_right_gray_arrow)
            )
        }
    }
}

/**
 * End-aligned e-mail text in dark navy; sizing and placeholder come from the caller's modifier.
 */
@Composable
fun UserEmail(modifier : Modifier, userEmail : String){
    CommonText(
        modifier = modifier,
        text = userEmail,
        fontSize = 14,
        color = colorDarkNavy(),
        fontWeight = 300,
        textAlign = TextAlign.End
    )
}


/**
 * Nickname row: title, the nickname text with a loading shimmer, and an arrow that opens the
 * nickname editor.
 */
@Composable
fun NicknamePart(
  modifier: Modifier,
  userNickname: String,
  model: UserViewModel = viewModel()
) {
  val context = LocalContext.current

  Row(
    modifier,
    Arrangement.Start,
    Alignment.CenterVertically
  ) {
    CommonText(
      text = string(id = R.string.avatar_page_nickname_title), fontSize = 14, color = colorGray(6),
      fontWeight = 300
    )
    Spacer(modifier = Modifier.weight(1f))
    // padding(0, 0, 20, 0) is start, top, end, bottom, so only a 20dp gap before the arrow; the
    // 168dp width matches the e-mail text so both values line up.
    UserNickname(
      Modifier
        .padding(0.dp, 0.dp, 20.dp, 0.dp)
        .width(168.dp)
        .placeholder(
          visible = model.loadingShow.value,
          color = colorResource(id = R.color.wkm_gray_01),
          shape = RoundedCornerShape(8.dp),
          highlight = PlaceholderHighlight.shimmer(
            highlightColor = colorResource(id = R.color.wkm_white),
          )
        ), userNickname)

    // Arrow opens the nickname editor; no ripple indication
    VectorIcon(
      Modifier
        .size(24.dp)
        .clickable(
          interactionSource = MutableInteractionSource(),
          indication = null
        ) {
          // Coming back from the editor resumes this screen, and AvatarLifeCycle then reloads the
          // preference that supplies userNickname.
          context.startActivity(Intent(context, NicknameEditActivity::class.java))
        },
      icon = ImageVector.vectorResource(id = R.drawable.ic_right_gray_arrow)
    )
  }
}

/**
 * End-aligned nickname text in dark navy; size and placeholder come from the caller.
 */
@Composable
fun UserNickname(modifier: Modifier, userNickname: String) {
  CommonText(
    modifier = modifier, text = userNickname, fontSize = 14, color = colorDarkNavy(),
    fontWeight = 300, textAlign = TextAlign.End
  )
}


// Password and notification sections of the avatar page.
@Composable
fun PasswordPart(
    modifier: Modifier
) {
    val context = LocalContext.current

    // The row only lays out title, label and arrow; the 24dp arrow is its only clickable part,
    // with no ripple.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        CommonText(Modifier, string(R.string.avatar_page_password_title),
            14, colorGray(6), 300)
        Spacer(Modifier.weight(1f))
        // Shows a fixed set label, not any stored password value.
        UserPasswordSet(Modifier.padding(end = 20.dp))
        VectorIcon(Modifier.size(24.dp).clickable(
            interactionSource = MutableInteractionSource(),
            indication = null
        ) {
            // Explicit intent to PasswordEditActivity started from the current context.
            val passwordEditIntent = Intent(context, PasswordEditActivity::class.java)
            context.startActivity(passwordEditIntent)
        }, ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}

/**
 * Renders the fixed password-set label in dark navy.
 */
@Composable
fun UserPasswordSet(
    modifier: Modifier
) {
    CommonText(modifier, string(R.string.avatar_page_password_set),
        14, colorDarkNavy(), 300)
}

/**
 * Notification block: a bold title and two 44dp toggle rows; the flags are passed in, so the
 * switches redraw only when the caller passes changed values.
 */
@Composable
fun NotificationPart(
    modifier: Modifier,
    energyNotification: Boolean,
    eventNotification: Boolean
) {

    Column(modifier) {
        CommonText(Modifier, string(R.string.avatar_page_notifications_title),
            14, colorGray(6), 700)
        // A 2dp gap under the title separates it from the first toggle row.
        EnergyChargingNotificationPart(Modifier.padding(top = 2.dp)
            .fillMaxWidth().height(44.dp),
            energyNotification)
        EventNotificationPart(Modifier.fillMaxWidth()
            .height(44.dp), eventNotification)
    }

}


// Event notification row: a title and a switch image that toggles the setting.
@Composable
fun EventNotificationPart(
    modifier: Modifier = Modifier,
    eventNotification: Boolean,
    userViewModel: UserViewModel = viewModel(),
) {
    // The switch image reflects the eventNotification argument, not local state, so a tap shows a
    // new position only when the caller passes a changed flag.
    val toggleSwitch =
        if (eventNotification) {
            painterResource(R.drawable.ic_toggle_switch_on)
        } else {
            painterResource(R.drawable.ic_toggle_switch_off)
        }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonText(
            text = string(id = R.string.avatar_page_news_norification_title),
            fontSize = 14,
            fontWeight = 300,
            color = colorGray(id = 6)
        )

        Spacer(modifier = Modifier.weight(1f))

        // Sends the inverse of the shown value under the EVENT_NOTIFICATION key; with the switch
        // on, a tap requests false.
        IconButton(
            onClick = {
                // 이벤트 소식 알림 update api
                userViewModel.putUserNotificationStateUpdate(
                    targetString = "EVENT_NOTIFICATION",
                    status = !eventNotification
                )
            },
            modifier = Modifier
                .width(52.dp)
                .height(28.dp),
            content = {
                PainterIcon(
                    modifier = Modifier.placeholder(
                        visible = userViewModel.loadingShow.value,
                        color = colorResource(R.color.wkm_gray_01),
                        shape = RoundedCornerShape(8.dp),
                        highlight = PlaceholderHighlight.shimmer(colorResource(R.color.wkm_white))
                    ),
                    painter = toggleSwitch
                )
            }
        )
    }
}


// Do-not-disturb rows of the avatar screen: the toggle row and the days row.
@Composable
fun DoNotDisturbTimeZonePart(
    modifier: Modifier = Modifier,
    disturbNotification: Boolean,
    model: UserViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
) {
    // Same on and off switch images as the notification rows, chosen from the disturbEnable value
    // passed by DoNotDisturbPart.
    val toggleImage = if (disturbNotification) {
        painterResource(R.drawable.ic_toggle_switch_on)
    } else {
        painterResource(R.drawable.ic_toggle_switch_off)
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer fills the row and pushes the switch to the end of the part.
        Spacer(modifier = Modifier.weight(1f))
        // A tap requests the inverse of disturbEnable under the DISTURB key. Padding is applied
        // before the 52 by 28dp size, so the switch sits 23dp down and 20dp in from the end.
        IconButton(
            onClick = {
                model.putUserNotificationStateUpdate(
                    "DISTURB",
                    !disturbNotification
                )
            },
            modifier = Modifier.padding(0.dp, 23.dp, 20.dp, 0.dp) then Modifier.width(52.dp).height(28.dp)
        ) {
            PainterIcon(modifier = Modifier, painter = toggleImage)
        }
    }
}

/**
 * Days line of the do-not-disturb block: a fixed schedule string and an arrow pushed to the end by
 * a weighted spacer; it has no click of its own.
 */
@Composable
fun DoNotDisturbDays(modifier: Modifier, disturbNotification: UserPreference) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        CommonText(
            modifier = Modifier.padding(0.dp, 0.dp, 20.dp, 0.dp),
            "Every Day    22:00 - 07:00",
            fontSize = 14,
            color = colorDarkNavy(),
            fontWeight = 300
        )
        VectorIcon(
            modifier = Modifier.padding(0.dp, 0.dp, 10.dp, 0.dp).size(24.dp),
            icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow),
        )
    }
}


// Help row: title on the left, arrow icon on the right.
@Composable
fun HelpModule(
    modifier: Modifier
) {
    // No click of its own; AvatarScreen attaches the feedback e-mail action to this row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(
            modifier = Modifier,
            string(R.string.avatar_screen_help_title),
            14,
            colorGray(6),
            300
        )
        Spacer(Modifier.weight(1f))
        IconUnit(
            modifier = Modifier.size(24.dp),
            vector(R.drawable.ic_right_gray_arrow)
        )
    }
}

// Version row: title on the left, version name from the view model on the right.
@Composable
fun VersionPart(
    modifier: Modifier = Modifier,
    model: UserViewModel = viewModel(),
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(modifier = Modifier, string(R.string.avatar_page_version_title), 14, colorGray(6), 300)
        Spacer(Modifier.weight(1f))
        // Empty or stale until getVersionName fills versionName; that call runs on each resume.
        CommonText(modifier = Modifier, model.versionName.value, 14, colorDarkNavy(), 300)
    }
}


// Logout button; its background image and text color follow the press state.
@Composable
fun LogoutPart(modifier: Modifier = Modifier, model: UserViewModel = viewModel()) {
    // Remembered so the pressed state survives recomposition and drives the image and text color
    // below.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    // Pressed shows the navy image with mint text, otherwise yellow with dark navy, the same
    // scheme as the other 114dp buttons in this file.
    val painter =
        painterResource(id = if (isPressed) R.drawable.img_navy_button_114 else R.drawable.img_yellow_button_114)
    val textColor: Color =
        colorResource(id = if (isPressed) R.color.wkm_mint_02 else R.color.wkm_dark_navy)

    // postUserLogout only starts the logout; the restart happens in AvatarScreen once
    // logoutComplete becomes true on the shared view model.
    Box(modifier = modifier
        .width(114.dp)
        .height(33.dp)
        .paint(painter)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                model.postUserLogout()
            }
        )) {

        CommonText(modifier = Modifier.align(Alignment.Center), text = string(R.string.avatar_page_logout),
            fontSize = 12, color = textColor, 400)
    }

}

/**
 * Red resign link text centered in its box; the tap is attached by AvatarScreen and opens the
 * confirmation dialog.
 */
@Composable
fun AccountResignModule(modifier: Modifier) {
    Box(modifier = modifier) {
        CommonText(
            modifier = Modifier.align(Alignment.Center),
            text = string(R.string.my_page_account_resign_title),
            fontSize = 12,
            color = colorRed(6),
            400
        )
    }
}


/**
 * Avatar picker dialog with the same 4 by 4 grid as the one inside UserAvatar, but its ids take
 * the form avatar_01 to avatar_16 and the selection lives in a local var.
 */
@Composable
fun AvatarSelectDialog(
    currentAvatar: String,
    isAvatarPickVisible: Boolean,
    userViewModel: UserViewModel = viewModel(),
) {
    Dialog(
        onDismissRequest = { }
    ) {
        /**
         * ------------------------------------------
         * Variables
         * ------------------------------------------
         */
        val interactionSource = remember { MutableInteractionSource() }
        // Pressed state of the done button switches between navy and yellow images and between
        // mint and dark navy text.
        val isYellowButtonPressed by interactionSource.collectIsPressedAsState()
        val buttonColor = if (isYellowButtonPressed) {
            painterResource(R.drawable.img_navy_button_114)
        } else {
            painterResource(R.drawable.img_yellow_button_114)
        }
        val textColor = if (isYellowButtonPressed) {
            colorResource(R.color.wkm_mint_02)
        } else {
            colorResource(R.color.wkm_dark_navy)
        }
        // Seeded from currentAvatar once; a later change to currentAvatar does not reset it while
        // the dialog stays composed.
        var avatarSelected by remember { mutableStateOf(currentAvatar) }
        /**
         * ------------------------------------------
         * UI
         * ------------------------------------------
         */
        // Ivory Box
        Column(
            Modifier.paint(
                painter = painterResource(id = R.drawable.img_ivory_box_large),
            )
                .height(434.dp)
                .padding(start = 28.dp, top = 36.dp, end = 28.dp, bottom = 36.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // title
            CommonText(
                fontSize = 18,
                text = string(R.string.avatar_page_avatar_pick_dialog_title),
                color = colorRed(6),
                fontWeight = 700,
            )
            Spacer(modifier = Modifier.weight(1f))
            // avatar list
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar1
                val avatar01State = if (avatarSelected == "avatar_01") {
                    R.drawable.ic_avatar_01
                } else {
                    R.drawable.ic_avatar_01_disable
                }
                // Taps write only the local selection, and each cell shows no ripple.
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_01" },
                    icon = ImageVector.vectorResource(id = avatar01State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar2
                val avatar02State = if (avatarSelected == "avatar_02") {
                    R.drawable.ic_avatar_02
                } else {
                    R.drawable.ic_avatar_02_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_02" },
                    icon = ImageVector.vectorResource(id = avatar02State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar3
                val avatar03State = if (avatarSelected == "avatar_03") {
                    R.drawable.ic_avatar_03
                } else {
                    R.drawable.ic_avatar_03_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_03" },
                    icon = ImageVector.vectorResource(id = avatar03State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar4
                val avatar04State = if (avatarSelected == "avatar_04") {
                    R.drawable.ic_avatar_04
                } else {
                    R.drawable.ic_avatar_04_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_04" },
                    icon = ImageVector.vectorResource(id = avatar04State),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar5
                val avatar05State = if (avatarSelected == "avatar_05") {
                    R.drawable.ic_avatar_05
                } else {
                    R.drawable.ic_avatar_05_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_05" },
                    icon = ImageVector.vectorResource(id = avatar05State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar6
                val avatar06State = if (avatarSelected == "avatar_06") {
                    R.drawable.ic_avatar_06
                } else {
                    R.drawable.ic_avatar_06_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_06" },
                    icon = ImageVector.vectorResource(id = avatar06State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar7
                val avatar07State = if (avatarSelected == "avatar_07") {
                    R.drawable.ic_avatar_07
                } else {
                    R.drawable.ic_avatar_07_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_07" },
                    icon = ImageVector.vectorResource(id = avatar07State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar8
                val avatar08State = if (avatarSelected == "avatar_08") {
                    R.drawable.ic_avatar_08
                } else {
                    R.drawable.ic_avatar_08_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_08" },
                    icon = ImageVector.vectorResource(id = avatar08State),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar9
                val avatar09State = if (avatarSelected == "avatar_09") {
                    R.drawable.ic_avatar_09
                } else {
                    R.drawable.ic_avatar_09_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_09" },
                    icon = ImageVector.vectorResource(id = avatar09State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar10
                val avatar10State = if (avatarSelected == "avatar_10") {
                    R.drawable.ic_avatar_10
                } else {
                    R.drawable.ic_avatar_10_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_10" },
                    icon = ImageVector.vectorResource(id = avatar10State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar11
                val avatar11State = if (avatarSelected == "avatar_11") {
                    R.drawable.ic_avatar_11
                } else {
                    R.drawable.ic_avatar_11_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_11" },
                    icon = ImageVector.vectorResource(id = avatar11State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar12
                val avatar12State = if (avatarSelected == "avatar_12") {
                    R.drawable.ic_avatar_12
                } else {
                    R.drawable.ic_avatar_12_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_12" },
                    icon = ImageVector.vectorResource(id = avatar12State),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar13
                val avatar13State = if (avatarSelected == "avatar_13") {
                    R.drawable.ic_avatar_13
                } else {
                    R.drawable.ic_avatar_13_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_13" },
                    icon = ImageVector.vectorResource(id = avatar13State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar14
                val avatar14State = if (avatarSelected == "avatar_14") {
                    R.drawable.ic_avatar_14
                } else {
                    R.drawable.ic_avatar_14_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_14" },
                    icon = ImageVector.vectorResource(id = avatar14State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar15
                val avatar15State = if (avatarSelected == "avatar_15") {
                    R.drawable.ic_avatar_15
                } else {
                    R.drawable.ic_avatar_15_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_15" },
                    icon = ImageVector.vectorResource(id = avatar15State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar16
                val avatar16State = if (avatarSelected == "avatar_16") {
                    R.drawable.ic_avatar_16
                } else {
                    R.drawable.ic_avatar_16_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_16" },
                    icon = ImageVector.vectorResource(id = avatar16State),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // button
            Box(
                Modifier
                    .width(114.dp)
                    .height(33.dp)
                    .paint(buttonColor)
                    .clickable(interactionSource, indication = null) { },
            ) {
                CommonText(
                    Modifier.align(Alignment.Center),
                    text = string(R.string.common_done),
                    fontSize = 12,
                    color = textColor,
                    fontWeight = 400,
                )
            }
        }
    }
}


/**
 * Resign confirmation dialog: title, description, a text field that must hold an exact phrase, a
 * button that turns active on a match, and an underlined cancel link.
 */
@Composable
fun AccountResignConfirmDialog(
    onAccountResignClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The typed text and the match flag are held here, outside the Dialog content, for as long as
    // this composable stays in composition.
    var inputContents by remember { mutableStateOf("") }
    // Tracks whether inputContents equals the required phrase; it gates both the button color and
    // the click.
    var isConfirm by remember { mutableStateOf(false) }

    // Back presses and outside taps call onCancelClick, the same as the cancel link.
    Dialog(onDismissRequest = onCancelClick) {
        BoxBackground(
            Modifier.size(width = 286.dp, height = 440.dp),
            color(R.color.wkm_ivory_01)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 28.dp),
                verticalArrangement = Arrangement.Center
            ) {
                CommonText(
                    text = stringResource(id = R.string.avatar_account_resign_confirm_dialog_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally),
                    fontWeight = 900,
                    fontSize = 18,
                    color = color(id = R.color.wkm_black),
                    textAlign = TextAlign.Center
                )
                CommonText(
                    text = stringResource(id = R.string.avatar_account_resign_confirm_dialog_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally)
                        .padding(top = 24.dp),
                    fontSize = 14,
                    color = color(id = R.color.wkm_black),
                    textAlign = TextAlign.Center
                )
                // The resign button is only enabled once the user has typed the confirmation phrase.
                InputConfirmModule(
                    Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .padding(top = 24.dp),
                    inputContents,
                    {
                        // The match is checked on the new value before it is stored, so the flag
                        // and the text change together. The comparison is exact: the phrase with a
                        // trailing space or different spacing gives false.
                        isConfirm = (it == "탈퇴 하겠습니다")
                        inputContents = it
                    },
                    {
                        // Recomputes the flag on each focus change from the text already stored,
                        // which gives the same result as the last edit did.
                        isConfirm = (inputContents == "탈퇴 하겠습니다")
                    }
                )
                CommonText(
                    text = stringResource(id = R.string.avatar_account_resign_confirm_text_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally)
                        .padding(top = 4.dp),
                    fontSize = 12,
                    fontWeight = 300,
                    color = color(id = R.color.wkm_gray_02),
                    textAlign = TextAlign.Center
                )

                // Red when the phrase matches, gray otherwise; only the look changes here, and the
                // click below checks the flag again.
                val resignButtonColor = if (isConfirm) {
                    color(R.color.wkm_red_01)
                } else {
                    color(R.color.wkm_gray_02)
                }
                // The 20dp top padding is applied after the 45dp height, so it is taken out of
                // that height and the drawn button is shorter than 45dp.
                BoxBackground(
                    Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .padding(top = 20.dp)
                        .clickable {
                            // Taps before a match do nothing; after a match they run
                            // onAccountResignClick, which AvatarScreen wires to DeleteAccount.
                            if (isConfirm) {
                                onAccountResignClick()
                            }
                        },
                    resignButtonColor,
                    10.dp
                ) {
                    CommonText(
                        text = stringResource(id = R.string.avatar_account_resign_confirm_dialog_button_label),
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Center),
                        fontWeight = 700,
                        fontSize = 14,
                        color = color(id = R.color.wkm_ivory_01),
                        textAlign = TextAlign.Center
                    )
                }

                // Cancel uses plain clickable with the default ripple and only calls
                // onCancelClick; the typed text is cleared when the caller removes this dialog
                // from composition.
                CommonText(
                    text = stringResource(id = R.string.common_cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(CenterHorizontally)
                        .padding(top = 20.dp)
                        .clickable {
                            onCancelClick()
                        },
                    fontWeight = 700,
                    fontSize = 14,
                    color = color(id = R.color.wkm_black),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Single-line text field that keeps no state: the caller owns the text and receives every edit and
 * focus change.
 */
@Composable
fun InputConfirmModule(
    modifier: Modifier,
    inputContents: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit
) {
    WhiteBoxBackground(
        modifier = modifier,
        1.5.dp,
        10.dp
    ) {
        // Starts from the ambient text style and replaces only the font size, 12 converted through
        // dpToSp.
        val style = LocalTextStyle.current.copy(fontSize = dpToSp(dp = 12))
        // Transparent background and indicator colors leave only the white box drawn by
        // WhiteBoxBackground around the field.
        TextField(
            value = inputContents,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxSize()
                .onFocusChanged(onFocusChanged),
            textStyle = style,
            placeholder = { Text(stringResource(id = R.string.avatar_account_input_placeholder)) },
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}


/**
 * Builds the wrapper with a new controller from rememberNavController instead of the app's own
 * navigation controller.
 */
@Composable
fun AvatarScreenPreview() {
    AvatarScreenWrapper(rememberNavController())
}

/**
 * Entry point for the tab, in this order: status bar color, the screen itself, then the resume
 * handler.
 */
@Composable
fun AvatarScreenWrapper(navController: NavHostController) {
    // The status bar gets the same ivory color as the header background.
    StatusBarHandler(color(R.color.wkm_ivory_01))
    AvatarScreen(navController)
    // Composed after the screen; it only calls LifecycleEventHandler with the resume logic.
    AvatarLifeCycle()
}

/**
 * Both view models default to viewModel(), so under the same owner they are the instances the rows
 * read from.
 */
@Composable
fun AvatarLifeCycle(userViewModel: UserViewModel = viewModel(), userNicknameViewModel: UserNicknameViewModel = viewModel()) {
    // Reload the user's data each time the screen comes back to the foreground
    LifecycleEventHandler { event ->
        when (event) {
            // Only ON_RESUME loads data: the preference that feeds all rows, the version name for
            // VersionPart and the nickname on the nickname view model; every other event is
            // ignored.
            Lifecycle.Event.ON_RESUME -> {
                userViewModel.getUserPreference()
                userViewModel.getVersionName()
                userNicknameViewModel.getUserNickname()
            }
            else -> {}
        }
    }
}


// Energy charging notification row: title text and a toggle switch that
// updates the user's notification state.
@Composable
fun EnergyChargingNotificationPart(
    modifier: Modifier,
    energyNotification: Boolean,
    model: UserViewModel = viewModel()
) {
    // The switch image follows the energyNotification argument taken from the preference.
    val energyNotiImage = if (energyNotification)
        painterResource(id = R.drawable.ic_toggle_switch_on) else painterResource(
        id = R.drawable.ic_toggle_switch_off
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(
            text = string(R.string.avatar_page_energy_charging_norification_title),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 300
        )
        Spacer(modifier = Modifier.weight(1f))
        // Requests the inverse of the shown value under ENERGY_NOTIFICATION; the switch flips only
        // when the caller passes the changed flag down.
        IconButton(
            onClick = {
                model.putUserNotificationStateUpdate(
                    "ENERGY_NOTIFICATION",
                    !energyNotification
                )
            },
            modifier = Modifier
                .width(52.dp)
                .height(28.dp)
        ) {
            // The shimmer placeholder covers the switch while model.loadingShow is true.
            PainterIcon(
                painter = energyNotiImage,
                modifier = Modifier.placeholder(
                    visible = model.loadingShow.value,
                    color = colorResource(id = R.color.wkm_gray_01),
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(id = R.color.wkm_white)
                    ),
                )
            )
        }
    }
}


// The do-not-disturb section: the title and timezone texts, the time-zone part and the days part.
@Composable
fun DoNotDisturbPart(modifier: Modifier, disturbNotification: UserPreference) {
    // A box whose 100dp height comes from AvatarScreen, with three children placed by alignment:
    // title texts at top start, the switch part at top end and the days line at bottom center.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // 20dp start and 16dp top padding line the titles up with the 20dp start padding of the
        // other rows.
        Column(modifier = Modifier
            .padding(start = 20.dp, top = 16.dp)
            .align(Alignment.TopStart)) {
            CommonText(text = string(R.string.avatar_page_do_not_disturb_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 700,
            )

            CommonText(modifier = Modifier.padding(top = 4.dp),
                text = string(R.string.avatar_page_do_not_disturb_timezone_title),
                fontSize = 14,
                color = colorGray(6),
                fontWeight = 300,
            )
        }


        // Only disturbEnable is passed to the switch part, which is 64dp tall and anchored to the
        // top end of the box.
        DoNotDisturbTimeZonePart(
            modifier = Modifier
                .height(64.dp)
                .align(Alignment.TopEnd),
            disturbNotification.disturbEnable
        )

        // Anchored to the bottom with 5dp padding, below the switch part in the same box.
        DoNotDisturbDays(
            modifier = Modifier
                .padding(bottom = 5.dp)
                .align(Alignment.BottomCenter), disturbNotification = disturbNotification
        )
    }

}


/**
 * Notice row: title and arrow only; the navigation tap comes from AvatarScreen.
 */
@Composable
fun NoticeModule(modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        CommonText(text = string(R.string.avatar_screen_notice_title), fontSize = 14, color = colorGray(6), fontWeight = 300)
        Spacer(modifier = Modifier.weight(1f))
        IconUnit(modifier = Modifier.size(24.dp), imageVector = vector(R.drawable.ic_right_gray_arrow))
    }
}

// 약관
@Composable
fun TermsPart(modifier: Modifier) {
    val context = LocalContext.current
    // The whole row is the tap target, with no ripple; it opens the terms page through an
    // ACTION_VIEW intent.
    Row(
        modifier = modifier.clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/terms-of-service"))
            context.startActivity(intent)
        }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.avatar_page_terms_title), fontSize = 14, color = colorGray(6), fontWeight = 300)
        Spacer(modifier = Modifier.weight(1f))
        VectorIcon(modifier = Modifier.size(24.dp), icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}


// Avatar screen rows: the privacy policy row and the FAQ row.
// Each row is a clickable line of title text and a right arrow that opens a web page.
@Composable
fun PrivacyPolicyPart(modifier : Modifier){
    val context = LocalContext.current
    Row(
        modifier = modifier
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                // Implicit ACTION_VIEW intent for the privacy page; the system chooses the app
                // that handles the link.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.stepapp.example/privacy")
                )
                context.startActivity(intent)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.avatar_page_privacy_policy_title), fontSize = 14, fontWeight = 300, color = colorGray(6))
        Spacer(Modifier.weight(1f))
        VectorIcon(modifier = Modifier.size(24.dp), icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}

/**
 * FAQ row, built the same way as the privacy row but with its own page.
 */
@Composable
fun FaqPart(modifier: Modifier){
    val context = LocalContext.current
    Row(
        modifier = modifier
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                // Implicit view intent for the FAQ page, started from the current context.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.stepapp.example/overview/faq")
                )
                context.startActivity(intent)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.avatar_page_faq_title), fontSize = 14, fontWeight = 300, color = colorGray(6))
        Spacer(Modifier.weight(1f))
        VectorIcon(modifier = Modifier.size(24.dp), icon = ImageVector.vectorResource(R.drawable.ic_right_gray_arrow))
    }
}


/**
 * Banner that slides down when the view model reports a network error and slides back up when the
 * error clears.
 */
@Composable
fun AvatarNetworkErrorMessage(model : UserViewModel = viewModel()) {
    // dampingRatio 0.20f / 1f is 0.2, the same bouncy spring as AvatarTitle; the exit tween lasts
    // 800ms, and both animations move by one full height.
    AnimatedVisibility(
        visible = model.isNetworkError().value,
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> -fullHeight },
            animationSpec = spring(dampingRatio = 0.20f / 1f)
        ),
        exit = slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }, animationSpec = tween(800))
    ) {
        // RoundErrorMessage shows the shared network-error string resource.
        RoundErrorMessage(
            message = string(R.string.common_errors_check_your_network_connect_and_retry)
        )
    }
}

/**
 * Google Fit row: a switch for the stored connection flag; a tap when connected opens the
 * disconnect dialog, and a tap when not connected starts RequestPermissionActivity.
 */
@Composable
fun GoogleFitState(modifier: Modifier = Modifier, model: UserViewModel = viewModel()) {
    val context = LocalContext.current

    // Read from prefs at each composition; the row does not observe this key, so the switch
    // changes only when the row recomposes for another reason, such as a new loadingShow or
    // preference value.
    val isGoogleFitConnected = LanmeMexApp.prefs.getBoolean("PREF_IS_GOOGLE_FIT_CONNECTED", false)
    val switchImage = if (isGoogleFitConnected) painterResource(R.drawable.ic_toggle_switch_on) else painterResource(R.drawable.ic_toggle_switch_off)
    // Local to this row: whether the disconnect dialog is shown.
    var disconnectDialog by remember { mutableStateOf(false) }

    if (disconnectDialog) {
        // Closing the dialog, by its button or by dismissing it, runs this lambda: it hides the
        // dialog and asks the view model to reload the preference.
        GoogleFitDisconnectDialog(
            onClick = {
                disconnectDialog = false
                model.getUserPreference()
            }
        )
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(text = string(R.string.permission_google_fit_connect_title), fontSize = 14, color = colorGray(6), fontWeight = 300)
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            // Connected: confirm before disconnecting; otherwise start the permission flow.
            onClick = {
                when(isGoogleFitConnected) {
                    true -> disconnectDialog = true
                    // Starts RequestPermissionActivity with an explicit intent; this row changes
                    // no state itself.
                    false -> context.startActivity(Intent(context, RequestPermissionActivity::class.java))
                }
            },
            modifier = Modifier
                .width(52.dp)
                .height(28.dp)
        ) {
            // The shimmer placeholder covers the switch while model.loadingShow is true, as on the
            // notification rows.
            PainterIcon(
                painter = switchImage,
                modifier = Modifier.placeholder(
                    visible = model.loadingShow.value,
                    color = colorResource(R.color.wkm_gray_01),
                    shape = RoundedCornerShape(8.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        highlightColor = colorResource(R.color.wkm_white),
                    )
                )
            )
        }
    }
}


/**
 * Disconnect dialog: ivory card with a title, the Google Fit icon, a message and one button;
 * onClick serves both as the dismiss handler and the button action, so every way out runs the same
 * callback.
 */
@Composable
fun GoogleFitDisconnectDialog(onClick: () -> Unit) {
    // Remembered interaction source whose pressed state swaps the button image and text color
    // below.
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

    Dialog(
        onDismissRequest = onClick,
    ) {
        // Fixed 286 by 364dp card; the ivory background fills it and the content column is
        // centered on top.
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

                // 26dp above the button; its 114 by 33dp size matches the button images, and the
                // click shows no ripple.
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
