package com.lanmemex.app.main.tabRewardShop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit60018
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun RewardShopHistoryGiftCardTypeA(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    otherContents:String,
    onGoToShopClick: () -> Unit ,
    onDismiss: () -> Unit
) {

    var code = otherContents

    var isValid = false

    // A non-empty otherContents is shown as is and never gets the copy icon. Only when it is empty
    // does the delivery redeem code take over.
    if(otherContents.isEmpty()){

        // Precondition when otherContents is empty: items must be non-empty and the first item's
        // delivery non-null, or first() or !! throws here.
        if(!rewardShopHistoryDetailData.items.first().delivery!!.redeemCode.isNullOrEmpty()){
            isValid = true
            // Only a real redeem code is copyable. isValid is a plain local, so it is recomputed
            // on every recomposition.
            code = rewardShopHistoryDetailData.items.first().delivery!!.redeemCode.toString()
        }else{

            // With no redeem code, a status text fills the code box instead, and the copy icon
            // stays hidden.
            code = string(R.string.reward_shop_history_order_status_completed)

        }

    }

    // The fixed height leaves spare room in the Column, which the two weighted Spacers below
    // share.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(532.dp)
            .clip(
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        )
            .background(color(R.color.wkm_gray_01))
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The first item drives the icon, name and code. The logo stands in while loading and
            // when the URL fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                    .placeholder(R.drawable.ic_wkm_logo)
                    .error(R.drawable.ic_wkm_logo)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.Fit,
            )

            TextKanit70020(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                textColor = color(R.color.wkm_dark_navy)
            )

            TextKanit30012(
                modifier = Modifier,
                text = rewardShopHistoryDetailData.orderId,
                textColor = color(R.color.wkm_gray_08)
            )

            Row(
                modifier = Modifier
                    .padding(start = 28.dp, end = 28.dp, top = 36.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextKanit60018(
                    modifier = Modifier
                        .weight(1f),
                    text = code,
                    textColor = color(R.color.wkm_gray_08),
                    textAlign = TextAlign.Center
                )

                if(isValid){

                    IconUnit(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(38.dp)
                            .easyClick {
                                // Copy the redeem code to the clipboard
                                val cliboardManager = LanmeMexApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // Copies exactly the text shown in the box, which is the redeem
                                // code whenever this icon is visible. "CODE" is only the clip's
                                // label.
                                val clipData = ClipData.newPlainText("CODE", code)
                                cliboardManager.setPrimaryClip(clipData)
                            },
                        iconResId = vector(R.drawable.ic_copy),
                    )

                }

            }
            TextKanit70016(
                modifier = Modifier
                    .padding(start = 20.dp, top = 36.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_caution_title),
                textColor = color(R.color.wkm_dark_navy)
            )

            TextKanit40013(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 4.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_gift_card_caution_contents),
                textColor = color(R.color.wkm_gray_07)
            )

            // Equal weights above and below center the button vertically in the space left after
            // the caution text.
            Spacer(Modifier.weight(1f))

            YellowButton22050(
                modifier = Modifier,
                isEnable = true,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = onGoToShopClick
            )
            
            Spacer(Modifier.weight(1f))

        }

        // Declared after the Column inside the Box, so it draws on top of the content and stays
        // tappable at the top-right corner.
        IconUnit(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 24.dp)
                .size(22.dp)
                .easyClick {
                    onDismiss()
                },
            iconResId = vector(R.drawable.ic_close_yellow)
        )

    }


}
