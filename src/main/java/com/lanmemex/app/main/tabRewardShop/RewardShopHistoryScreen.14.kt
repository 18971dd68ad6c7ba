package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40011
import com.lanmemex.app.main.components.TextKanit40015
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70022
import com.lanmemex.app.main.components.TextKanit70040
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * Bottom sheet showing a prize-pot win from the reward shop history, with a button back to the
 * shop; both the sheet's own dismiss and the close icon call onDismiss.
 */
@Composable
fun PrizePotWinnerDetailBottomSheet(
    isVisible: Boolean,
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {

    CustomBottomSheet(
        isVisible = isVisible,
        onDismiss = onDismiss
    ) {
        // The Box lets the close icon overlay the Column; it is drawn after the Column, so it sits
        // on top and stays tappable.
        Box(
            Modifier
                .fillMaxWidth()
                .height(516.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color(R.color.wkm_gray_01)),
            contentAlignment = Alignment.TopStart
        ) {
            // The fixed 516dp height gives the weighted spacers below a bounded space to split.
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(516.dp)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(color(R.color.wkm_gray_01)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every items.first() here assumes items holds at least one entry; first() throws
                // on an empty list.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                        .placeholder(R.drawable.ic_wkm_logo)
                        .error(R.drawable.ic_wkm_logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    Modifier
                        .padding(top = 34.dp)
                        .size(80.dp),
                    contentScale = ContentScale.FillBounds,
                )
                TextKanit70022(
                    Modifier.padding(top = 24.dp),
                    text = string(R.string.reward_shop_history_prize_pot_winner_bottom_sheet_title),
                    color = color(R.color.wkm_dark_navy)
                )
                TextKanit30012(
                    Modifier,
                    text = rewardShopHistoryDetailData.orderId,
                    color = color(R.color.wkm_gray_08)
                )
                // Prefixes the price type with "$" and appends the jackpot label, e.g. a type of
                // "WKM" gives "$WKM " followed by that string.
                TextKanit60016(
                    Modifier.padding(top = 36.dp),
                    text = "$" + rewardShopHistoryDetailData.items.first().orderPriceType + " " + string(R.string.common_jackpot),
                    color = color(R.color.wkm_gray_07)
                )
                Row(
                    Modifier
                        .padding(top = 4.dp)
                        .height(60.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the "WKM" price type gets the coin icon; other types show the name
                    // alone, still after its 8dp start padding.
                    if(rewardShopHistoryDetailData.items.first().orderPriceType == "WKM") {
                        IconUnit(imageVector = vector(R.drawable.ic_coins))
                    }
                    TextKanit70040(
                        Modifier.padding(start = 8.dp),
                        text = rewardShopHistoryDetailData.items.first().giftItemName,
                        color = color(R.color.wkm_dark_navy)
                    )
                    // Aligned to the row bottom and lifted 10dp so the smaller unit text sits near
                    // the foot of the 40-size name rather than centred beside it.
                    TextKanit40015(
                        Modifier
                            .align(Alignment.Bottom)
                            .padding(start = 4.dp, bottom = 10.dp),
                        text = rewardShopHistoryDetailData.items.first().orderPriceType,
                        color = color(R.color.wkm_dark_navy)
                    )
                }
                TextKanit70016(
                    Modifier
                        .padding(start = 24.dp)
                        .fillMaxWidth(),
                    text = string(R.string.reward_shop_goods_caution_title),
                    color = color(R.color.wkm_dark_navy)
                )
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextKanit40011(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07)
                    )
                    TextKanit40011(
                        Modifier.padding(start = 4.dp),
                        text = string(R.string.reward_shop_history_prize_pot_winner_caution_contents_1),
                        color = color(R.color.wkm_gray_07)
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextKanit40011(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07)
                    )
                    TextKanit40011(
                        Modifier.padding(start = 4.dp),
                        text = string(R.string.reward_shop_history_prize_pot_winner_caution_contents_2),
                        color = color(R.color.wkm_gray_07)
                    )
                }
                // With the matching spacer after the button, both weight 1f, the button is centred
                // in the height left below the caution rows.
                Spacer(Modifier.weight(1f))
                YellowButton22050(
                    Modifier,
                    true,
                    string(R.string.reward_shop_history_go_to_shop)
                ) {
                    onGoToShopClick()
                }
                Spacer(Modifier.weight(1f))
            }
            // The 22dp top padding lines the icon up with the 20dp rounded top edge inside the
            // clipped Box.
            IconUnit(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.dp, end = 24.dp)
                    .size(22.dp)
                    .easyClick(
                        onClick = onDismiss
                    ),
                imageVector = vector(R.drawable.ic_close_yellow)
            )
        }

    }
}
