package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string

// Picks the purchase button label and enabled state from the goods detail data.
@Composable
fun RewardShopGoodsActionModule(modifier: Modifier = Modifier, model: RewardShopViewModel = viewModel()) {

    val goodsDetailData by model.rewardShopGoodsDetailData.collectAsState()

    // Only ON_SALE enables the button. An unknown status leaves it disabled with an empty label.
    val buttonEnabled = when (goodsDetailData.saleStatus) {
        "ON_SALE" -> true
        else -> false
    }

    // COUNT_DOWN and READY both show the same label.
    val buttonStr = when (goodsDetailData.saleStatus) {
        "COUNT_DOWN" -> string(R.string.common_coming)
        "ON_SALE" -> string(R.string.common_buy_now)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        "READY" -> string(R.string.common_coming)
        else -> ""
    }

    // 구매 버튼
    var buyButtonText = buttonStr
    var buyButtonEnabled = buttonEnabled
    // These overrides run only when the label resolved to buy-now, which happens only for ON_SALE.
    // Each later check overwrites the earlier text, so insufficient balance wins over a zero
    // quantity, and both win over the raffle or lotto labels.
    if(buttonStr == string(R.string.common_buy_now)) {
        if (goodsDetailData.purchaseType == "APPLY")
            buyButtonText = string(R.string.reward_shop_goods_enter_the_raffle)
        if (goodsDetailData.category == "GAME_LOTTO")
            buyButtonText = string(R.string.common_buy_ticket)
        // Only exactly zero disables the button here; any other quantity keeps it enabled.
        if(goodsDetailData.availablePurchaseQuantity == 0) {
            buyButtonText = string(R.string.reward_shop_cant_buy_more)
            buyButtonEnabled = false
        }
        if(goodsDetailData.insufficientBalance) {
            buyButtonText = string(R.string.common_coin_lack)
            buyButtonEnabled = false
        }
    }

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        color = color(R.color.wkm_gray_01),
        elevation = 10.dp,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // 하단 - 버튼
            YellowButton22050(modifier = Modifier.align(Alignment.Center), buttonEnabled = buyButtonEnabled, buttonText = buyButtonText, onClick = { rewardShopGoodsActionClick(model) })
        }
    }
}
