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
import com.lanmemex.app.dto.RewardShopGoodsDetailLastApplyUser
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.util.color
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * applyUserCount is shown on its own and may exceed the avatars drawn. With an empty list no
 * avatars appear, but the count text and arrow still do.
 */
@Composable
fun RewardShopGoodsPurchaseUserListModule(
    modifier: Modifier,
    lastApplyUserList: List<RewardShopGoodsDetailLastApplyUser>,
    applyUserCount: Int,
    onClick: () -> Unit
) {
    // 최대 5개만 표시
    val displayCount = if (lastApplyUserList.size < 5) lastApplyUserList.size else 5

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The click area is the whole row: avatars, count text and arrow.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.Center)
                .easyClick{
                    onClick()
                }
        ) {
            // 겹쳐진 사용자 목록
                Box(
                    contentAlignment = Alignment.TopStart
                ){
                    // Each 32dp avatar is shifted 16dp, so it covers the right half of the one
                    // before it and later avatars draw on top. Five avatars span 32 + 4×16 = 96dp.
                    // A null profileImage is passed as "0".
                    repeat(displayCount){ index ->
                        IconUnit(
                            modifier = Modifier
                                .padding(start = (index*16).dp)
                                .size(32.dp),
                            icon = getAvatar(lastApplyUserList[index].profileImage ?: "0")
                        )
                    }
                }

            // 신청자 수 표시
                TextKanit40012(
                    modifier = Modifier.padding(start = 8.dp),
                    text = String.format(string(R.string.reward_shop_last_apply_users_contents),comma(applyUserCount)),
                    color = color(R.color.wkm_blue),
                    fontSize = 14.sp
                )

            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                imageVector = vector(R.drawable.ic_arrow_right_blue)
            )
        }
    }
}
