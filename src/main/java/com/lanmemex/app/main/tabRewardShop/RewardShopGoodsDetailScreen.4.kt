package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30016
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit60030
import com.lanmemex.app.main.components.TextKanit70028
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.removeDecimalZerosToString
import com.lanmemex.app.util.string

// Draws the detail information block of a reward shop goods item, with its title, prices and discount label.
@Composable
fun RewardShopGoodsDetailInformationModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // Only exact, case-sensitive codes get a coin icon. Any other value, including an empty one,
    // falls back to the energy icon.
    val painter: Painter = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> painterResource(R.drawable.ic_coin_wkm)
        "WKG" -> painterResource(R.drawable.ic_coin_wkg)
        "SOL" -> painterResource(R.drawable.ic_coin_sol)
        "XPLA" -> painterResource(R.drawable.ic_coin_xpla)
        else -> painterResource(R.drawable.ic_game_energy)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            TextKanit70028(
                textString = rewardShopGoodsDetailData.title, modifier = Modifier,
                textColor = color(R.color.wkm_dark_navy)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        TextKanit40014(
            textString = rewardShopGoodsDetailData.subTitle, modifier = Modifier,
            textColor = color(R.color.wkm_gray_07)
        )
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .height(46.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            IconUnit(
                modifier = Modifier.size(36.dp),
                iconId = painter
            )

            // The struck original price and the discount rate appear only when isDiscount is true.
            // Otherwise the sale price follows the icon directly.
            if (rewardShopGoodsDetailData.isDiscount) {
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // 원가 취소선
                    Row(modifier = Modifier
                        .drawWithContent {
                            // drawContent runs first so the strike line is painted over the price
                            // text rather than hidden under it. The line sits at half the row's
                            // height and spans the whole row, so it crosses both the number and
                            // the unit label.
                            drawContent()
                            drawLine(
                                color = Color.Black,
                                start = Offset(0f, size.height / 2f),
                                end = Offset(size.width, size.height / 2f),
                                strokeWidth = 1.dp.toPx()
                            )
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        CommonText(
                            text = removeDecimalZerosToString(rewardShopGoodsDetailData.basePrice),
                            fontSize = 16, color = colorDarkNavy(), fontWeight = 600
                        )
                        CommonText(
                            modifier = Modifier.padding(start = 4.dp),
                            text = string(R.string.common_wkm), fontSize = 14,
                            color = colorDarkNavy(), fontWeight = 500
                        )
                    }
                    // The rate is shown as given, followed by the suffix string, so a rate of 20
                    // becomes "20" plus that suffix. It is centred under the struck price.
                    CommonText(modifier = Modifier.align(alignment = Alignment.CenterHorizontally), text = "${rewardShopGoodsDetailData.discountRate}${string(
                        R.string.common_sale_percent2)}",
                        fontSize = 14, color = colorRed(6), fontWeight = 500
                    )
                }
            }

            // fillMaxHeight stretches this text to the row's fixed 46.dp height, keeping the large
            // sale price in line with the 36.dp icon.
            TextKanit60030(textString = removeDecimalZerosToString(rewardShopGoodsDetailData.salePrice),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(), textAlign = TextAlign.Center,
                textColor = color(R.color.wkm_dark_navy))
            // The raw purchasePriceType code is printed as the sale price's unit, for example
            // "SOL".
            TextKanit30016(textString = rewardShopGoodsDetailData.purchasePriceType, modifier = Modifier
                .padding(start = 4.dp, top = 4.dp), textColor = color(R.color.wkm_dark_navy))
        }
    }
}
