package com.lanmemex.app.main.tabRewardShop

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

//굿즈상품세부페이지
/** 리워드 샵 굿즈 타입 모듈
 * 1. 리워드 샵 굿즈 상품 - 경품 수령 아이템의 아이콘과 아이템명 표시
 * 2. 리워드 샵 굿즈 수령 방법 - 경품 수령 방법 표시
 * @param modifier 기본 modifier
 * @param rewardShopGoodsDetailData 리워드 샵 굿즈 상세 데이터
 */
@Composable
fun RewardShopGoodsTypeModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // Both Spacers take weight 1, so the leftover width is split evenly: half goes between the two
    // columns and half after the second. The second column therefore starts about mid-way through
    // the free space rather than at the right edge, and each column keeps its own content width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 지급 상품
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 상품 라벨
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_product),
                color = color(R.color.wkm_gray_06)
            )

            // 상품 아이콘 및 이름
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only an exact, case-sensitive "GAME_LOTTO" category takes this branch. In that
                // case giftItemIcon and giftItemName are not used at all, and a fixed trophy icon
                // and prize label are shown instead.
                if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
                    // 상금형 경품 (트로피 아이콘)
                    IconUnit(
                        modifier = Modifier.size(40.dp), // 아이콘 크기
                        imageVector = vector(R.drawable.ic_gold_trophy)
                    )
                    // This is a fixed resource string, so every lotto item shows the same prize
                    // text whatever the item data holds.
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.reward_shop_prize_pot_winnings),
                        color = color(R.color.wkm_gray_08)
                    )
                } else {
                    // 지급형 경품 (이미지 아이콘)
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(rewardShopGoodsDetailData.giftItemIcon)
                            .placeholder(R.drawable.ic_wkm_logo) // 로딩 중
                            .error(R.drawable.ic_wkm_logo) // 에러 발생
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        contentScale = ContentScale.Fit
                    )
                    // The item name is shown as given. If the icon fails to load, the logo set on
                    // the request takes its place, but this text is unchanged.
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = rewardShopGoodsDetailData.giftItemName,
                        color = color(R.color.wkm_gray_08)
                    )
                }
            }
        }

        // 간격
        Spacer(modifier = Modifier.weight(1.0F))

        // 수령방법
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 수령방법 라벨
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_purchase_type),
                color = color(R.color.wkm_gray_06)
            )

            // 수령 아이콘 및 이름
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any purchaseType not listed here, including a different letter case or a new
                // value, falls back to the buy-now icon and text. Both lotto-apply and apply use
                // the raffle icon but show different text.
                val (icon, value) = when (rewardShopGoodsDetailData.purchaseType) {
                    "GAME_LOTTO_APPLY" -> Pair(
                        vector(R.drawable.ic_symbol_raffle),
                        string(R.string.reward_shop_purchase_type_game_lotto_apply)
                    )

                    "APPLY" -> Pair(
                        vector(R.drawable.ic_symbol_raffle),
                        string(R.string.reward_shop_purchase_type_apply)
                    )

                    "BUY_NOW" -> Pair(
                        vector(R.drawable.ic_symbol_reward),
                        string(R.string.reward_shop_purchase_type_buy_now)
                    )

                    else -> Pair(
                        vector(R.drawable.ic_symbol_reward),
                        string(R.string.reward_shop_purchase_type_buy_now) // 기본값
                    )
                }

                // This icon is 36dp, while the product icon is 40dp.
                IconUnit(
                    modifier = Modifier.size(36.dp), // 아이콘 크기
                    imageVector = icon
                )
                // Only this label sets fontSize explicitly (16sp). The product name text keeps the
                // composable's own size.
                TextKanit40014(
                    modifier = Modifier.padding(start = 8.dp),
                    text = value,
                    color = color(R.color.wkm_gray_08),
                    fontSize = 16.sp
                )
            }
        }

        // 간격
        Spacer(modifier = Modifier.weight(1.0F))
    }
}
