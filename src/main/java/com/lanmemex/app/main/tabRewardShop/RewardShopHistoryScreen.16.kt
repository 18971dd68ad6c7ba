package com.lanmemex.app.main.tabRewardShop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit60018
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Bottom sheet for a completed Binance order. Shows the redeem code with a copy button
// when one is present, otherwise the "completed" status text.
@Composable
fun BinanceCompleteBottomSheet(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onSingUpClick: () -> Unit,
    onAlreadyAccountClick: () -> Unit,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Requires at least one item, and a non-null delivery on the first item; an empty items list
    // or a null delivery throws here before anything is drawn.
    val redeemCode = rewardShopHistoryDetailData.items.first().delivery!!.redeemCode
    // Both null and "" count as having no code.
    val hasRedeemCode = !redeemCode.isNullOrEmpty()
    val code = if (hasRedeemCode) {
        // This is the same field checked above, so it is non-empty in this branch.
        rewardShopHistoryDetailData.items.first().delivery!!.redeemCode.toString()
    } else {
        // With no code, the status text fills the code box, and the copy icon below is not shown.
        string(R.string.reward_shop_history_order_status_completed)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(580.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 58dp height comes before wrapContentHeight, so the text keeps its own
            // height and is centred vertically in the header strip.
            CommonText(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .background(color(R.color.wm_6ed6ac))
                    .padding(start = 20.dp)
                    .wrapContentHeight(),
                text = string(R.string.reward_shop_history_order_status_completed),
                fontSize = 20,
                color = colorDarkNavy(),
                fontWeight = 600
            )

            // The placeholder and the error image are the same logo, so a missing or failed icon
            // URL looks the same as loading.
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
                contentScale = ContentScale.Fit
            )

            TextKanit70020(
                modifier = Modifier.padding(top = 24.dp),
                item = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy)
            )

            TextKanit30012(
                item = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08)
            )

            // The code row spans the width minus 28dp on each side, and the code text takes all
            // space not used by the copy icon.
            Row(
                modifier = Modifier
                    .padding(start = 28.dp, top = 36.dp, end = 28.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextKanit60018(
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    item = code,
                    color = color(R.color.wkm_gray_08)
                )

                // The copy action exists only with a real redeem code, so the status text is never
                // copied.
                if (hasRedeemCode) {
                    IconUnit(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(38.dp)
                            .easyClick {
                                // Uses the application context from LanmeMexApp instead of
                                // LocalContext.
                                val clipboard =
                                    LanmeMexApp.getAppContext()
                                        .getSystemService(Context.CLIPBOARD_SERVICE)
                                            as ClipboardManager
                                // "CODE" is only the clip's label; the copied text is the redeem
                                // code.
                                val clipData =
                                    ClipData.newPlainText(
                                        "CODE",
                                        code
                                    )
                                clipboard.setPrimaryClip(clipData)
                            },
                        imageVector = vector(R.drawable.ic_copy)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 36.dp, end = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CommonText(
                    text = string(R.string.binance_necessary_information_title),
                    color = colorDarkNavy(),
                    fontSize = 16,
                    fontWeight = 700
                )

                CommonText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = string(R.string.binance_necessary_information_contents),
                    color = colorGray(7),
                    fontSize = 13,
                    fontWeight = 300
                )

                // The whole row is clickable, so a tap on the icon also triggers the sign-up
                // callback.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .easyClick {
                            onSingUpClick()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = string(R.string.binance_sign_up_link),
                        color = color(R.color.wkm_blue),
                        fontSize = 13,
                        fontWeight = 500
                    )
                    CommonIcon(
                        modifier = Modifier.padding(start = 8.dp),
                        vector(R.drawable.ic_explorer_blue)
                    )
                }

                // The whole row is clickable, so a tap on the icon also triggers the
                // existing-account callback.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .easyClick {
                            onAlreadyAccountClick()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = string(R.string.binance_already_account_link),
                        color = color(R.color.wkm_blue),
                        fontSize = 13,
                        fontWeight = 500
                    )
                    CommonIcon(
                        modifier = Modifier.padding(start = 8.dp),
                        vector(R.drawable.ic_explorer_blue)
                    )
                }
            }

            // This spacer and the one after the button share the leftover height equally. That
            // centres the button in whatever space remains of the 580dp sheet.
            Spacer(modifier = Modifier.weight(1f))

            YellowButton22050(
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = {
                    onGoToShopClick()
                },
                enabled = true
            )

            Spacer(modifier = Modifier.weight(1f))

        }

        // Declared after the Column so it draws on top of the green header at the top-end corner.
        IconUnit(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp, end = 24.dp)
                .size(22.dp)
                .easyClick { onDismiss() },
            imageVector = vector(R.drawable.ic_close_yellow)
        )
    }
}

// Small state accessors used by the screen composables.
private fun rewardShopHistoryScreenWrapperSet(state: MutableState<String>, next: String) {
    state.value = next
}

private fun readScreenFlag(state: State<Boolean>): Boolean = state.value

private fun readCompletedFlag(state: State<Boolean>): Boolean = state.value

private fun readCompletedList(
    state: State<List<RewardShopHistoryContent>>,
): List<RewardShopHistoryContent> = state.value

private fun readCompletedItem(state: State<RewardShopHistoryContent>): RewardShopHistoryContent =
    state.value

private fun readInProgressFlag(state: State<Boolean>): Boolean = state.value

private fun readInProgressList(
    state: State<List<RewardShopHistoryContent>>,
): List<RewardShopHistoryContent> = state.value

private fun readEndedFlag(state: State<Boolean>): Boolean = state.value

private fun readEndedList(
    state: State<List<RewardShopHistoryContent>>,
): List<RewardShopHistoryContent> = state.value

private fun setSubmissionFieldA(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setSubmissionFieldB(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readBottomSheetFlag(state: State<Boolean>): Boolean = state.value

private fun readBottomSheetTotal(
    state: State<RewardShopHistoryDetailTotalData>,
): RewardShopHistoryDetailTotalData = state.value

private fun readBottomSheetVisible(state: State<Boolean>): Boolean = state.value

private fun readBottomSheetTitle(state: State<String>): String = state.value
