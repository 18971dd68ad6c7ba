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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit70022
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import com.lanmemex.app.util.whiteBackground

@Composable
fun BinanceClaimBottomSheet(
    isVisible: Boolean,
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    userEmail: String,
    onSingUpClick: () -> Unit,
    onAlreadyAccountClick: () -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Plain remember keeps the tick across recompositions but not across leaving the composition
    // or a configuration change, so the confirmation must be given again after either.
    val checked = remember { mutableStateOf(false) }

    // The check icon is recomputed on every recomposition from checked, so it always matches the
    // submit button's enabled state.
    val icon = if (checked.value) vector(R.drawable.ic_checked) else vector(R.drawable.ic_unchecked)

    CustomBottomSheet(isVisible, onDismiss) {
        // The Box and the Column share the same top-rounded clip and background, so the top
        // corners stay rounded whichever layer is drawn.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(636.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color(R.color.wkm_gray_01)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(color(R.color.wkm_gray_01)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                        .placeholder(R.drawable.ic_wkm_logo)
                        .error(R.drawable.ic_wkm_logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 62.dp)
                        .size(80.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(color(R.color.wkm_white)),
                    contentScale = ContentScale.FillBounds,
                )

                TextKanit70022(
                    modifier = Modifier.padding(top = 24.dp),
                    text = rewardShopHistoryDetailData.items.first().giftItemName,
                    textColor = color(R.color.wkm_dark_navy)
                )

                TextKanit30012(
                    text = rewardShopHistoryDetailData.orderId,
                    textColor = color(R.color.wkm_gray_08)
                )

                TextKanit40014(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 32.dp, end = 20.dp)
                        .fillMaxWidth(),
                    text = string(R.string.binance_receive_redeem_code),
                    textColor = colorGray(6)
                )

                // Modifier order matters here. The 20dp padding before clip and whiteBackground is
                // an outer margin, while the 8dp padding after them insets the email inside the
                // white field. wrapContentHeight centres the single line vertically within the
                // fixed 48dp height.
                CommonText(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .whiteBackground()
                        .padding(horizontal = 8.dp)
                        .wrapContentHeight(),
                    text = userEmail,
                    fontSize = 13,
                    color = colorGray(7),
                    fontWeight = 400,
                    textAlign = TextAlign.Start,
                )

                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CommonText(
                        text = string(R.string.binance_necessary_information_title),
                        fontSize = 16,
                        color = colorDarkNavy(),
                        fontWeight = 700,
                    )

                    CommonText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = string(R.string.binance_necessary_information_contents),
                        fontSize = 13,
                        color = colorGray(7),
                        fontWeight = 300,
                    )

                    // The click handler sits on the Row, so both the link text and the explorer
                    // icon open sign-up.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .easyClick { onSingUpClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CommonText(
                            modifier = Modifier.padding(top = 4.dp),
                            text = string(R.string.binance_sign_up_link),
                            fontSize = 13,
                            color = color(R.color.wkm_blue),
                            fontWeight = 500,
                        )

                        CommonIcon(
                            modifier = Modifier.padding(start = 8.dp),
                            imageVector = vector(R.drawable.ic_explorer_blue)
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .easyClick { onAlreadyAccountClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CommonText(
                            modifier = Modifier.padding(top = 4.dp),
                            text = string(R.string.binance_already_account_link),
                            fontSize = 13,
                            color = color(R.color.wkm_blue),
                            fontWeight = 500,
                        )

                        CommonIcon(
                            modifier = Modifier.padding(start = 8.dp),
                            imageVector = vector(R.drawable.ic_explorer_blue)
                        )
                    }
                }

                // Toggles the confirmation check that enables the submit button
                val onCheckClick = remember(checked) {
                    { checked.value = !checked.value }
                }

                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 24.dp)
                        .fillMaxWidth()
                        .easyClick { onCheckClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconUnit(icon = icon)

                    TextKanit40013(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.reward_shop_history_checked_contents),
                        textColor = color(R.color.wkm_dark_navy),
                    )
                }

                // This spacer and the one below the button take equal shares of the height left
                // over in the 636dp sheet, so the button sits midway between the check row and the
                // bottom edge. A weight on only one side would pin the button to one end.
                Spacer(modifier = Modifier.weight(1f))

                // Submission is reachable only after the user ticks the confirmation row;
                // unticking it disables the button again.
                YellowButton22050(
                    enabled = checked.value,
                    buttonText = string(R.string.common_submit),
                    onClick = { onSubmit() },
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            // Drawn after the Column inside the Box, so it lies on top of the content at the
            // top-right corner. The image's 62dp top padding keeps the content clear of it.
            IconUnit(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.dp, end = 24.dp)
                    .size(22.dp)
                    .easyClick { onDismiss() },
                imageVector = vector(R.drawable.ic_close_yellow)
            )
        }
    }
}
