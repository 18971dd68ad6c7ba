package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * Bottom-sheet body for a reward-shop coin order. Only the first item is shown, and items must not
 * be empty because first() throws on an empty list.
 */
@Composable
fun RewardShopHistoryCoinPreparingBottomSheet(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Once a delivery exists, the box shows its wallet address. Before that, it shows a label for
    // the order status instead.
    val receivedAddress =
        if (rewardShopHistoryDetailData.items.first().delivery != null) {
            rewardShopHistoryDetailData.items.first().delivery?.receiveWalletAddress.toString()
        } else {
            // REQUEST_RECEIVE_FORM leaves the box blank. Any status not listed gets the completed
            // label.
            when (rewardShopHistoryDetailData.orderStatus) {
                "APPLY" -> string(R.string.reward_shop_history_order_status_applied)
                "PREPARING_GOODS" -> string(R.string.reward_shop_history_order_status_preparing)
                "REQUEST_RECEIVE_FORM" -> ""
                "CANCEL_REFUNDED" -> string(R.string.reward_shop_history_order_status_canceled)
                "CHECKING_PURCHASER" -> string(R.string.reward_shop_history_order_status_checking_order)
                "COMPLETED" -> string(R.string.reward_shop_history_order_status_completed)
                "LOST" -> string(R.string.reward_shop_history_order_status_lose)
                else -> string(R.string.reward_shop_history_order_status_completed)
            }
        }

    val createdAt =
        rewardShopHistoryDetailData.items.first().delivery?.distributionDate
            ?: rewardShopHistoryDetailData.createdAt

    // Fixed 464dp height with only the top corners rounded. clip comes before background so the
    // gray fill follows the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(464.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.CenterHorizontally,
        ) {
            // The placeholder and error images are the same, so a slow, missing or broken icon URL
            // always shows the logo.
            AsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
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
                Modifier.padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy),
            )
            TextKanit30012(
                Modifier,
                text = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08),
            )
            TextKanit40014(
                Modifier
                    .padding(top = 32.dp, start = 24.dp)
                    .fillMaxWidth(),
                text = "Title",
                color = color(R.color.wkm_gray_06),
            )
            // The white box is a fixed 48dp. wrapContentHeight comes after background, so the text
            // is centered vertically inside the box rather than shrinking it.
            TextKanit40013(
                Modifier
                    .padding(top = 4.dp, start = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        color(R.color.wkm_white),
                        RoundedCornerShape(10.dp),
                    )
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                text = receivedAddress,
                color = color(R.color.wkm_dark_navy),
            )
            // This spacer and the one after the button have equal weights, so the button sits
            // centered in the leftover height.
            Spacer(Modifier.weight(1f))
            YellowButton22050(
                Modifier,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                enable = true,
                onClick = onGoToShopClick,
            )
            Spacer(Modifier.weight(1f))
        }
        // Declared after the Column so it is drawn on top of it at the top-right corner.
        IconUnit(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 24.dp)
                .size(22.dp)
                .easyClick(onClick = onDismiss),
            vector(R.drawable.ic_close_yellow),
        )
    }
}
