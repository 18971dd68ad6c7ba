package com.lanmemex.app.main.achievement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.api.reponse.AchievementListData
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick

/**
 * Tapping anywhere in the 90dp column asks the view model for this achievement's detail.
 */
@Composable
fun AchievementItem(
    achievementListData: AchievementListData,
    achievementViewModel: AchievementViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .width(90.dp)
            .easyClick {
                // An item counts as achieved only when it has a non-null createdAt, so an item
                // with no achievement time opens its detail as not yet achieved.
                achievementViewModel.getAchievementDetail(
                    id = achievementListData.achievementId,
                    isAchieved = achievementListData.createdAt != null
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is centred by its own align modifier, which overrides the box's TopStart
        // alignment.
        Box(
            modifier = Modifier.size(90.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 成就标志
            AsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(achievementListData.image)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // 成就名称
        CommonText(
            modifier = Modifier.padding(top = 4.dp),
            text = achievementListData.name,
            fontSize = 13,
            color = colorGray(7),
            fontWeight = 500,
            textAlign = TextAlign.Center
        )
        // 达成时间
        CommonText(
            text = achievementListData.createdAt ?: "",
            fontSize = 9,
            color = colorGray(7),
            fontWeight = 300,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LevelUpConditionDialog(
    levelUpConditionList: List<LevelUpConditionResponse>,
    onDismiss: () -> Unit
) {
    // Tapping outside or pressing back only calls onDismiss; the caller must stop composing this
    // dialog for it to close.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // The height is fixed at 612dp, so the dialog stays the same size however many conditions
        // the list holds.
        ShadowBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(612.dp),
            color = colorWhite()
        ) {
            LevelUpConditionDialogContent(levelUpConditionList)
        }
    }
}
