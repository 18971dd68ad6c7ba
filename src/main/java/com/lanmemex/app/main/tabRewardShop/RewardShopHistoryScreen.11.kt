package com.lanmemex.app.main.tabRewardShop

import android.content.Intent
import android.net.Uri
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
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit50018
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Coin-completion bottom sheet of the reward shop history,
// laid out as a box holding a column of product details, delivery info, and action buttons.
@Composable
fun RewardShopHistoryCoinCompleteBottomSheet(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // This is read once during composition and shared by the image request and the explorer click
    // handler.
    val context = LocalContext.current

    // The fixed 500dp height gives the inner column a bounded height, which the weighted spacers
    // below need. The close icon is declared after the column, so it is drawn over the header.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(500.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 헤더
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .background(color(R.color.wkm_red_01))
            ) {
            TextKanit50018(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp),
                text = string(R.string.reward_shop_history_ended_product),
                color = color(R.color.wkm_red_06)
            )
        }

            // 상품 이미지
            AsyncImage(
                model = ImageRequest.Builder(context)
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
                contentScale = ContentScale.Fit
            )

            // 상품명
            TextKanit70020(
                modifier = Modifier.padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy)
            )

            // 주문 번호
            TextKanit30012(
                modifier = Modifier,
                text = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08)
            )

            // 받을 지갑 주소 텍스트
            TextKanit40014(
                modifier = Modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_wallet_address_to_receive),
                color = color(R.color.wkm_gray_06)
            )

            // 서버에서 받은 지갑주소값
            TextKanit40013(
                modifier = Modifier
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(color(R.color.wkm_white), RoundedCornerShape(10.dp))
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                rewardShopHistoryDetailData.items.first().delivery?.receiveWalletAddress.toString(),
                color(R.color.wkm_dark_navy)
            )

            // The weighted spacer takes all free width, which pushes the transaction link to the
            // right edge.
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 왼쪽 Spacer (남는 공간 차지)
                Spacer(modifier = Modifier.weight(1f))

            // 트랙잭션 확인 버튼
            Row (
                modifier = Modifier
                    .easyClick {
                        // Only the first item's delivery is used, and first() throws if items is
                        // empty. Delivery is nullable, so txId and network may both be null here.
                        val delivery = rewardShopHistoryDetailData.items.first().delivery
                        // When there is no delivery this is null and is interpolated into the URL
                        // as-is.
                        val txId = delivery?.receiveTransactionId
                        // The match below is exact and case-sensitive. Any other spelling, or
                        // null, falls through to the XPLA explorer.
                        val network = delivery?.receiveWalletNetwork
                    
                        // 네트워크별 익스플로러 주소, 알 수 없으면 XPLA
                        val url = when (network) {
                    "SOLANA" -> "https://solscan.io/tx/$txId"
                            "BSC" -> "https://bscscan.com/tx/$txId"
                            "XPLA" -> "https://explorer.xpla.io/mainnet/tx/$txId"
                            else -> "https://explorer.xpla.io/mainnet/tx/$txId"
                        }
                    
                        // ACTION_VIEW hands the explorer URL to whichever installed app handles
                        // web links.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // This uses the context captured during composition, since the click
                        // lambda runs outside it.
                        context.startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
            // The text and icon both sit inside the clickable row, so tapping either one opens the
            // explorer.
            TextKanit40013(
                    modifier = Modifier,
                    text = string(R.string.reward_shop_history_view_transaction),
                    color = color(R.color.wkm_blue)
                )

                IconUnit(
                    painter = vector(R.drawable.ic_explorer_blue),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                )
            }
            }

            // This spacer and the one after the button share the leftover height equally, which
            // centres the shop button vertically. For example, with 120dp free, each gets 60dp.
            Spacer(modifier = Modifier.weight(1f))

            // 상점 이동하기 버튼
            YellowButton22050(
                modifier = Modifier,
                enabled = true,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClickEvent = onGoToShopClick
            )

            // Removing this spacer lets the first one take all the free height, which drops the
            // button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
        }

        // X 버튼
        IconUnit(
            painter = vector(R.drawable.ic_close_yellow),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp, end = 24.dp)
                .size(22.dp)
                .easyClick(
                    onClickEvent = onDismiss
                )
        )
    }
}
