package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string

// The reward shop goods action button, plus two small helpers that read and write a Boolean state.
@Composable
fun RewardShopGoodsActionModule(
    modifier: Modifier,
    model: RewardShopViewModel = viewModel(),
) {
    // Collected as state so the label and enabled flag recompute whenever the detail data changes.
    val rewardShopGoodsDetailData by model.rewardShopGoodsDetailData.collectAsState()
    // An unrecognised saleStatus yields an empty label, and COUNT_DOWN and READY share the same
    // coming-soon text.
    val actionDisplay = when (rewardShopGoodsDetailData.saleStatus) {
        "ON_SALE" -> string(R.string.common_buy_now)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "COUNT_DOWN" -> string(R.string.common_coming)
        "READY" -> string(R.string.common_coming)
        "ENDED" -> string(R.string.common_ended)
        else -> ""
    }
    var actionBtnTitle = actionDisplay
    // The button is enabled only for ON_SALE. The checks below can disable it but never enable it.
    var actionBtnEnabled = rewardShopGoodsDetailData.saleStatus == "ON_SALE"
    // Only goods that are on sale get a more specific label
    if (actionBtnTitle == string(R.string.common_buy_now)) {
        // These checks run in order and each later match overwrites the title, so insufficient
        // balance beats zero quantity, which beats the lotto and raffle labels. For example, a
        // GAME_LOTTO item with purchaseType APPLY shows the buy-ticket label.
        if (rewardShopGoodsDetailData.purchaseType == "APPLY") {
            actionBtnTitle = string(R.string.reward_shop_goods_enter_the_raffle)
        }
        if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
            actionBtnTitle = string(R.string.common_buy_ticket)
        }
        if (rewardShopGoodsDetailData.availablePurchaseQuantity == 0) {
            actionBtnTitle = string(R.string.reward_shop_cant_buy_more)
            actionBtnEnabled = false
        }
        if (rewardShopGoodsDetailData.insufficientBalance) {
            actionBtnTitle = string(R.string.common_coin_lack)
            actionBtnEnabled = false
        }
    }

    Surface(
        modifier = modifier,
        elevation = 10.dp,
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        color = color(R.color.wkm_gray_01)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            YellowButton22050(
                Modifier.align(Alignment.Center),
                actionBtnEnabled,
                actionBtnTitle,
            ) {
            }
        }
    }
}



private fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value
private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) { state.value = value }
