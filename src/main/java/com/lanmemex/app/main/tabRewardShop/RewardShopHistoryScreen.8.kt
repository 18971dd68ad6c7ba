package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.NavyButton157
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.main.components.YellowButton157
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Submission form: its input states, the address fields,
// the checkbox agreement row and the submit and close buttons.
@Composable
fun RewardShopHistorySubmissionForm(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    errorMessage: String,
    onLeftClick: (additionalInformation: String) -> Unit,
    onRightClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    val additionalInformation = remember { mutableStateOf("") }
    val confirmAdditionalInformation = remember { mutableStateOf("") }
    val isChecked = remember { mutableStateOf(false) }
    val isSubmitReady = remember { mutableStateOf(false) }
    // Recomputed on every recomposition and overwrites the remembered value, so it always matches
    // the current inputs: both fields non-empty and the agreement checked.
    isSubmitReady.value =
        additionalInformation.value.isNotEmpty() && confirmAdditionalInformation.value.isNotEmpty() && isChecked.value

    // An empty `errorMessage` means no error. Any other text is shown under the address input.
    val isErrorMessage = errorMessage.isNotEmpty()
    // A mismatch is only reported once both fields hold text, so no error shows while the user is
    // still typing into one of them.
    val isMismatch =
        if (additionalInformation.value.isNotEmpty() && confirmAdditionalInformation.value.isNotEmpty())
            additionalInformation.value != confirmAdditionalInformation.value
        else
            false

    // Swaps the icon whenever `isChecked` changes, so the checkbox image always reflects the
    // current agreement state.
    val checkboxImge =
        if (isChecked.value) vector(R.drawable.ic_checked)
        else vector(R.drawable.ic_unchecked)

    // The fixed height of 638 dp keeps the sheet size stable. Content taller than that scrolls
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(638.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01))
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The list `items` must hold at least one entry, since `first()` throws on an empty list.
        // The logo image covers both the loading state and a failed load.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                .placeholder(R.drawable.ic_wkm_logo)
                .error(R.drawable.ic_wkm_logo)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 36.dp)
                .size(80.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color(R.color.wkm_white)),
            contentScale = ContentScale.Fit,
        )
        TextKanit70020(
            modifier = Modifier.padding(top = 24.dp),
            text = rewardShopHistoryDetailData.items.first().giftItemName,
            color = color(R.color.wkm_dark_navy),
        )
        // Shows the order id as a plain caption under the item name.
        TextKanit30012(
            modifier = Modifier,
            text = rewardShopHistoryDetailData.orderId,
            color = color(R.color.wkm_gray_08),
        )
        InputAddress(
            modifier = Modifier.fillMaxWidth(),
            title = "${rewardShopHistoryDetailData.items.first().requestFormInstructions}",
            text = additionalInformation.value,
            isErrorMessage = isErrorMessage,
            errorMessage = errorMessage,
            onTextChange = { additionalInformation.value = it },
            onTextClear = { },
        )
        InputConfirmAddress(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            text = confirmAdditionalInformation.value,
            isMismatch = isMismatch,
            onTextChange = { confirmAdditionalInformation.value = it },
            onTextClear = { },
        )
        TextKanit70016(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .fillMaxWidth(),
            text = string(R.string.reward_shop_history_caution_title),
            color = color(R.color.wkm_dark_navy),
        )
        TextKanit40013(
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                .fillMaxWidth(),
            text = string(R.string.reward_shop_history_submission_caution_contents),
            color = color(R.color.wkm_gray_07),
        )
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp)
                .fillMaxWidth()
                .easyClick(
                    onClick = { isChecked.value = !isChecked.value }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconUnit(
                imageVector = checkboxImge,
            )
            TextKanit40013(
                modifier = Modifier.padding(start = 8.dp),
                text = string(R.string.reward_shop_history_checked_contents),
                color = color(R.color.wkm_dark_navy),
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            YellowButton157(
                modifier = Modifier,
                enabled = isSubmitReady.value && !isMismatch,
                buttonText = string(R.string.common_submit),
                onClick = {
                    onLeftClick(
                        additionalInformation.value
                    )
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            NavyButton157(
                modifier = Modifier,
                buttonText = string(R.string.common_close),
                onClick = onRightClick
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
