package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailLastApplyUser
import com.lanmemex.app.main.components.ButtonBaseGradient
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.main.components.WkmTextStyle
import com.lanmemex.app.util.color
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun RewardShopGoodsPurchaseUserListModule(modifier: Modifier, lastApplyUserList: List<RewardShopGoodsDetailLastApplyUser>, applyUserCount: Int, onClick: () -> Unit) {
    // Shows at most five avatars; an empty list draws none but still shows the count text.
    val applyUserListSize = if (lastApplyUserList.size < 5) lastApplyUserList.size else 5

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Avatars, text and arrow form one click target.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .easyClick(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(Modifier) {
                // Avatars overlap, each shifted 16dp further than the previous one
                for (i in 0 until applyUserListSize) {
                    // Later avatars are drawn over earlier ones, so the newest index sits on top.
                    // A null profile image falls back to "0".
                    IconUnit(Modifier
                        .padding(start = (i * 16).dp)
                        .size(32.dp), getAvatar(lastApplyUserList[i].profileImage ?: "0"))
                }
            }
            // The count comes from applyUserCount, not the list, so it can exceed the five avatars
            // shown.
            val text = String.format(string(R.string.reward_shop_last_apply_users_contents), comma(applyUserCount))
            TextKanit40012(
                modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
                text = text, color = color(R.color.wkm_blue), fontSize = 14.sp
            )
            IconUnit(
                Modifier
                    .padding(start = 8.dp)
                    .size(18.dp), vector(R.drawable.ic_arrow_right_blue)
            )
        }
    }

}

@Composable
fun RewardShopGoodsDetailBottomButtonModule(modifier: Modifier, purchaseCount: Int, purchaseAllowQuantity: Int, onClick: () -> Unit) {

    Column(modifier, verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
        // The label switches once purchaseCount reaches purchaseAllowQuantity, e.g. 3 of 3.
        // onClick is passed in either case.
        ButtonBaseGradient(Modifier.fillMaxWidth(), color(R.color.kobamelb_100),
            WkmTextStyle(R.color.white, 16.sp), if (purchaseCount >= purchaseAllowQuantity) string(R.string.reward_shop_you_already_purchase_goods) else string(R.string.reward_shop_purchase_at), onClick)
    }
}
