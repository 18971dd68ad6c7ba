package com.lanmemex.app.main.login

import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.MinimalDefaultButton
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.util.PPK
import com.lanmemex.app.util.LanmeMexInfo
import com.lanmemex.app.util.colorBlack
import com.lanmemex.app.util.colorBlue
import com.lanmemex.app.util.colorIvory
import com.lanmemex.app.util.colorRed
import java.util.regex.Pattern

// 커스텀 에러 메시지 컴포넌트
@Composable
fun InputErrorMessagePart(modifier: Modifier, errorMessage: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Aligning to the top with 2dp padding keeps the icon beside the first line when the
        // message wraps.
        VectorIcon(
            modifier = Modifier
                .align(Alignment.Top)
                .padding(top = 2.dp)
                .size(15.dp),
            vector = ImageVector.vectorResource(R.drawable.ic_error2)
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
    // The offset lambdas use the content's own height, so the banner slides in from fully below
    // and leaves the same way. A damping ratio of 0.2 makes the entry overshoot and bounce.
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
        // Padding comes after height, so the vertical 4dp is taken from the 52dp, leaving 44dp for
        // the box.
        ShadowBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 24.dp, vertical = 4.dp),
            color = colorBlack(),
            round = 35,
            ratio = 0.2f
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
    // Blank input passes here too. Only non-blank text is matched against the platform email
    // pattern.
    return if (inputEmail.isNotEmpty() && inputEmail.isNotBlank()) {
        Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()
    } else true
}

// 비밀번호 유효 양식 체크
fun passwordValidation(inputPassword: String): Boolean {
    // Blank input passes. Otherwise only the length is checked: "abc12345" (8 chars) passes and
    // "abc1234" fails.
    return if (inputPassword.isNotEmpty() && inputPassword.isNotBlank()) {
        inputPassword.length >= 8
    } else true
}

// 닉네임 길이 체크
// 닉네임 특수문자 체크
// 닉네임 공백 체크
fun nicknameValidation(inputNickname: String): Boolean {
    // Empty or whitespace-only input returns true, so it is reported as valid rather than as an
    // error.
    return if (inputNickname.isNotEmpty() && inputNickname.isNotBlank()) {
        // Each pattern that is found anywhere adds 1, because true.compareTo(false) is 1 and
        // false.compareTo(false) is 0. The patterns reject 16 or more characters, listed symbols
        // and any whitespace. For example, "ab cd!" scores 2 and fails.
        val matchingCount = ArrayList<String>().apply {
            add(".{16,}")
            add("[₩~,.?\"'`\\[\\]!@#\$%^&*(){}\\\\\\-+=\\/:><]")
            add("[\\s]")
        }.fold(0) { total, pattern ->
            total + Pattern.compile(pattern).matcher(inputNickname).find().compareTo(
                false
            )
        }
        // The nickname is valid only when no pattern matched, so 15 characters is the longest
        // accepted.
        matchingCount == 0
    } else true
}

// 오픈 베타 메시지
@Composable
fun OpenBetaMessage(model: AuthViewModel = viewModel()) {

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
            round = 35,
            ratio = 0.2f
        ) {
            Row(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights split the row 7:3, giving the text 70% of the width and the button
                // 30%.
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
                    // Hides the banner and records PPK.OPEN_BETA_MESSAGE before anything else
                    // happens.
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
                                // When isRootingDevice is true, this button exits the app.
                                // Otherwise it stores the skip value for the warning count and
                                // leaves the dialog open until onDismiss runs.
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
