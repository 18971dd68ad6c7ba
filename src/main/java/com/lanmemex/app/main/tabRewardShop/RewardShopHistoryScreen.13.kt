package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.util.color

// Dialog announcing the prize pot winner, labelled with the first item's name and price type.
@Composable
fun PrizePotWinnerDialog(
    rewardShopHistoryContent: RewardShopHistoryContent,
    onClick: () -> Unit
) {
    // first() throws on an empty list, so items must be non-empty. The label is the item name,
    // then " $", then the price type.
    val prizeAmount = "${rewardShopHistoryContent.items.first().giftItemName} $" +
            rewardShopHistoryContent.items.first().orderPriceType

    // Back presses and outside taps are ignored, so the dialog stays until the caller handles
    // onClick.
    Dialog(onDismissRequest = {}) {
        BoxBackground(
            modifier = Modifier.size(288.dp, 386.dp),
            color = color(R.color.wkm_white)
        ) {
            PrizePotWinnerContent(prizeAmount, onClick)
        }
    }
}
