package com.lanmemex.app.main.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsContent
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.removeDecimalZerosToString
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Reward shop item card: image, titles, prices and discount badge.
@Composable
fun RewardShopItemTypeB(
    modifier: Modifier,
    rewardShopGoodsData: RewardShopGoodsContent,
    onClick: () -> Unit
) {
    val colorRowTitle = color(R.color.wkm_dark_navy)
    // Any saleStatus other than these two, including unknown values, yields an empty string. That
    // empty string selects the group-label layout below.
    val saleStatusText = when (rewardShopGoodsData.saleStatus) {
        "ENDED" -> string(R.string.common_ended)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        else -> ""
    }
    // Both raffle purchase types share one symbol. Every other type, including unknown ones, gets
    // the reward symbol.
    val iconResourceSymbol = when (rewardShopGoodsData.purchaseType) {
        "APPLY" -> vector(R.drawable.ic_symbol_raffle)
        "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
        else -> vector(R.drawable.ic_symbol_reward)
    }
    // An unrecognized purchasePriceType falls back to the energy icon. The raw type string is
    // still printed beside each price as its unit.
    val iconResourceCoin = when (rewardShopGoodsData.purchasePriceType) {
        "WKM" -> painterResource(R.drawable.ic_coin_wkm)
        "WKG" -> painterResource(R.drawable.ic_coin_wkg)
        "SOL" -> painterResource(R.drawable.ic_coin_sol)
        "XPLA" -> painterResource(R.drawable.ic_coin_xpla)
        else -> painterResource(R.drawable.ic_game_energy)
    }
    Column(modifier = modifier) {
        // The whole card, not just the image or title, triggers onClick.
        ShadowBox(
            modifier = Modifier
                .fillMaxSize()
                .easyClick {
                    onClick()
                },
            color = color(R.color.wkm_white)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // images must not be empty, because first() throws NoSuchElementException on an
                // empty list. The image is fixed at 158dp square and cropped to fill it.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopGoodsData.images.first())
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(158.dp)
                        .background(color(R.color.wkm_white))
                )
                // The weight gives this column all the width left after the 158dp image.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty status means the item is neither ENDED nor SOLD_OUT, so the group
                    // label row is shown. Otherwise the red banner with the status text takes its
                    // place.
                    if (saleStatusText.isEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(10.dp, top = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier.size(90.dp, 16.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                IconUnit(
                                    modifier = Modifier.fillMaxSize(),
                                    imageVector = vector(R.drawable.ic_reward_group_label)
                                )
                                TextKanit5009(
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(start = 8.dp),
                                    text = rewardShopGoodsData.groupName,
                                    color = colorRowTitle
                                )
                            }
                            IconUnit(
                                modifier = Modifier
                                    .padding(start = 10.dp)
                                    .size(14.dp),
                                imageVector = vector(R.drawable.ic_check_blue2)
                            )
                        }
                    } else {
                        // The banner spans the full text column, and only its top-end corner is
                        // rounded.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(28.dp)
                                .clip(RoundedCornerShape(topEnd = 15.dp))
                                .background(color(R.color.wkm_red_01)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            TextKanit60015(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 16.dp),
                                text = saleStatusText,
                                color = color(R.color.wkm_red_06)
                            )
                        }
                    }
                    TextKanit60015(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 10.dp, end = 10.dp),
                        text = rewardShopGoodsData.title,
                        color = colorRowTitle
                    )
                    TextKanit40011(
                        modifier = Modifier
                            .padding(start = 10.dp, top = 4.dp, end = 10.dp),
                        text = rewardShopGoodsData.subTitle,
                        color = color(R.color.wkm_gray_07)
                    )
                    // This spacer and the one at the end of the column split the leftover height
                    // equally. That keeps the price row centred between the subtitle and the
                    // bottom edge.
                    Spacer(Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 재화 타입 아이콘
                        IconUnit(
                            modifier = Modifier.size(24.dp),
                            resource = iconResourceCoin
                        )
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // With a discount, the base-price row moves down 4dp and the
                            // sale-price row moves up 4dp, closing an 8dp gap between the stacked
                            // prices. Without a discount, the single sale row keeps its normal
                            // place.
                            val rowOffset = if (rewardShopGoodsData.isDiscount) {
                                4.dp
                            } else {
                                0.dp
                            }
                            if (rewardShopGoodsData.isDiscount) {
                                // 기본가격 (취소선)
                                Row(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .offset(y = rowOffset)
                                        .drawWithContent {
                                            drawContent()
                                            drawLine(
                                                color = Color.Black,
                                                start = Offset(0f, size.height / 2),
                                                end = Offset(size.width, size.height / 2),
                                                strokeWidth = 1.dp.toPx()
                                            )
                                        }
                                        .padding(horizontal = 4.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    TextKanit60013(
                                        modifier = Modifier,
                                        text = removeDecimalZerosToString(rewardShopGoodsData.basePrice),
                                        color = colorRowTitle
                                    )
                                    TextKanit30010(
                                        modifier = Modifier.padding(start = 2.dp),
                                        text = rewardShopGoodsData.purchasePriceType,
                                        color = colorRowTitle
                                    )
                                }
                            }
                            //할인가격
                            Row(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .offset(y = -rowOffset),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextKanit60016(
                                    modifier = Modifier,
                                    text = removeDecimalZerosToString(rewardShopGoodsData.salePrice),
                                    color = colorRowTitle
                                )
                                TextKanit30011(
                                    modifier = Modifier.padding(start = 2.dp),
                                    text = rewardShopGoodsData.purchasePriceType,
                                    color = colorRowTitle
                                )
                            }
                        }
                        // This spacer pushes the purchase-type symbol to the trailing edge of the
                        // price row.
                        Spacer(Modifier.weight(1f))
                        IconUnit(
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(26.dp),
                            resource = iconResourceSymbol
                        )
                    }
                    Spacer(Modifier.weight(1f))
                }
            }

            // 할인 태그
            if (rewardShopGoodsData.isDiscount) {
                // The tag is drawn after the Row, so it lies on top of the image's top-start
                // corner. rotate(315f) turns it 45 degrees counter-clockwise. The offset comes
                // after rotate, so its -40dp and -10dp move the tag along the rotated axes.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .width(130.dp)
                        .rotate(315f)
                        .offset(x = -40.dp, y = -10.dp)
                        .background(colorDarkNavy())
                        .padding(vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The navy parent with 1dp vertical padding shows as a 1dp navy line above and
                    // below this red band. The text is discountRate followed by the localized
                    // percent suffix, so a rate of 30 shows as "30" and then that suffix.
                    CommonText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorRed(6))
                            .padding(vertical = 4.dp),
                        text = "${rewardShopGoodsData.discountRate}${string(R.string.common_sale_percent2)}",
                        fontSize = 13,
                        color = colorDarkNavy(),
                        fontWeight = 700,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
