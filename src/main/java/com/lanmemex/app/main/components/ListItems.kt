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
import com.lanmemex.app.dto.RewardShopGoodsContent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.util.easyPlaceHolder
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.Locale

/**
 * Tall card for a promotion entry: image, sale-status strip, title with purchase-type icon,
 * subtitle, then a price row with either a lotto jackpot or recent-applicant avatars, plus a
 * diagonal discount ribbon over the top-start corner. The images list must not be empty, because
 * first() throws on an empty list. The whole column is clickable, but the ribbon is drawn outside
 * it.
 */
@Composable
fun RewardShopItemTypeA(
    modifier: Modifier,
    rewardShopPromotionGoodsData: RewardShopPromotionGoodsDataDto,
    onClick: () -> Unit
) {
    // Chooses the coin icon for the currency code shown next to both prices. Any code other than
    // the four listed, including an empty one, gets the game-energy icon.
    val priceTypeIcon = painterResource(
        when (rewardShopPromotionGoodsData.purchasePriceType) {
            "WKM" -> R.drawable.ic_coin_wkm
            "WKG" -> R.drawable.ic_coin_wkg
            "XPLA" -> R.drawable.ic_coin_xpla
            "SOL" -> R.drawable.ic_coin_sol
            else -> R.drawable.ic_game_energy
        },
    )

    // COUNT_DOWN and READY share the "coming" label. An unknown status yields an empty string, so
    // the 38dp strip still takes up space but shows no text.
    val saleStatusText = when (rewardShopPromotionGoodsData.saleStatus) {
        "ON_SALE" -> string(R.string.common_for_sale)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        "COUNT_DOWN",
        "READY",
        -> string(R.string.common_coming)
        else -> ""
    }

    // The text colour, the strip background below, and the label above are separate
    // when-expressions over the same saleStatus, so a new status has to be added to all three.
    // Otherwise it renders as empty text in white on a white strip.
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

    // APPLY and GAME_LOTTO_APPLY both use the raffle symbol. BUY_NOW and any other value use the
    // reward symbol.
    val buyTypeIcon = when (rewardShopPromotionGoodsData.purchaseType) {
        "BUY_NOW" -> vector(R.drawable.ic_symbol_reward)
        "APPLY" -> vector(R.drawable.ic_symbol_raffle)
        "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
        else -> vector(R.drawable.ic_symbol_reward)
    }

    // Caps how many avatars are drawn, because the loop below indexes lastApplyUsers directly: 6
    // users give 4 avatars, 2 users give 2, and an empty list gives 0. The apply-user text still
    // shows the full applyUserCount.
    val lastApplyUsersCount = if (rewardShopPromotionGoodsData.lastApplyUsers.size >= 4) {
        4
    } else {
        rewardShopPromotionGoodsData.lastApplyUsers.size
    }

    // The content lambda uses align on the ribbon, so ShadowBox's content runs in a box scope. The
    // Column is its first child and the ribbon is drawn on top of it.
    ShadowBox(
        modifier = modifier,
        color = color(R.color.wkm_white),
        radius = 20.dp
    ) {
        // fillMaxSize together with the weighted spacers below means that any height left over
        // after the fixed parts is shared between those spacers. The card's height therefore comes
        // from the caller's modifier.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .easyClick { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // FillBounds stretches the image to the full width and 208dp height without keeping
            // its aspect ratio. images.first() is evaluated during composition, so a goods entry
            // without images throws here instead of showing a blank image.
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
                // Right-aligned inside the strip through CenterEnd, with 16dp from the edge to
                // match the horizontal inset used by the rest of the card.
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
                // The title keeps its natural width, and the weighted spacer after it pushes the
                // purchase-type icon to the right edge. A long title therefore squeezes the space
                // left for the icon.
                TextKanit70022(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = rewardShopPromotionGoodsData.title,
                    color = color(R.color.wkm_dark_navy)
                )

                // Item or Event Badge
                Spacer(modifier = Modifier.weight(1f))
                // No size modifier is set, so the icon's size comes from IconUnit and the vector
                // resource itself.
                IconUnit(
                    modifier = Modifier.padding(end = 16.dp),
                    imageVector = buyTypeIcon
                )
            }
            // The subtitle uses the same 16dp start and end insets as the title, so the two left
            // edges line up.
            TextKanit40013(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                text = rewardShopPromotionGoodsData.subTitle,
                color = color(R.color.wkm_gray_07)
            )

            // This spacer and the one at the end of the column have equal weights, so the price
            // row sits midway in the height left below the subtitle.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 30dp coin icon is shown once, for both the struck-out base price and the
                // sale price.
                IconUnit(
                    modifier = Modifier.size(30.dp),
                    painter = priceTypeIcon
                )

                // 가격, 할인율
                Column {
                    // On a discount, the base-price row is shifted down 4dp and the sale-price row
                    // up 4dp, which pulls the two lines closer together. offset moves only the
                    // drawing and not the measured size, so the Column still reserves both rows'
                    // full heights. Without a discount the value stays 0dp and the sale row is not
                    // moved.
                    var discountYOffset = 0.dp
                    if (rewardShopPromotionGoodsData.isDiscount) {
                        discountYOffset = 4.dp
                        // Modifier order matters here. drawWithContent comes before the 4dp
                        // horizontal padding, so the drawing area includes that padding and the
                        // strike line reaches 4dp past the price text on each side.
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .offset(y = discountYOffset)
                                .drawWithContent {
                                    // strike through the base price
                                    drawContent()
                                    // drawContent runs first, so the line is painted over the
                                    // digits. Its y is half the row's height, which puts it
                                    // through the middle of the vertically centred text.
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
                            // basePrice passes through removeDecimalZerosToString before display,
                            // and the sale price below goes through the same call, so both lines
                            // are formatted the same way.
                            TextKanit50018(
                                modifier = Modifier,
                                text = rewardShopPromotionGoodsData.basePrice.removeDecimalZerosToString(),
                                color = color(R.color.wkm_dark_navy)
                            )
                            TextKanit30012(
                                modifier = Modifier.padding(start = 4.dp),
                                text = rewardShopPromotionGoodsData.purchasePriceType,
                                color = color(R.color.wkm_dark_navy)
                            )
                        }
                    }
                    // This row is always shown. Negating the offset pushes it up by the same 4dp
                    // that the base-price row was pushed down.
                    Row(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .offset(y = -discountYOffset),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextKanit60023(
                            modifier = Modifier,
                            text = rewardShopPromotionGoodsData.salePrice.removeDecimalZerosToString(),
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
                // Only lotto goods show the jackpot. All other categories fall through to the
                // recent-applicant block, and nothing else is drawn at the right end of the price
                // row.
                if (rewardShopPromotionGoodsData.category == "GAME_LOTTO") {
                    // current jackpot
                    if (!rewardShopPromotionGoodsData.giftItemName.isNullOrEmpty()) {
                        // isNullOrEmpty lets Kotlin smart-cast giftItemName to a non-null String
                        // inside this block. If the name is null or empty, the whole jackpot
                        // column is skipped and the row ends at the spacer.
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
                        // Shown only when applyUserCount is positive, so a count of 0 hides both
                        // the avatars and the text, even if lastApplyUsers has entries.
                        Box(modifier = Modifier.padding(start = 16.dp), contentAlignment = Alignment.TopStart) {
                            Row(
                                modifier = Modifier.align(Alignment.Center),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // In a Box, later children draw over earlier ones, so each avatar
                                // overlaps the one before it.
                                Box(contentAlignment = Alignment.TopStart) {
                                    // Counts the avatars placed so far. Each 30dp avatar starts
                                    // 15dp after the previous one, so each overlaps half of the
                                    // one before. Four avatars start at 0, 15, 30 and 45dp and
                                    // span 75dp in total.
                                    var xOffset = 0
                                    for (i in 0 until lastApplyUsersCount) {
                                        // A null profileImage passes "0" to getAvatar instead, so
                                        // every applicant gets an avatar drawn.
                                        IconUnit(
                                            modifier = Modifier
                                                .padding(start = (xOffset * 15).dp)
                                                .size(30.dp),
                                            imageVector = (rewardShopPromotionGoodsData.lastApplyUsers[i].profileImage ?: "0")
                                                .getAvatar()
                                        )
                                        // Incremented after placement, so the first avatar sits at
                                        // 0dp start padding.
                                        xOffset++
                                    }
                                }
                                // The resource string is a format pattern that receives the
                                // applicant count after it passes through comma().
                                TextKanit40013(
                                    modifier = Modifier.padding(start = 4.dp),
                                    text = String.format(
                                        string(R.string.reward_shop_last_apply_users_contents),
                                        rewardShopPromotionGoodsData.applyUserCount.comma()
                                    ),
                                    color = color(R.color.wkm_gray_06)
                                )
                            }
                        }
                    }
                }
            }
            // Pairs with the spacer above the price row, so any height left over is split between
            // the space above and below that row.
            Spacer(modifier = Modifier.weight(1f))
        }

        // 할인일 경우에만 배지 추가
        if (rewardShopPromotionGoodsData.isDiscount) {
            // The ribbon is 180dp wide and rotated 315 degrees, which lays it diagonally across
            // the top-start corner, then moved by the offset. Its dark-navy background shows only
            // as the two 1dp vertical paddings, because the red text strip fills the rest.
            val line = Modifier
                .align(Alignment.TopStart)
                .width(180.dp)
                .rotate(315f)
                .offset(x = (-50).dp, y = (-10).dp)
                .background(colorDarkNavy())
                .padding(vertical = 1.dp)
            // fillMaxWidth spreads the red strip across the full 180dp, so the centred percentage
            // text sits in the middle of the ribbon.
            val text = Modifier
                .fillMaxWidth()
                .background(colorRed(6))
                .padding(vertical = 4.dp)
            // The ribbon is a sibling after the clickable Column. It is drawn above the card and
            // is not part of the Column's click area.
            Box(modifier = line, contentAlignment = Alignment.TopStart) {
                // The label is discountRate with the localized percent suffix appended. No number
                // formatting is applied to the rate.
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


/**
 * 상점 아이템
 */
@Composable
fun RewardShopItemTypeA(
    modifier: Modifier,
    rewardShopGoodsData: RewardShopGoodsContent,
    onClick: () -> Unit
) {
    // Overload for goods-list entries. It chooses the same coin icon, sale-status label and
    // colours, and purchase-type symbol as the promotion overload, and lays them out the same way.
    // The two differ only in the data class they read and small details such as the applicant text
    // composable. Kotlin picks the overload from the type of the data argument.
    val iconPrimary = when (rewardShopGoodsData.purchasePriceType) {
        "WKM" -> painterResource(id = R.drawable.ic_coin_wkm)
        "WKG" -> painterResource(id = R.drawable.ic_coin_wkg)
        "XPLA" -> painterResource(id = R.drawable.ic_coin_xpla)
        "SOL" -> painterResource(id = R.drawable.ic_coin_sol)
        else -> painterResource(id = R.drawable.ic_game_energy)
    }
    // COUNT_DOWN and READY get the same "coming" label, and an unknown status yields an empty
    // strip.
    val sticker = when (rewardShopGoodsData.saleStatus) {
        "ON_SALE" -> string(R.string.common_for_sale)
        "COUNT_DOWN" -> string(R.string.common_coming)
        "ENDED" -> string(R.string.common_ended)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "READY" -> string(R.string.common_coming)
        else -> ""
    }
    // The text colour, the background below, and the label above each map saleStatus separately,
    // so the three expressions must be kept in step.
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
    // BUY_NOW and unknown purchase types fall back to the reward symbol. Both apply types get the
    // raffle symbol.
    val typeImage = when (rewardShopGoodsData.purchaseType) {
        "BUY_NOW" -> vector(R.drawable.ic_symbol_reward)
        "APPLY" -> vector(R.drawable.ic_symbol_raffle)
        "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
        else -> vector(R.drawable.ic_symbol_reward)
    }

    // The name suggests spacing, but the value is used only as the corner radius of the white
    // card.
    val boxPlace = 20.dp

    // The modifier is passed positionally as the first argument, so the caller's size and
    // placement apply to the ShadowBox.
    ShadowBox(modifier, color = color(R.color.wkm_white), radius = boxPlace) {
        // Passing onClick straight to easyClick makes a tap anywhere in the column, except the
        // discount ribbon drawn over it, report the click.
        Column(
            modifier = Modifier.fillMaxSize().easyClick(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Throws on an empty images list, because first() requires at least one element.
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
            // The status strip is always 38dp tall. An unknown status leaves it white and empty
            // rather than removing it.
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
                    painter = iconPrimary
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Same 4dp shift as in the promotion card: the base price moves down and the
                    // sale price moves up. Layout space is still reserved for both rows' full
                    // heights.
                    var moveY = 0.dp
                    if (rewardShopGoodsData.isDiscount) {
                        moveY = 4.dp
                        // The strike line is drawn after the content and spans the 4dp horizontal
                        // padding that follows this modifier, so it overhangs the price text on
                        // both sides.
                        Row(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .offset(y = moveY)
                                .drawWithContent {
                                    // strike-through line across the base price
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
                    // The sale-price row is always composed. Its upward offset is 0dp when there
                    // is no discount.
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
                // An exact string match on category. A lotto entry whose giftItemName is null or
                // empty shows nothing at the right end of the price row.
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
                    // Reached only for non-lotto entries with a positive applicant count.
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
                                // The inline bound caps the loop at four avatars: five users draw
                                // indices 0 to 3, and an empty list draws none.
                                for (i in 0 until if (rewardShopGoodsData.lastApplyUsers.size >= 4) 4 else rewardShopGoodsData.lastApplyUsers.size) {
                                    // A start padding of 15dp times the index overlaps each 30dp
                                    // avatar by half. A null profileImage is replaced with "0"
                                    // before getAvatar is called.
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
                            // Uses a different text composable and an explicit 13sp line height,
                            // unlike the promotion card's applicant text. The count still goes
                            // through comma() into the format pattern.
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
        // Drawn after the Column inside the ShadowBox, so the rotated ribbon lies over the image's
        // corner and is not part of the click area.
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
 * An empty white box with the same 20dp radius as the type A cards, so it takes the card's outline
 * until the real data is composed.
 */
@Composable
fun RewardShopItemTypeAPlaceholder(
    modifier: Modifier
) {
    // The content lambda is empty on purpose: only the background and the corner shape are drawn.
    BoxBackground(
        modifier = modifier,
        color = color(R.color.wkm_white),
        radius = 20.dp
    ) {

    }
}


// Reward shop item card: image, titles, prices and discount badge.
@Composable
fun RewardShopItemTypeB(
    modifier: Modifier,
    rewardShopGoodsData: RewardShopGoodsContent,
    onClick: () -> Unit
) {
    // Horizontal card: a 158dp square image on the left, and on the right a status area, title,
    // subtitle, price row and purchase-type symbol, with an optional diagonal discount tag. The
    // navy colour is read once and reused for the title, group name and every price text.
    val colorRowTitle = color(R.color.wkm_dark_navy)
    // Only ENDED and SOLD_OUT produce a label. Every other status, including ON_SALE and READY,
    // returns an empty string, and that empty string is what selects the group-label row further
    // down.
    val saleStatusText = when (rewardShopGoodsData.saleStatus) {
        "ENDED" -> string(R.string.common_ended)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        else -> ""
    }
    // BUY_NOW is not listed here. It reaches the reward symbol through the else branch, as does
    // any unknown type.
    val iconResourceSymbol = when (rewardShopGoodsData.purchaseType) {
        "APPLY" -> vector(R.drawable.ic_symbol_raffle)
        "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
        else -> vector(R.drawable.ic_symbol_reward)
    }
    // The currency codes are the same as in type A, listed in a different order. Anything unknown
    // gets the game-energy icon.
    val iconResourceCoin = when (rewardShopGoodsData.purchasePriceType) {
        "WKM" -> painterResource(R.drawable.ic_coin_wkm)
        "WKG" -> painterResource(R.drawable.ic_coin_wkg)
        "SOL" -> painterResource(R.drawable.ic_coin_sol)
        "XPLA" -> painterResource(R.drawable.ic_coin_xpla)
        else -> painterResource(R.drawable.ic_game_energy)
    }
    // The outer Column only carries the caller's modifier. The ShadowBox inside it fills that
    // space and handles the clicks.
    Column(modifier = modifier) {
        // Unlike type A, easyClick sits on the ShadowBox modifier here, so the click area covers
        // the whole card, including where the discount tag is drawn.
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
                // Crop fills the 158dp square while keeping the aspect ratio and trimming any
                // overflow. This differs from type A's FillBounds stretch. An empty images list
                // throws at first().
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
                // Takes all the width left of the image and the full row height, so the weighted
                // spacers below can split the leftover vertical space.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The emptiness of the text picks the branch: for an active item the group
                    // label is shown with a check icon, and for an ended or sold-out item a red
                    // status strip is shown instead.
                    if (saleStatusText.isEmpty()) {
                        // The first positional padding argument is start, so this gives 10dp on
                        // the start side and 12dp on top.
                        Row(
                            modifier = Modifier
                                .padding(10.dp, top = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Fixed at 90 by 16dp, with the label vector filling the box behind
                            // the group name. A long group name is not given more room.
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
                        // The rounded top-end corner clips the red strip to the card's top-right
                        // edge.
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
                    // The title is shown in both branches, below either the group label or the
                    // status strip.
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
                    // Equal weights with the spacer at the end of this column put the price row
                    // halfway into the height left below the subtitle.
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
                            painter = iconResourceCoin
                        )
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Plays the same role as the shift in type A, computed as a single
                            // value. The base price moves down 4dp and the sale price moves up
                            // 4dp, and only the drawing moves, not the reserved layout height.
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
                                            // Painted after drawContent, at half the row height,
                                            // across the full width including the 4dp padding
                                            // applied after this modifier.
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
                                        text = rewardShopGoodsData.basePrice.removeDecimalZerosToString(),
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
                                // The sale price always renders. Without a discount its offset is
                                // 0dp.
                                TextKanit60016(
                                    modifier = Modifier,
                                    text = rewardShopGoodsData.salePrice.removeDecimalZerosToString(),
                                    color = colorRowTitle
                                )
                                TextKanit30011(
                                    modifier = Modifier.padding(start = 2.dp),
                                    text = rewardShopGoodsData.purchasePriceType,
                                    color = colorRowTitle
                                )
                            }
                        }
                        // Pushes the purchase-type symbol to the right end of the price row, 16dp
                        // from the edge.
                        Spacer(Modifier.weight(1f))
                        IconUnit(
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(26.dp),
                            imageVector = iconResourceSymbol
                        )
                    }
                    // Without this spacer the price row would sit at the bottom of the column
                    // instead of midway in the space left over.
                    Spacer(Modifier.weight(1f))
                }
            }

            // 할인 태그
            if (rewardShopGoodsData.isDiscount) {
                // A smaller version of type A's ribbon: 130dp wide, shifted by -40 and -10dp, with
                // a 13-size label to fit the shorter card. The 1dp navy paddings frame the red
                // strip.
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
                    // The label is built by string templating instead of concatenation, with the
                    // same content as type A: the rate followed by the localized percent suffix.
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


// 이미지 대신 흰색 배경만 채워 보여주는 B타입 자리표시자입니다.
@Composable
fun RewardShopItemTypeBPlaceholder(
    modifier: Modifier
) {
    // The column wraps a white box that fills the caller's modifier. No radius is passed, so the
    // box uses BoxBackground's default shape, just as the type B ShadowBox passes none.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Empty content: the white fill alone holds the row's space.
        BoxBackground(
            modifier = Modifier.fillMaxSize(),
            color = color(R.color.wkm_white)
        ) {
        }
    }
}

/**
 * Shows a single image URL or model, stretched to the caller's size by FillBounds. It has no click
 * handler and no placeholder of its own.
 */
@Composable
fun RewardShopItemTypeC(
    modifier: Modifier,
    imageData: String
) {
    // The Box only applies the caller's modifier. The image inside fills it completely.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current

        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(imageData)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}


/**
 * Order history row: the first item's icon, order id and item name, then the amount paid with its
 * currency and either a status badge or a claim button. Every field read from the order item goes
 * through items.first(), so an order with no items throws during composition.
 */
@Composable
fun RewardShopItemTypeD(
    modifier: Modifier,
    rewardShopHistoryContent: RewardShopHistoryContent,
    onClick: () -> Unit
) {
    // The icon is chosen from the first item's orderPriceType. The same code is also printed as
    // text after the amount.
    val iconPrice = when (rewardShopHistoryContent.items.first().orderPriceType) {
        "SOL" -> painterResource(id = R.drawable.ic_coin_sol)
        "WKG" -> painterResource(id = R.drawable.ic_coin_wkg)
        "WKM" -> painterResource(id = R.drawable.ic_coin_wkm)
        "XPLA" -> painterResource(id = R.drawable.ic_coin_xpla)
        else -> painterResource(id = R.drawable.ic_game_energy)
    }

    // REQUEST_RECEIVE_FORM maps to an empty label because that status always shows the claim
    // button instead. Unknown statuses are labelled as completed but use the white colours below.
    val textStatus = when (rewardShopHistoryContent.orderStatus) {
        "REQUEST_RECEIVE_FORM" -> ""
        "LOST" -> string(R.string.reward_shop_history_order_status_lose)
        "APPLY" -> string(R.string.reward_shop_history_order_status_applied)
        "CHECKING_PURCHASER" -> string(R.string.reward_shop_history_order_status_checking_order)
        "CANCEL_REFUNDED" -> string(R.string.reward_shop_history_order_status_canceled)
        "COMPLETED" -> string(R.string.reward_shop_history_order_status_completed)
        "PREPARING_GOODS" -> string(R.string.reward_shop_history_order_status_preparing)
        else -> string(R.string.reward_shop_history_order_status_completed)
    }

    // Because unknown statuses fall back to white text on a white box, a new status shows the
    // "completed" label with almost no contrast unless it is added here and in the box colour
    // below.
    val textStatusColor = when (rewardShopHistoryContent.orderStatus) {
        "REQUEST_RECEIVE_FORM" -> color(R.color.wkm_white)
        "LOST" -> color(R.color.wkm_red_06)
        "APPLY" -> color(R.color.wkm_grape_06)
        "CHECKING_PURCHASER" -> color(R.color.wkm_orange_07)
        "CANCEL_REFUNDED" -> color(R.color.wkm_red_06)
        "COMPLETED" -> color(R.color.wkm_teal_07)
        "PREPARING_GOODS" -> color(R.color.wkm_blue)
        else -> color(R.color.wkm_white)
    }

    // The badge background for each status, matched to the text colour above: for example, LOST
    // uses red_06 text on a red_01 box.
    val boxColor = when (rewardShopHistoryContent.orderStatus) {
        "REQUEST_RECEIVE_FORM" -> color(R.color.wkm_white)
        "LOST" -> color(R.color.wkm_red_01)
        "APPLY" -> color(R.color.wkm_grape_01)
        "CHECKING_PURCHASER" -> color(R.color.wkm_orange_01)
        "CANCEL_REFUNDED" -> color(R.color.wkm_red_01)
        "COMPLETED" -> color(R.color.wkm_teal_01)
        "PREPARING_GOODS" -> color(R.color.wm_caeaff)
        else -> color(R.color.wkm_white)
    }

    // 상태값 표시 대신 수령 버튼을 표시할지 여부
    val showClaimButton = if (rewardShopHistoryContent.items.first().delivery?.category == "GAME_LOTTO") {
        // Only lotto deliveries can show the claim button. A completed order shows it until its id
        // appears in the stored list, and any other lotto status always shows it. Non-lotto orders
        // return false, but REQUEST_RECEIVE_FORM still forces the button later.
        if (rewardShopHistoryContent.orderStatus == "COMPLETED") {
            // Reads the comma-separated claimed-order ids and returns true when none of them
            // equals this order's id. For example, a stored "A1,B2" with orderId "B2" gives false,
            // so the status badge is shown. A null read falls back to true through the elvis
            // operator.
            LanmeMexApp.prefs.getString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_CLAIM_ORDER_ID", "")?.split(",")
                ?.none { it == rewardShopHistoryContent.orderId } ?: true
        } else {
            true
        }
    } else {
        false
    }

    // The click is attached to the whole row. The claim button below calls the same onClick.
    Column(
        modifier = modifier
            .easyClick(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top row has 20dp insets. The weighted Column between the icon and the right edge
        // lets long names wrap instead of pushing content off screen.
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fit keeps the whole gift icon visible inside the 50dp square. The rounded clip is
            // applied before the white background, so the background follows the 10dp corners.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data = rewardShopHistoryContent.items.first().giftItemIcon)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .background(color = color(R.color.wkm_white)),
                contentScale = ContentScale.Fit,
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextKanit30012(
                    modifier = Modifier,
                    text = rewardShopHistoryContent.orderId,
                    color = color(R.color.wkm_gray_06)
                )
                // Only the first item's name is shown, even when the order holds more items.
                TextKanit60015(
                    modifier = Modifier,
                    text = rewardShopHistoryContent.items.first().giftItemName,
                    color = color(R.color.wkm_gray_07)
                )
            }
        }
        // This spacer and the one at the end share the leftover height equally, so the price row
        // sits midway below the header row.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconUnit(
                modifier = Modifier
                    .size(24.dp),
                painter = iconPrice
            )
            // The first item's amount goes through removeDecimalZerosToString, and its currency
            // code is printed after it.
            TextKanit50013(
                modifier = Modifier.padding(start = 8.dp),
                text = rewardShopHistoryContent.items.first().amount.removeDecimalZerosToString(),
                color = color(R.color.wkm_gray_08)
            )
            TextKanit50013(
                modifier = Modifier.padding(start = 4.dp),
                text = rewardShopHistoryContent.items.first().orderPriceType,
                color = color(R.color.wkm_gray_08)
            )

            Spacer(modifier = Modifier.weight(1f))

            // The claim button is shown for REQUEST_RECEIVE_FORM regardless of category, or
            // whenever showClaimButton is true. Otherwise the status badge is shown.
            if (rewardShopHistoryContent.orderStatus == "REQUEST_RECEIVE_FORM" || showClaimButton)
                YellowButton121(
                    modifier = Modifier,
                    buttonText = string(R.string.reward_shop_history_order_status_claim),
                    onClick = onClick
                )
            else {
                // A 22dp rounded badge whose background comes from boxColor, with the status text
                // centred inside 8dp side padding.
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .background(
                            color = boxColor,
                            shape = RoundedCornerShape(5.dp)
                        )
                ) {
                    TextKanit60013(
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .padding(horizontal = 8.dp),
                        text = textStatus, color = textStatusColor
                    )
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


// Loading placeholder for the reward shop item of type D.
@Composable
fun RewardShopItemTypeDPlaceholder(modifier: Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth()
        ) {

            Spacer(
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white))
                    .easyPlaceHolder(true)
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(1f)
            ) {
                // Two fixed 156 by 18dp bars stand in for the order id and item name lines. The
                // second sits 2dp below the first.
                Spacer(
                    modifier = Modifier
                        .size(156.dp, 18.dp)
                        .easyPlaceHolder(true)
                )

                Spacer(
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(156.dp, 18.dp)
                        .easyPlaceHolder(true)
                )
            }

            // A 32dp square at the end of the header row. The real row has no element in that
            // position.
            Spacer(
                modifier = Modifier
                    .size(32.dp)
                    .easyPlaceHolder(true)
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            Spacer(
                modifier = Modifier
                    .size(24.dp)
                    .easyPlaceHolder(true)
            )

            Spacer(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(56.dp, 18.dp)
                    .easyPlaceHolder(true)
            )

            Spacer(Modifier.weight(1f))

            // Sized 72 by 22dp, the same height as the real status badge box.
            Spacer(
                modifier = Modifier
                    .size(72.dp, 22.dp)
                    .easyPlaceHolder(true)
            )
        }
    }
}


/**
 * A 36dp-tall full-width row with a flag painter at 34 by 24dp, the country name, and a trailing
 * vector icon pushed to the right edge by a weighted spacer. The caller supplies all the content
 * and handles any clicks through the modifier.
 */
@Composable
fun RewardShopShopTypeE (
    modifier: Modifier,
    countryIcon: Painter,
    country: String,
    icon: ImageVector
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag is a Painter, while the trailing icon is an ImageVector, so IconUnit is called
        // through different parameters for each.
        IconUnit(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(34.dp,24.dp),
            painter = countryIcon
        )
        TextKanit40015(
            modifier = Modifier
                .padding(start = 4.dp),
            text = country,
            color = color(R.color.wkm_dark_navy)
        )
        Spacer(modifier = Modifier.weight(1f))
        IconUnit(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(22.dp),
            imageVector = icon
        )
    }
}

// Shortens amounts of 1000 and more to thousands with one decimal, e.g. "1.5k" or "2k".
fun currentJackpotReplace(amount: String): String {
    // Throws NumberFormatException on text that is not a number. Callers use it only after
    // checking that the name is not null or empty, which does not guarantee it is numeric.
    val parsed = amount.toDouble()
    // The boundary is inclusive, so "1000" becomes "1k". Below 1000 the value is not shortened.
    return if (parsed >= 1000) {
        // Locale.US fixes the decimal separator as a dot. With a comma separator the text would be
        // "1,0k" and the ".0k" check below would not match. For example, 12345 becomes 12.345 and
        // is formatted as "12.3k".
        var replaced = "%.1fk".format(Locale.US, (parsed / 1000).toFloat())
        // Drops a trailing zero decimal: 2000 becomes "2.0k" and then "2k", and 10000 becomes
        // "10k". A value like 1500 keeps "1.5k".
        if(replaced.endsWith(".0k")) {
            replaced = replaced.replace(".0k", "k")
        }
        replaced
    } else {
        // Double.toString always includes a decimal part, so "999" is returned as "999.0" and
        // "12.5" as "12.5".
        parsed.toString()
    }
}
