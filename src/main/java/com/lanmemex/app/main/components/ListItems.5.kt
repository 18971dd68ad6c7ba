package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.removeDecimalZerosToString
import com.lanmemex.app.util.string

@Composable
fun RewardShopItemTypeD(
    modifier: Modifier,
    rewardShopHistoryContent: RewardShopHistoryContent,
    onClick: () -> Unit
) {
    // Every items.first() call here throws NoSuchElementException on an empty list, so callers
    // must pass at least one item. Only the first item's price type, icon, name and amount are
    // shown. A price type other than SOL, WKG, WKM or XPLA falls back to the energy icon, while
    // the raw code is still printed beside the amount.
    val iconPrice = when (rewardShopHistoryContent.items.first().orderPriceType) {
        "SOL" -> painterResource(id = R.drawable.ic_coin_sol)
        "WKG" -> painterResource(id = R.drawable.ic_coin_wkg)
        "WKM" -> painterResource(id = R.drawable.ic_coin_wkm)
        "XPLA" -> painterResource(id = R.drawable.ic_coin_xpla)
        else -> painterResource(id = R.drawable.ic_game_energy)
    }

    // The empty text for REQUEST_RECEIVE_FORM is never seen, because that status shows the claim
    // button instead of the badge.
    val textStatus = when (rewardShopHistoryContent.orderStatus) {
        "REQUEST_RECEIVE_FORM" -> ""
        "LOST" -> string(R.string.reward_shop_history_order_status_lose)
        "APPLY" -> string(R.string.reward_shop_history_order_status_applied)
        "CHECKING_PURCHASER" -> string(R.string.reward_shop_history_order_status_checking_order)
        "CANCEL_REFUNDED" -> string(R.string.reward_shop_history_order_status_canceled)
        "COMPLETED" -> string(R.string.reward_shop_history_order_status_completed)
        "PREPARING_GOODS" -> string(R.string.reward_shop_history_order_status_preparing)
        else -> string(R.string.reward_shop_history_order_status_completed)
    }

    // These three when blocks must list the same statuses so that badge text, text colour and box
    // colour stay in step when a status is added.
    val textStatusColor = when (rewardShopHistoryContent.orderStatus) {
        "REQUEST_RECEIVE_FORM" -> color(R.color.wkm_white)
        "LOST" -> color(R.color.wkm_red_06)
        "APPLY" -> color(R.color.wkm_grape_06)
        "CHECKING_PURCHASER" -> color(R.color.wkm_orange_07)
        "CANCEL_REFUNDED" -> color(R.color.wkm_red_06)
        "COMPLETED" -> color(R.color.wkm_teal_07)
        "PREPARING_GOODS" -> color(R.color.wkm_blue)
        else -> color(R.color.wkm_white)
    }

    val boxColor = when (rewardShopHistoryContent.orderStatus) {
        "REQUEST_RECEIVE_FORM" -> color(R.color.wkm_white)
        "LOST" -> color(R.color.wkm_red_01)
        "APPLY" -> color(R.color.wkm_grape_01)
        "CHECKING_PURCHASER" -> color(R.color.wkm_orange_01)
        "CANCEL_REFUNDED" -> color(R.color.wkm_red_01)
        "COMPLETED" -> color(R.color.wkm_teal_01)
        "PREPARING_GOODS" -> color(R.color.wm_caeaff)
        else -> color(R.color.wkm_white)
    }

    // 상태값 표시 대신 수령 버튼을 표시할지 여부
    val showClaimButton = if (rewardShopHistoryContent.items.first().delivery?.category == "GAME_LOTTO") {
        if (rewardShopHistoryContent.items.first().delivery?.category == "COMPLETED") {
            LanmeMexApp.prefs.getString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_CLAIM_ORDER_ID", "")?.split(",")
                ?.none { it == rewardShopHistoryContent.orderId } ?: true
        } else {
            true
        }
    } else {
        // Outside the GAME_LOTTO category, only the REQUEST_RECEIVE_FORM status can bring up the
        // claim button.
        false
    }

    Column(
        modifier = modifier
            .easyClick(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data = rewardShopHistoryContent.items.first().giftItemIcon)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .background(color = color(R.color.wkm_white)),
                contentScale = ContentScale.Fit,
            )
            // The weight gives the text column only the width left after the 50dp image. This
            // keeps a long order id or item name from pushing past the row's 20dp end padding.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextKanit30012(
                    modifier = Modifier,
                    text = rewardShopHistoryContent.orderId,
                    color = color(R.color.wkm_gray_06)
                )
                TextKanit60015(
                    modifier = Modifier,
                    text = rewardShopHistoryContent.items.first().giftItemName,
                    color = color(R.color.wkm_gray_07)
                )
            }
        }
        // This spacer and the one at the bottom split the leftover height equally, so the price
        // row sits midway below the header. They only have an effect when the caller's modifier
        // gives the column a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconUnit(
                modifier = Modifier
                    .size(24.dp),
                painter = iconPrice
            )
            TextKanit50013(
                modifier = Modifier.padding(start = 8.dp),
                text = removeDecimalZerosToString(rewardShopHistoryContent.items.first().amount),
                color = color(R.color.wkm_gray_08)
            )
            TextKanit50013(
                modifier = Modifier.padding(start = 4.dp),
                text = rewardShopHistoryContent.items.first().orderPriceType,
                color = color(R.color.wkm_gray_08)
            )

            // Pushes the claim button or the status badge to the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // The claim button reuses the card's onClick, so tapping the button or anywhere else
            // on the card runs the same action.
            if (rewardShopHistoryContent.orderStatus == "REQUEST_RECEIVE_FORM" || showClaimButton)
                YellowButton121(
                    modifier = Modifier,
                    buttonText = string(R.string.reward_shop_history_order_status_claim),
                    onClick = onClick
                )
            else {
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .background(
                            color = boxColor,
                            shape = RoundedCornerShape(5.dp)
                        )
                ) {
                    TextKanit60013(
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .padding(horizontal = 8.dp),
                        text = textStatus, color = textStatusColor
                    )
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
