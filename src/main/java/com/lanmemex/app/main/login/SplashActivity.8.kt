package com.lanmemex.app.main.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.auth.AuthViewModel
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.colorIvory
import com.lanmemex.app.util.colorSkyBlue
import com.lanmemex.app.util.colorViolet

/**
 * Update prompt. viewModel() returns the AuthViewModel already held by the current owner, so this
 * dialog reads the same state as its caller.
 */
@Composable
fun AppUpdateDialog(
    onCancel: () -> Unit,
    onUpdate: () -> Unit,
    model: AuthViewModel = viewModel()
) {
    // Collected as state, so the dialog appears and disappears on recomposition whenever the flag
    // changes.
    val showUpdate by model.isShowUpdateDialog.collectAsState()

    if (showUpdate) {
        // The empty dismiss handler means back presses and outside taps do nothing; the dialog
        // stays until isShowUpdateDialog becomes false.
        Dialog(
            onDismissRequest = {}
        ) {
            ShadowBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                backgroundColor = colorIvory(1)
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    UpdateTitle("업데이트가 필요합니다.", Modifier.padding(bottom = 24.dp))


                    Row {
                        NoticeBtn("닫기", 0.3f, resOfGrayBtn(), onCancel)
                        Space(10)
                        NoticeBtn("업데이트 하러 가기", 0.6f, listOf(colorViolet(), colorSkyBlue()), onUpdate)
                    }
                }
            }
        }
    }
}

/**
 * Maintenance notice, shown for as long as serviceMaintenanceTime is non-empty.
 */
@Composable
fun ServiceMaintenanceDialog(
    onClick: () -> Unit,
    model: AuthViewModel = viewModel()
) {
    val serviceMaintenanceTime by model.serviceMaintenanceTime.collectAsState()

    // An empty maintenance time means the service is available
    if (serviceMaintenanceTime.isNotEmpty()) {
        // Cannot be dismissed by back or outside tap; leaving it depends on onClick.
        Dialog(
            onDismissRequest = {}
        ) {
            ShadowBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp),
                backgroundColor = colorIvory()
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The maintenance time string is inserted exactly as received, with no
                    // formatting.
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
