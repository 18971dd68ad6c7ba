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
import com.lanmemex.app.dto.RewardShopGoodsContent
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.removeDecimalZerosToString
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * 상점 아이템
 */
@Composable
fun RewardShopItemTypeA(
    modifier: Modifier,
    rewardShopGoodsData: RewardShopGoodsContent,
    onClick: () -> Unit
) {
    // Any price type not listed falls back to the energy icon. The raw purchasePriceType string is
    // still printed as the unit next to each price.
    val iconPrimary = when (rewardShopGoodsData.purchasePriceType) {
        "WKM" -> painterResource(id = R.drawable.ic_coin_wkm)
        "WKG" -> painterResource(id = R.drawable.ic_coin_wkg)
        "XPLA" -> painterResource(id = R.drawable.ic_coin_xpla)
        "SOL" -> painterResource(id = R.drawable.ic_coin_sol)
        else -> painterResource(id = R.drawable.ic_game_energy)
    }
    // Any saleStatus not listed gives an empty sticker with white text on white. COUNT_DOWN and
    // READY share the same label and colours.
    val sticker = when (rewardShopGoodsData.saleStatus) {
        "ON_SALE" -> string(R.string.common_for_sale)
        "COUNT_DOWN" -> string(R.string.common_coming)
        "ENDED" -> string(R.string.common_ended)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "READY" -> string(R.string.common_coming)
        else -> ""
    }
    val stickerTextColor = when (rewardShopGoodsData.saleStatus) {
        "ON_SALE" -> color(R.color.wkm_dark_navy)
        "COUNT_DOWN" -> color(R.color.wkm_blue)
        "ENDED" -> color(R.color.wkm_red_06)
        "SOLD_OUT" -> color(R.color.wkm_red_06)
        "READY" -> color(R.color.wkm_blue)
        else -> color(R.color.wkm_white)
    }
    val stickerBackgroundColor = when (rewardShopGoodsData.saleStatus) {
        "ON_SALE" -> color(R.color.wm_fff4d2)
        "COUNT_DOWN" -> color(R.color.wkm_mint_02)
        "ENDED" -> color(R.color.wkm_red_01)
        "SOLD_OUT" -> color(R.color.wkm_red_01)
        "READY" -> color(R.color.wkm_mint_02)
        else -> color(R.color.wkm_white)
    }
    // Only the two apply types get the raffle symbol; BUY_NOW and anything unknown get the reward
    // symbol.
    val typeImage = when (rewardShopGoodsData.purchaseType) {
        "BUY_NOW" -> vector(R.drawable.ic_symbol_reward)
        "APPLY" -> vector(R.drawable.ic_symbol_raffle)
        "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
        else -> vector(R.drawable.ic_symbol_reward)
    }

    val boxPlace = 20.dp

    // boxPlace is used as the corner radius of the card.
    ShadowBox(modifier, color = color(R.color.wkm_white), radius = boxPlace) {
        Column(
            modifier = Modifier.fillMaxSize().easyClick(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // first() throws NoSuchElementException when images is empty, so every goods entry
            // must carry at least one image URL. FillBounds below stretches it to full width by
            // 208dp without keeping its aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(rewardShopGoodsData.images.first())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(208.dp)
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.FillBounds
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .background(stickerBackgroundColor),
                contentAlignment = Alignment.TopStart
            ) {
                TextKanit60018(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    text = sticker,
                    color = stickerTextColor
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextKanit70022(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = rewardShopGoodsData.title,
                    color = color(R.color.wkm_dark_navy)
                )
                // The weighted spacer pushes the type icon to the row's end whatever the title
                // length.
                Spacer(modifier = Modifier.weight(1f))
                IconUnit(
                    modifier = Modifier.padding(end = 16.dp),
                    imageVector = typeImage
                )
            }
            TextKanit40013(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                text = rewardShopGoodsData.subTitle,
                color = color(R.color.wkm_gray_07)
            )
            // This spacer and the one at the bottom both take weight 1f, so leftover height is
            // split equally above and below the price row.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconUnit(
                    modifier = Modifier.size(30.dp),
                    imageVector = iconPrimary
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // moveY is 4dp only for discounted goods. It pushes the struck base price down
                    // and pulls the sale price up by the same amount, tightening the two rows.
                    // Without a discount, both offsets are zero.
                    var moveY = 0.dp
                    if (rewardShopGoodsData.isDiscount) {
                        moveY = 4.dp
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .offset(y = moveY)
                                .drawWithContent {
                                    // strike-through line across the base price
                                    drawContent()
                                    // The line is drawn after drawContent so it sits over the
                                    // text, at half height. Because the horizontal padding comes
                                    // after drawWithContent in the chain, the measured size
                                    // includes it, and the line runs 4dp past the text on each
                                    // side.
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
                            TextKanit50018(
                                modifier = Modifier,
                                text = rewardShopGoodsData.basePrice.removeDecimalZerosToString(),
                                color = color(R.color.wkm_dark_navy)
                            )
                            TextKanit30012(
                                modifier = Modifier.padding(start = 4.dp),
                                text = rewardShopGoodsData.purchasePriceType,
                                color = color(R.color.wkm_dark_navy)
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .offset(y = -moveY),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextKanit60023(
                            modifier = Modifier,
                            text = rewardShopGoodsData.salePrice.removeDecimalZerosToString(),
                            color = color(R.color.wkm_dark_navy)
                        )
                        TextKanit30016(
                            modifier = Modifier.padding(start = 4.dp),
                            text = rewardShopGoodsData.purchasePriceType,
                            color = color(R.color.wkm_dark_navy)
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // Lotto goods show the jackpot only when giftItemName is non-empty, and never show
                // the applicant avatars. Other goods show avatars only when applyUserCount is
                // above zero.
                if (rewardShopGoodsData.category == "GAME_LOTTO") {
                    if (!rewardShopGoodsData.giftItemName.isNullOrEmpty()) {
                        Column(
                            modifier = Modifier.padding(end = 10.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            TextKanit40013(
                                modifier = Modifier,
                                text = string(R.string.reward_shop_current_jackpot),
                                color = color(R.color.wkm_dark_navy)
                            )
                            TextKanit70035(
                                modifier = Modifier,
                                text = currentJackpotReplace(
                                    rewardShopGoodsData.giftItemName
                                ),
                                color = color(R.color.wkm_yellow_01)
                            )
                        }
                    }
                } else if (rewardShopGoodsData.applyUserCount > 0) {
                    Box(
                        modifier = Modifier.padding(start = 16.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box {
                                // At most four avatars are shown. Each is 30dp and shifted 15dp
                                // from the previous one, so each overlaps the one before by half
                                // and later ones draw on top. Four avatars span 15 × 3 + 30 =
                                // 75dp.
                                for (i in 0 until if (rewardShopGoodsData.lastApplyUsers.size >= 4) 4 else rewardShopGoodsData.lastApplyUsers.size) {
                                    // A null profileImage falls back to "0" before being passed to
                                    // getAvatar.
                                    IconUnit(
                                        modifier = Modifier
                                            .padding(start = 15.dp * i)
                                            .size(30.dp),
                                        imageVector = getAvatar(
                                            rewardShopGoodsData.lastApplyUsers[i].profileImage
                                                ?: "0"
                                        )
                                    )
                                }
                            }
                            TextKanit40011(
                                modifier = Modifier.padding(start = 4.dp),
                                text = String.format(
                                    string(R.string.reward_shop_last_apply_users_contents),
                                    rewardShopGoodsData.applyUserCount.comma()
                                ),
                                color = color(R.color.wkm_gray_06),
                                lineHeight = 13.sp
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        // This ribbon is declared after the Column so it draws over the image and sticker. The
        // rotate of 315 degrees tilts it 45 degrees counter-clockwise across the top-left corner.
        // The offset comes after rotate, so it moves the strip inside the rotated layer, along the
        // tilted axes.
        if (rewardShopGoodsData.isDiscount) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(180.dp)
                    .rotate(315f)
                    .offset(x = (-50).dp, y = (-10).dp)
                    .background(colorDarkNavy())
                    .padding(vertical = 1.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The navy background with 1dp vertical padding around this red strip leaves a 1dp
                // navy edge above and below. discountRate is joined directly to the percent suffix
                // with no separator.
                CommonText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorRed(6))
                        .padding(vertical = 4.dp),
                    text = rewardShopGoodsData.discountRate + string(R.string.common_sale_percent2),
                    fontSize = 15,
                    color = colorDarkNavy(),
                    fontWeight = 700,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * This placeholder has the same white colour and 20dp corner radius as the card, so it matches the
 * item's outline while content loads. Its size comes entirely from the modifier passed in.
 */
@Composable
fun RewardShopItemTypeAPlaceholder(
    modifier: Modifier
) {
    BoxBackground(
        modifier = modifier,
        color = color(R.color.wkm_white),
        radius = 20.dp
    ) {

    }
}
