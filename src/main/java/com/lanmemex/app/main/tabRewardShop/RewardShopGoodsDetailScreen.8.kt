package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.util.color
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Winners list module: draws up to five recent applicant avatars, overlapped,
// followed by a line of text and an arrow.
@Composable
fun RewardShopGoodsWinnersListModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    onClick: () -> Unit
) {
    // A null list is treated as empty.
    val winners = rewardShopGoodsDetailData.lastApplyUsers ?: listOf()
    // Shows at most five avatars, however many entries the list holds; an empty list draws no
    // avatars.
    val winnersCount = if (winners.count() < 5) winners.count() else 5

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .easyClick {
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                repeat(winnersCount) { idx ->
                    IconUnit(
                        modifier = Modifier
                            .padding(start = (16 * idx).dp)
                            .size(32.dp),
                        imageVector = getAvatar(winners[idx].profileImage?: "0")
                    )
                }
            }

            // Once the sale has ended, a fixed text replaces the applicant count.
            if (rewardShopGoodsDetailData.saleStatus == "ENDED") {
                TextKanit40012(
                    modifier = Modifier.padding(start = 8.dp),
                    text = string(R.string.reward_shop_winners_and_purchaser_contents),
                    color = color(id = R.color.wkm_blue),
                    fontSize = 14.sp
                )
            } else {
                // The applicant count is comma-grouped before it goes into the format string.
                TextKanit40012(
                    modifier = Modifier.padding(start = 8.dp),
                    text = String.format(
                        string(R.string.reward_shop_winners_contents),
                        rewardShopGoodsDetailData.applyUserCount.comma()
                    ),
                    color = color(id = R.color.wkm_blue),
                    fontSize = 14.sp
                )
            }

            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                imageVector = vector(id = R.drawable.ic_arrow_right_blue)
            )
        }
    }
}
