package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.util.color
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string

// User information module of the reward shop goods detail screen:
// lays out the avatar, nickname, and the WKM and WKG balances with the purchase status.
@Composable
fun RewardShopGoodsDetailUserInformationModule(
    modifier: Modifier,
    userAvatar: String,
    userNickname: String,
    userWkm: String,
    userWkg: String,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {
    // Declared without values. Every branch of the when below must assign both, or this will not
    // compile.
    val buyEnable: String
    val buyEnableColor: Color
    // The goods are available only when the balance of the purchase currency exceeds the sale price
    when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> {
            // Comparison is strict, so salePrice "100" against a balance of "100" shows
            // unavailable while "100.5" shows available. Both strings must parse as plain numbers,
            // or toFloat throws NumberFormatException during composition.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkm.toFloat()) {
                buyEnable = string(R.string.common_available)
                buyEnableColor = color(R.color.wkm_dark_navy)
            } else {
                buyEnable = string(R.string.common_unavailable)
                buyEnableColor = color(R.color.wkm_red_06)
            }
        }

        "WKG" -> {
            // Same rule, checked against the WKG balance instead of WKM.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkg.toFloat()) {
                buyEnable = string(R.string.common_available)
                buyEnableColor = color(R.color.wkm_dark_navy)
            } else {
                buyEnable = string(R.string.common_unavailable)
                buyEnableColor = color(R.color.wkm_red_06)
            }
        }

        else -> {
            // Any price type other than "WKM" or "WKG", including an empty one, always reads as
            // unavailable.
            buyEnable = string(R.string.common_unavailable)
            buyEnableColor = color(R.color.wkm_red_06)
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconUnit(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(32.dp),
            icon = getAvatar(userAvatar)
        )
        TextKanit50015(
            modifier = Modifier.padding(start = 4.dp),
            text = userNickname,
            textColor = color(R.color.wkm_dark_navy)
        )
        // Weighted spacer takes the leftover width, pushing the balance column to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Aligned to End so the balances and the status line share a right edge despite the
            // column's Start alignment.
            Row(
                modifier = Modifier.align(Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconUnit(
                    modifier = Modifier.size(18.dp), painter = painter(R.drawable.ic_coin_wkm)
                )
                TextKanit50015(
                    modifier = Modifier.padding(start = 4.dp),
                    text = userWkm,
                    textColor = color(R.color.wkm_dark_navy)
                )
                IconUnit(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(18.dp), painter = painter(R.drawable.ic_coin_wkg)
                )
                TextKanit50015(
                    modifier = Modifier.padding(start = 4.dp),
                    text = userWkg,
                    textColor = color(R.color.wkm_dark_navy)
                )
            }
            // Status text and color come from the price check above.
            TextKanit30012(
                modifier = Modifier.align(Alignment.End),
                text = buyEnable,
                textColor = buyEnableColor
            )
        }
    }
}
