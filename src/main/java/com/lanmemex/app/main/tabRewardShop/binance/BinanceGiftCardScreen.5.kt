package com.lanmemex.app.main.tabRewardShop.binance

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
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.TextKanit30016
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit60030
import com.lanmemex.app.main.components.TextKanit70028
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.string
import com.lanmemex.app.util.removeDecimalZerosToString

// Lays out the detail information block for a reward shop good:
// its title, subtitle, price icon, discount, sale price and purchase type.
@Composable
fun RewardShopGoodsDetailInformationModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // 상품 가격 유형에 따른 아이콘
    val tokenDrawableId = when (rewardShopGoodsDetailData.purchasePriceType) {
        "SOL" -> R.drawable.ic_coin_sol
        "WKM" -> R.drawable.ic_coin_wkm
        "WKG" -> R.drawable.ic_coin_wkg
        "XPLA" -> R.drawable.ic_coin_xpla
        else -> R.drawable.ic_game_energy
    }
    // 상품 가격 유형에 따른 아이콘
    val tokenPainter: Painter = painterResource(
        id = tokenDrawableId
    )


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 상품명
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextKanit70028(
                modifier = Modifier,
                text = rewardShopGoodsDetailData.title,
                color = color(R.color.wkm_dark_navy)
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        // 설명 부분
        TextKanit40014(
            modifier = Modifier,
            text = rewardShopGoodsDetailData.subTitle,
            color = color(R.color.wkm_gray_07),
        )

        // 가격
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon comes from purchasePriceType. Types other than SOL, WKM, WKG and XPLA fall
            // back to the game energy icon.
            IconUnit(
                modifier = Modifier.size(36.dp),
                painter = tokenPainter,
            )
            // The crossed-out base price and the discount rate show only for discounted goods.
            // Otherwise the sale price follows the icon directly.
            if (rewardShopGoodsDetailData.isDiscount) {
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            // 가격에 취소선을 그려주기 위함
                            .drawWithContent {
                                drawContent()
                                // Drawn after drawContent so the strike line sits on top of the
                                // text. It runs at half the row's height across the row's full
                                // width, so the unit label is struck through too. The width of 4f
                                // is in pixels, not dp.
                                drawLine(
                                    color = Color.Black,
                                    start = Offset(0f, size.height / 2),
                                    end = Offset(size.width, size.height / 2),
                                    strokeWidth = 4f
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CommonText(
                            text = removeDecimalZerosToString(rewardShopGoodsDetailData.basePrice),
                            fontWeight = 600,
                            fontSize = 16,
                            color = colorDarkNavy()
                        )
                        // This unit label is inside the struck row, so it is crossed out along
                        // with the base price.
                        CommonText(
                            modifier = Modifier.padding(start = 4.dp),
                            fontSize = 14,
                            fontWeight = 500,
                            text = string(R.string.common_wkm),
                            color = colorDarkNavy()
                        )
                    }
                    // The discount rate is printed as is, with the common_sale_percent2 string
                    // added after it. A rate of 20 shows as "20" plus that text.
                    CommonText(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 14,
                        fontWeight = 500,
                        text = "${rewardShopGoodsDetailData.discountRate}${string(R.string.common_sale_percent2)}",
                        color = colorRed(6)
                    )
                }
            }
            // fillMaxHeight stretches this text to the row's 46.dp height. textAlign only centres
            // it horizontally.
            TextKanit60030(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(),
                textAlign = TextAlign.Center,
                text = removeDecimalZerosToString(rewardShopGoodsDetailData.salePrice),
                color = color(R.color.wkm_dark_navy),
            )
            // The raw purchasePriceType is printed here. A type with no icon of its own, which
            // shows the game energy icon, still shows its own name.
            TextKanit30016(
                modifier = Modifier
                    .padding(
                        start = 4.dp, top = 4.dp
                    ),
                text = rewardShopGoodsDetailData.purchasePriceType,
                color = color(R.color.wkm_dark_navy),
            )
        }
    }
}
