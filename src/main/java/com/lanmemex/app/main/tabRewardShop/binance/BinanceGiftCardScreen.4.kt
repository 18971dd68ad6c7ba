package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@Composable
fun RewardShopGoodsDetailUserInformationModule(
    modifier: Modifier,
    userAvatar: String,
    userNickname: String,
    userWkm: String,
    userWkg: String,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // Picks the label and colour shown under the balances. The price type decides which balance is
    // compared, and any type other than "WKM" or "WKG" always reads as unavailable.
    val availablePair = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> {
            // The comparison is strict: a price of "100" against a balance of "100" shows
            // unavailable, while a balance of "100.5" shows available. toFloat throws
            // NumberFormatException on text that is not a number, which would fail this
            // composition.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkm.toFloat()) {
                Pair(
                    string(R.string.common_available),
                    color(R.color.wkm_dark_navy)
                )
            } else {
                Pair(
                    string(R.string.common_unavailable),
                    color(R.color.wkm_red_06)
                )
            }
        }

        "WKG" -> {
            // Same strict rule as the WKM branch, checked against the WKG balance instead.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkg.toFloat()) {
                Pair(
                    string(R.string.common_available),
                    color(R.color.wkm_dark_navy)
                )
            } else {
                Pair(
                    string(R.string.common_unavailable),
                    color(R.color.wkm_red_06)
                )
            }
        }

        else -> {
            Pair(
                string(R.string.common_unavailable),
                color(R.color.wkm_red_06)
            )
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //유저 이미지
        IconUnit(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(32.dp),
            painter = getAvatar(userAvatar)
        )

        //유저 닉네임
        TextKanit50015(
            modifier = Modifier.padding(start = 4.dp),
            text = userNickname,
            color = color(R.color.wkm_dark_navy)
        )
        // Takes all remaining width so the balance column sits against the end padding whatever
        // the nickname length.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Aligned to End so the coin row and the status line below it share a right edge.
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconUnit(modifier = Modifier.size(18.dp), painter = painter(R.drawable.ic_coin_wkm))
                TextKanit50015(
                    modifier = Modifier.padding(start = 4.dp),
                    text = userWkm,
                    color = color(R.color.wkm_dark_navy)
                )
                IconUnit(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(18.dp), painter = painter(R.drawable.ic_coin_wkg)
                )
                TextKanit50015(
                    modifier = Modifier.padding(start = 4.dp),
                    text = userWkg,
                    color = color(R.color.wkm_dark_navy)
                )
            }
            TextKanit30012(
                modifier = Modifier.align(Alignment.End),
                text = availablePair.first,
                color = availablePair.second
            )
        }
    }
}
