package com.lanmemex.app.main.tabRewardShop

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
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import com.lanmemex.app.util.removeDecimalZerosToString

// Bottom sheet asking the user to confirm an order for a reward shop item.
@Composable
fun RewardShopGoodsOrderConfirm(
    isBottomSheetVisible: Boolean,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    isOrderCheck: Boolean,
    onDismiss: () -> Unit,
    onChecked: () -> Unit,
    onAction: () -> Unit
) {
    // Any purchasePriceType other than the four listed coins falls back to the game energy icon.
    val priceImage = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> painterResource(id = R.drawable.ic_coin_wkm)
        "XPLA" -> painterResource(id = R.drawable.ic_coin_xpla)
        "SOL" -> painterResource(id = R.drawable.ic_coin_sol)
        "WKG" -> painterResource(id = R.drawable.ic_coin_wkg)
        else -> painterResource(id = R.drawable.ic_game_energy)
    }
    val checkImage = if (isOrderCheck) vector(R.drawable.ic_checked) else vector(R.drawable.ic_unchecked)
    // Any saleStatus outside these five values yields an empty label, so the button still renders
    // but shows no text.
    var buttonText = when(rewardShopGoodsDetailData.saleStatus) {
        "READY" -> string(R.string.common_coming)
        "COUNT_DOWN" -> string(R.string.common_for_sale)
        "ON_SALE" -> string(R.string.common_buy_now)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        else -> ""
    }
    // This runs after the saleStatus mapping and replaces its label for every sale status, so a
    // GAME_LOTTO item always shows the raffle label.
    if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
        buttonText = string(R.string.reward_shop_goods_enter_the_raffle)
    }
    
    // Dismissing the sheet and tapping the close icon both end in the same onDismiss callback.
    CustomBottomSheet(
        isBottomSheetVisible,
        onDismiss = {
            onDismiss()
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(532.dp)
                    .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                    .background(color(R.color.wkm_gray_01)),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Both placeholder and error use the logo, so a missing or failed giftItemIcon
                    // still fills the 80dp slot. FillBounds stretches a non-square image to the
                    // square.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(rewardShopGoodsDetailData.giftItemIcon)
                            .placeholder(R.drawable.ic_wkm_logo)         // 로딩 중 표시
                            .error(R.drawable.ic_wkm_logo)                // 로드 실패 시 표시
                            .crossfade(true)                // 페이드 인 효과
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 34.dp)
                            .size(80.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    TextKanit70025(
                        text = rewardShopGoodsDetailData.title,
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 24.dp)
                    ) {
                        IconUnit(
                            image = priceImage,
                            modifier = Modifier.size(34.dp)
                        )
                        TextKanit60035(
                            text = removeDecimalZerosToString(rewardShopGoodsDetailData.salePrice),
                            color = color(R.color.wkm_dark_navy),
                            modifier = Modifier
                                .padding(start = 8.dp)
                        )
                        // The raw purchasePriceType code is printed as given, so an unmapped type
                        // still shows its own code beside the fallback icon.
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
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                            .fillMaxWidth()
                    ) {
                        TextKanit40012(
                            text = string(R.string.common_bullet),
                            color = color(R.color.wkm_gray_07)
                        )
                        TextKanit40012(
                            text = string(R.string.reward_shop_goods_caution_contents_1),
                            color = color(R.color.wkm_gray_07),
                            modifier = Modifier.padding(start = 4.dp)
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
                            color = color(R.color.wkm_gray_07)
                        )
                        TextKanit40012(
                            text = string(R.string.reward_shop_goods_caution_contents_2),
                            color = color(R.color.wkm_gray_07),
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                    // Unlike the other caution rows, this one aligns to Top and fixes the bullet
                    // at 12dp, so the bullet stays beside the first line when this caution text
                    // wraps.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                            .fillMaxWidth()
                    ) {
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
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                    // The whole row is the tap target, not only the check icon. The checked state
                    // belongs to the caller: this only reports the tap through onChecked and
                    // redraws from isOrderCheck.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 18.dp)
                            .fillMaxWidth()
                            .easyClick {
                                onChecked()
                            }
                    ) {
                        IconUnit(image = checkImage)
                        TextKanit40013(
                            text = string(R.string.reward_shop_goods_checked_contents),
                            color = color(R.color.wkm_dark_navy),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                    // This spacer and the one below it share the leftover height of the fixed
                    // 532dp sheet equally, which centres the button vertically between the
                    // checkbox row and the bottom edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // Enabled depends only on the confirmation checkbox; saleStatus changes the
                    // label, never whether the button can be tapped.
                    YellowButton22050(
                        buttonText = buttonText,
                        isEnabled = isOrderCheck,
                        onClick = onAction
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Drawn after the Column inside the Box, so it sits on top of the content at the
                // top end. Padding comes before size and easyClick, so only the 22dp icon responds
                // to taps, not its padding.
                IconUnit(
                    imageVector = vector(R.drawable.ic_close_yellow),
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(
                            top = 22.dp,
                            end = 24.dp
                        )
                        .size(22.dp)
                        .easyClick {
                            onDismiss()
                        }
                )
            }
        }
    )
}
