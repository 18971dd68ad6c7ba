package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.Arrangement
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

/**
 * 당첨자 목록 유도 모듈
 * */
@Composable
fun RewardShopGoodsWinnersListModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    onClick: () -> Unit,
) = Box(modifier = modifier) {
    val lastApplyUsers = rewardShopGoodsDetailData.lastApplyUsers ?: listOf()
    // At most five avatars are shown, so 8 users give 5 and 3 give 3. A null list counts as empty.
    val showProfileImages = if (lastApplyUsers.size < 5) lastApplyUsers.size else 5
    
    // The whole row, including the avatars and arrow, takes the click.
    Row(modifier = Modifier.align(Alignment.Center)
        .easyClick(onClick = onClick)
        , horizontalArrangement = Arrangement.Start
        , verticalAlignment = Alignment.CenterVertically) {
        Box() {
            
            // Each avatar is 32dp wide but shifted only 16dp per position, so they overlap by half
            // and later ones draw on top; five avatars span 16*4+32 = 96dp. A null profileImage is
            // passed as "0".
            repeat(showProfileImages) {position ->
                IconUnit(modifier = Modifier.padding(start = (16*position).dp).size(32.dp),
                    image = getAvatar(lastApplyUsers[position].profileImage ?: "0")
                )
            }
        }
        // Any status other than "ENDED" shows the formatted applicant count.
        if (rewardShopGoodsDetailData.saleStatus != "ENDED") {
            TextKanit40012(modifier = Modifier.padding(start = 8.dp),
                text = String.format(string(R.string.reward_shop_winners_contents),
                    comma(rewardShopGoodsDetailData.applyUserCount)),
                color = color(R.color.wkm_blue),
                fontSize = 14.sp)
        } else {
            TextKanit40012(modifier = Modifier.padding(start = 8.dp),
                text = string(R.string.reward_shop_winners_and_purchaser_contents),
                color = color(R.color.wkm_blue),
                fontSize = 14.sp)
        }
        IconUnit(modifier = Modifier.padding(start = 8.dp).size(18.dp),
            imageVector = vector(R.drawable.ic_arrow_right_blue)
        )
    }
}
