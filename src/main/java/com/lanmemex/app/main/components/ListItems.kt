package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopPromotionGoodsDataDto
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.removeDecimalZerosToString
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun RewardShopItemTypeA(
    modifier: Modifier,
    rewardShopPromotionGoodsData: RewardShopPromotionGoodsDataDto,
    onClick: () -> Unit
) {
    // Any purchasePriceType other than these four codes, including an empty one, gets the energy
    // icon.
    val priceTypeIcon = painterResource(
        when (rewardShopPromotionGoodsData.purchasePriceType) {
            "WKM" -> R.drawable.ic_coin_wkm
            "WKG" -> R.drawable.ic_coin_wkg
            "XPLA" -> R.drawable.ic_coin_xpla
            "SOL" -> R.drawable.ic_coin_sol
            else -> R.drawable.ic_game_energy
        },
    )

    // An unrecognised saleStatus yields empty text, and the two colour tables below give white on
    // white, so the band shows as a blank white strip.
    val saleStatusText = when (rewardShopPromotionGoodsData.saleStatus) {
        "ON_SALE" -> string(R.string.common_for_sale)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        "COUNT_DOWN",
        "READY",
        -> string(R.string.common_coming)
        else -> ""
    }

    val saleStatusTextColor = when (rewardShopPromotionGoodsData.saleStatus) {
        "ON_SALE" -> color(R.color.wkm_dark_navy)
        "SOLD_OUT" -> color(R.color.wkm_red_06)
        "ENDED" -> color(R.color.wkm_red_06)
        "COUNT_DOWN",
        "READY",
        -> color(R.color.wkm_blue)
        else -> color(R.color.wkm_white)
    }

    val saleStatusBackgroundColor = when (rewardShopPromotionGoodsData.saleStatus) {
        "ON_SALE" -> color(R.color.wm_fff4d2)
        "SOLD_OUT" -> color(R.color.wkm_red_01)
        "ENDED" -> color(R.color.wkm_red_01)
        "COUNT_DOWN",
        "READY",
        -> color(R.color.wkm_mint_02)
        else -> color(R.color.wkm_white)
    }

    // APPLY and GAME_LOTTO_APPLY share the raffle symbol; every other value, known or not, shows
    // the reward symbol.
    val buyTypeIcon = when (rewardShopPromotionGoodsData.purchaseType) {
        "BUY_NOW" -> vector(R.drawable.ic_symbol_reward)
        "APPLY" -> vector(R.drawable.ic_symbol_raffle)
        "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
        else -> vector(R.drawable.ic_symbol_reward)
    }

    // Caps the avatar stack at four. Reading lastApplyUsers[i] below stays in bounds because the
    // loop never passes this count.
    val lastApplyUsersCount = if (rewardShopPromotionGoodsData.lastApplyUsers.size >= 4) {
        4
    } else {
        rewardShopPromotionGoodsData.lastApplyUsers.size
    }

    ShadowBox(
        modifier = modifier,
        color = color(R.color.wkm_white),
        radius = 20.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .easyClick { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // images must hold at least one entry, since first() throws on an empty list. Only the
            // first image is shown, stretched to the full width and 208dp height with no aspect
            // kept.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(208.dp)
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.FillBounds,
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(rewardShopPromotionGoodsData.images.first())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
            )

            // sale
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(saleStatusBackgroundColor),
                contentAlignment = Alignment.TopStart
            ) {
                TextKanit60018(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    text = saleStatusText,
                    color = saleStatusTextColor
                )
            }

            // title
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextKanit70022(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = rewardShopPromotionGoodsData.title,
                    color = color(R.color.wkm_dark_navy)
                )

                // Item or Event Badge
                Spacer(modifier = Modifier.weight(1f))
                IconUnit(
                    modifier = Modifier.padding(end = 16.dp),
                    icon = buyTypeIcon
                )
            }
            TextKanit40013(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                text = rewardShopPromotionGoodsData.subTitle,
                color = color(R.color.wkm_gray_07)
            )

            // This spacer and the one after the price row split the leftover height evenly,
            // keeping the price row centred between the subtitle and the card's bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconUnit(
                    modifier = Modifier.size(30.dp),
                    icon = priceTypeIcon
                )

                // 가격, 할인율
                Column {
                    // With a discount the struck base price moves down 4dp and the sale price
                    // moves up 4dp, pulling the two rows 8dp closer. offset does not change
                    // measured size, so the Column still reserves the full height of both rows.
                    var discountYOffset = 0.dp
                    if (rewardShopPromotionGoodsData.isDiscount) {
                        discountYOffset = 4.dp
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .offset(y = discountYOffset)
                                .drawWithContent {
                                    // strike through the base price
                                    drawContent()
                                    // Drawn after drawContent so the line lies over the digits.
                                    // The inner horizontal padding comes after this modifier, so
                                    // the line runs 4dp past the text on each side.
                                    drawLine(
                                        color = Color.Black,
                                        start = Offset(0f, size.height / 2),
                                        end = Offset(size.width, size.height / 2),
                                        strokeWidth = 1.dp.toPx()
                                    )
                                }
                                .padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TextKanit50018(
                                modifier = Modifier,
                                text = removeDecimalZerosToString(rewardShopPromotionGoodsData.basePrice),
                                color = color(R.color.wkm_dark_navy)
                            )
                            TextKanit30012(
                                modifier = Modifier.padding(start = 4.dp),
                                text = rewardShopPromotionGoodsData.purchasePriceType,
                                color = color(R.color.wkm_dark_navy)
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .offset(y = -discountYOffset),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextKanit60023(
                            modifier = Modifier,
                            text = removeDecimalZerosToString(rewardShopPromotionGoodsData.salePrice),
                            color = color(R.color.wkm_dark_navy)
                        )
                        TextKanit30016(
                            modifier = Modifier.padding(start = 4.dp),
                            text = rewardShopPromotionGoodsData.purchasePriceType,
                            color = color(R.color.wkm_dark_navy)
                        )
                    }
                }

                // game lotto or not game lotto.
                Spacer(modifier = Modifier.weight(1f))
                // Lotto goods show the jackpot only when giftItemName is non-empty; otherwise the
                // right side stays empty. Other goods show nothing here when applyUserCount is
                // zero.
                if (rewardShopPromotionGoodsData.category == "GAME_LOTTO") {
                    // current jackpot
                    if (!rewardShopPromotionGoodsData.giftItemName.isNullOrEmpty()) {
                        Column(modifier = Modifier.padding(end = 10.dp)) {
                            TextKanit40013(
                                modifier = Modifier,
                                text = string(R.string.reward_shop_current_jackpot),
                                color = color(R.color.wkm_dark_navy)
                            )
                            TextKanit70035(
                                modifier = Modifier,
                                text = currentJackpotReplace(rewardShopPromotionGoodsData.giftItemName),
                                color = color(R.color.wkm_yellow_01)
                            )
                        }
                    }
                } else {
                    // Last apply users
                    if (rewardShopPromotionGoodsData.applyUserCount > 0) {
                        Box(modifier = Modifier.padding(start = 16.dp), contentAlignment = Alignment.TopStart) {
                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(contentAlignment = Alignment.TopStart) {
                                    var xOffset = 0
                                    // Each avatar is 30dp wide but starts only 15dp after the
                                    // previous one, so neighbours overlap by half. Later avatars
                                    // are drawn on top. Four avatars span 3 × 15 + 30 = 75dp.
                                    for (i in 0 until lastApplyUsersCount) {
                                        IconUnit(
                                            modifier = Modifier
                                                .padding(start = (xOffset * 15).dp)
                                                .size(30.dp),
                                            icon = (rewardShopPromotionGoodsData.lastApplyUsers[i].profileImage ?: "0")
                                                .getAvatar()
                                        )
                                        xOffset++
                                    }
                                }
                                // The count text shows whenever applyUserCount > 0, even if
                                // lastApplyUsers is empty and no avatars are drawn. The format
                                // string needs exactly one placeholder for the comma-grouped
                                // count.
                                TextKanit40011(
                                    modifier = Modifier.padding(start = 4.dp),
                                    text = String.format(
                                        string(R.string.reward_shop_last_apply_users_contents),
                                        rewardShopPromotionGoodsData.applyUserCount.comma()
                                    ),
                                    color = color(R.color.wkm_gray_06),
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }

        // 할인일 경우에만 배지 추가
        if (rewardShopPromotionGoodsData.isDiscount) {
            // Declared after the Column inside the same ShadowBox, so the ribbon is drawn on top
            // of the image. rotate(315f) tilts the 180dp band by −45°. Because offset follows
            // rotate in the chain, the (−50, −10) shift moves along the rotated axes. The navy
            // background plus 1dp vertical padding leaves a 1dp navy edge above and below the red
            // text strip.
            val line = Modifier
                .align(Alignment.TopStart)
                .width(180.dp)
                .rotate(315f)
                .offset(x = (-50).dp, y = (-10).dp)
                .background(colorDarkNavy())
                .padding(vertical = 1.dp)
            val text = Modifier
                .fillMaxWidth()
                .background(colorRed(6))
                .padding(vertical = 4.dp)
            Box(modifier = line, contentAlignment = Alignment.TopStart) {
                // discountRate is appended as delivered, with the percent suffix string added
                // after it. No number formatting happens here.
                CommonText(
                    modifier = text,
                    text = rewardShopPromotionGoodsData.discountRate + string(R.string.common_sale_percent2),
                    fontSize = 15,
                    color = colorDarkNavy(),
                    fontWeight = 700,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
