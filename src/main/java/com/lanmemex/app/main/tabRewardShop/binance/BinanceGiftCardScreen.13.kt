package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30020
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit60035
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70025
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.removeDecimalZerosToString
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * Confirmation bottom sheet for a reward shop purchase. It keeps no state of its own: the caller
 * owns isOrderCheck and flips it in onChecked, and onAction runs only while that flag is true.
 */
@Composable
fun RewardShopGoodsOrderConfirm(
    isBottomSheetVisible: Boolean,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    isOrderCheck: Boolean,
    onDismiss: () -> Unit,
    onChecked: () -> Unit,
    onAction: () -> Unit,
) {
    // Any purchasePriceType not listed here shows the game energy icon. The text beside the price
    // still prints the raw type string, so a new currency shows a mismatched icon but the right
    // name.
    val purchasePriceTypeResource = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKG" -> painterResource(R.drawable.ic_coin_wkg)
        "WKM" -> painterResource(R.drawable.ic_coin_wkm)
        "SOL" -> painterResource(R.drawable.ic_coin_sol)
        "XPLA" -> painterResource(R.drawable.ic_coin_xpla)
        else -> painterResource(R.drawable.ic_game_energy)
    }

    val orderCheckIcon = if (isOrderCheck) vector(R.drawable.ic_checked)
    else vector(R.drawable.ic_unchecked)

    // Any saleStatus not listed here gives an empty label. A GAME_LOTTO item never shows it,
    // because the label below replaces it.
    val buttonComments = when (rewardShopGoodsDetailData.saleStatus) {
        "ON_SALE" -> string(R.string.common_buy_now)
        "COUNT_DOWN" -> string(R.string.common_for_sale)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        "READY" -> string(R.string.common_coming)
        else -> ""
    }

    // For GAME_LOTTO the raffle label replaces the sale status label, whatever that status is.
    val buttonCommentsBySo = if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
        string(R.string.reward_shop_goods_enter_the_raffle)
    } else { buttonComments }


    CustomBottomSheet(
        isBottomSheetVisible = isBottomSheetVisible,
        onDismiss = onDismiss,
    ) {
        // The height is fixed at 642dp and nothing here scrolls, so every row below shares that
        // height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(642.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color(R.color.wkm_gray_01)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxSize()
            ) {
                // A blank, unreachable or failing giftItemIcon URL shows the app logo, both while
                // loading and on error.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopGoodsDetailData.giftItemIcon)
                        .placeholder(R.drawable.ic_wkm_logo)
                        .error(R.drawable.ic_wkm_logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 34.dp)
                        .size(120.dp*2/3),
                    contentScale = ContentScale.FillBounds
                )

                TextKanit70025(
                    text = rewardShopGoodsDetailData.title,
                    color = color(R.color.wkm_dark_navy),
                    modifier = Modifier
                        .padding(top = 24.dp)
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(top = 24.dp)
                ) {
                    IconUnit(
                        icon = purchasePriceTypeResource,
                        modifier = Modifier.size(34.dp)
                    )
                    TextKanit60035(
                        text = removeDecimalZerosToString(rewardShopGoodsDetailData.salePrice),
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier
                            .padding(start = 8.dp)
                    )
                    TextKanit30020(
                        text = rewardShopGoodsDetailData.purchasePriceType,
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp)
                    )
                }

                TextKanit70016(
                    text = string(R.string.reward_shop_goods_caution_title),
                    color = color(R.color.wkm_dark_navy),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp)
                        .fillMaxWidth()
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()
                ) {
                    CommonIcon(
                        modifier = Modifier,
                        imageVector = vector(R.drawable.ic_error2)
                    )
                    CommonText(
                        text = string(R.string.binance_buy_caution_1),
                        fontSize = 12,
                        color = colorRed(6),
                        fontWeight = 600,
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()
                ) {
                    CommonIcon(
                        modifier = Modifier,
                        imageVector = vector(R.drawable.ic_error2)
                    )
                    CommonText(
                        text = string(R.string.binance_buy_caution_2),
                        fontSize = 12,
                        color = colorRed(6),
                        fontWeight = 600,
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()

                ) {
                    TextKanit40012(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                    )
                    TextKanit40012(
                        text = string(R.string.reward_shop_goods_caution_contents_1),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()

                ) {
                    TextKanit40012(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                    )
                    TextKanit40012(
                        text = string(R.string.reward_shop_goods_caution_contents_2),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()

                ) {
                    // Unlike the two bullet rows above, this row aligns to Top and the bullet is
                    // held to 12dp, so the bullet stays at the first line when the text wraps.
                    TextKanit40012(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .height(12.dp)
                    )
                    TextKanit40012(
                        text = string(R.string.reward_shop_goods_caution_contents_3),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

                // The whole row is the tap target for toggling the checkbox, not just the icon.
                // The icon only reflects isOrderCheck as passed in.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 18.dp)
                        .fillMaxWidth()
                        .easyClick { onChecked() }
                ) {
                    IconUnit(icon = orderCheckIcon)
                    TextKanit40013(
                        text = string(R.string.reward_shop_goods_checked_contents),
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier
                            .padding(start = 8.dp)
                    )
                }

                Spacer(Modifier.weight(1f, false))
                // Only isOrderCheck enables the button. saleStatus changes the label but never
                // disables it, so a SOLD_OUT or ENDED item can still reach onAction once the box
                // is ticked.
                YellowButton22050(
                    isEnabled = isOrderCheck,
                    buttonText = buttonCommentsBySo,
                ) {
                    onAction()
                }
                Spacer(Modifier.weight(1f, false))
            }

            // Declared after the Column inside the Box, so it draws on top of the content and gets
            // touches first. Padding comes before size and easyClick, so only the inner 22dp
            // square responds to taps.
            IconUnit(
                imageVector = vector(R.drawable.ic_close_yellow),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 22.dp,
                        end = 24.dp
                    )
                    .size(22.dp)
                    .easyClick {
                        // Closes through the same onDismiss as the sheet's own dismiss, so the
                        // caller handles both paths in one place.
                        onDismiss()
                    }
            )
        }
    }
}
