package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// This part of the file holds the composable that lays out the goods type section
// of a reward shop item: the product label, the item icon and name, and the purchase type.
@Composable
fun RewardShopGoodsTypeModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {
    // Each column is followed by a Spacer of weight 1f, so the leftover width is split evenly. The
    // right column therefore starts halfway between the end of the left column and the row's end,
    // not flush right.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left item type
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_product),
                color = color(R.color.wkm_gray_06),
            )
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the exact, case-sensitive category "GAME_LOTTO" swaps the item's own icon
                // and name for the fixed trophy and prize-pot label. Any other value, including a
                // differently cased one, shows giftItemIcon and giftItemName.
                if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
                    IconUnit(
                        modifier = Modifier.size(40.dp),
                        img = vector(R.drawable.ic_gold_trophy),
                    )
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.reward_shop_prize_pot_winnings),
                        color = color(R.color.wkm_gray_08),
                    )
                } else {
                    // This holds the current Context, which ImageRequest.Builder needs. It is not
                    // an image loader.
                    val coil = LocalContext.current
                    // Placeholder and error both use the app logo, so an icon that is still
                    // loading or fails to load always shows the logo in the same 40dp slot.
                    AsyncImage(
                        model = ImageRequest.Builder(coil)
                            .data(
                                rewardShopGoodsDetailData.giftItemIcon,
                            )
                            .placeholder(R.drawable.ic_wkm_logo)
                            .error(R.drawable.ic_wkm_logo)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(5.dp)), // Rounded corners for the icon
                        contentScale = ContentScale.Fit
                    )
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = rewardShopGoodsDetailData.giftItemName,
                        color = color(R.color.wkm_gray_08),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // Right Goods Purchase Type
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_purchase_type),
                color = color(R.color.wkm_gray_06),
            )
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This when and the one below must list the same purchase types. APPLY and
                // GAME_LOTTO_APPLY share the raffle icon but get different labels. Any unlisted
                // value falls back to the buy-now icon.
                val iconImg = when (rewardShopGoodsDetailData.purchaseType) {
                    "BUY_NOW" -> vector(R.drawable.ic_symbol_reward)
                    "APPLY" -> vector(R.drawable.ic_symbol_raffle)
                    "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
                    else -> vector(R.drawable.ic_symbol_reward)
                }
                // Unlisted purchase types fall back to the buy-now label, matching the icon
                // fallback above.
                val text = when (rewardShopGoodsDetailData.purchaseType) {
                    "BUY_NOW" -> string(R.string.reward_shop_purchase_type_buy_now)
                    "APPLY" -> string(R.string.reward_shop_purchase_type_apply)
                    "GAME_LOTTO_APPLY" -> string(R.string.reward_shop_purchase_type_game_lotto_apply)
                    else -> string(R.string.reward_shop_purchase_type_buy_now)
                }

                IconUnit(
                    modifier = Modifier.size(36.dp),
                    img = iconImg,
                )
                TextKanit40014(
                    modifier = Modifier.padding(start = 8.dp),
                    text = text,
                    color = color(R.color.wkm_gray_08),
                    fontSize = 16.sp,
                )
            }
        }
        // This spacer balances the one after the left column. Removing it pushes the right column
        // flush to the row's end.
        Spacer(modifier = Modifier.weight(1f))
    }
}
