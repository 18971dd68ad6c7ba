package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.TextKanit30011
import com.lanmemex.app.main.components.TextKanit30013
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit50018
import com.lanmemex.app.main.components.WkmImageByUrl
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.widget.CircleProgress7

// Time-sale block of the reward shop goods detail: a title, then a row of four countdown
// cells (days, hours, minutes, seconds), each with a progress ring and its value and unit.
@Composable
fun RewardShopGoodsTimeSaleModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    model: RewardShopViewModel = viewModel(),
) {
    // With the default argument, viewModel() returns the RewardShopViewModel held by the nearest
    // ViewModelStoreOwner. The countdown therefore comes from the same instance the rest of that
    // owner's screens use, not from a fresh one. Each of these eight states recomposes this module
    // whenever it emits.
    val countDownTimerDays by model.countDownTimerDays.collectAsState()
    val countDownTimerDaysProgress by model.countDownTimerDaysProgress.collectAsState()
    val countDownTimerHrs by model.countDownTimerHrs.collectAsState()
    val countDownTimerHrsProgress by model.countDownTimerHrsProgress.collectAsState()
    val countDownTimerMins by model.countDownTimerMins.collectAsState()
    val countDownTimerMinsProgress by model.countDownTimerMinsProgress.collectAsState()
    val countDownTimerSecs by model.countDownTimerSecs.collectAsState()
    val countDownTimerSecsProgress by model.countDownTimerSecsProgress.collectAsState()

    // Only the exact status "COUNT_DOWN" picks the start title. Any other value, including an
    // unknown or empty one, falls through to the end title. This status is the only field read
    // from rewardShopGoodsDetailData.
    val title = if (rewardShopGoodsDetailData.saleStatus == "COUNT_DOWN") R.string.reward_shop_goods_time_sale_start_title.string() else R.string.reward_shop_goods_time_sale_end_title.string()
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        TextKanit40012(Modifier, text = title, color = R.color.wkm_gray_06.color())
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(72.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each cell is 68dp square inside the 72dp-high row, leaving 4dp of vertical slack.
            // Raising the size above 72dp would make the row clip or squeeze it. The four cells
            // sit side by side with no spacing, so the row needs at least 4 × 68 = 272dp of width.
            Box(modifier = Modifier.size(68.dp)) {
                // The ring fills the whole 68dp box, and the value and unit text are centred over
                // it. The two gray and two yellow colours are repeated in all four cells and must
                // be changed together to keep them matching.
                CircleProgress7(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerDaysProgress,
                )
                // The text column is drawn after the ring in the same Box, so it paints on top of
                // the progress arc.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The value (20dp) and unit (16dp) stack to 36dp. That is centred in the 68dp
                    // ring, leaving 16dp above and below.
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerDays,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_days.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }
            // Hours cell, identical in layout and colours to the days cell and driven by the hours
            // value and progress.
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress7(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerHrsProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerHrs,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_hrs.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }
            // Minutes cell, same layout as the days cell.
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress7(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerMinsProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerMins,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_mins.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }
            // Seconds cell, same layout as the days cell. This is the one that changes most often,
            // so it recomposes most.
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress7(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerSecsProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerSecs,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_secs.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }

        }
    }
}

/**
 * Each of these small modules takes only a modifier, so spacing and width are decided by the
 * caller. The text comes entirely from string resources.
 */
@Composable
private fun RewardShopGoodsModule6(
    modifier: Modifier,
) {
    TextKanit40014(
        modifier = modifier,
        text = R.string.reward_shop_goods_delivery_info_title.string(),
        color = R.color.wkm_gray_02.color(),
    )
}

@Composable
private fun RewardShopGoodsModule7(
    modifier: Modifier,
) {
    TextKanit30013(
        modifier = modifier,
        text = R.string.reward_shop_goods_delivery_info_detail.string(),
        color = R.color.wkm_gray_06.color(),
    )
}

@Composable
private fun RewardShopGoodsModule8(
    modifier: Modifier,
) {
    TextKanit40014(
        modifier = modifier,
        text = R.string.reward_shop_goods_refund_exchange_info_title.string(),
        color = R.color.wkm_gray_02.color(),
    )
}

@Composable
private fun RewardShopGoodsModule9(
    modifier: Modifier,
) {
    TextKanit30013(
        modifier = modifier,
        text = R.string.reward_shop_goods_delivery_info_detail.string(),
        color = R.color.wkm_gray_06.color(),
    )
}

@Composable
private fun RewardShopGoodsModule10(
    modifier: Modifier,
) {
    TextKanit40014(
        modifier = modifier,
        text = R.string.reward_shop_goods_caution_info_title.string(),
        color = R.color.wkm_gray_02.color(),
    )
}

@Composable
private fun RewardShopGoodsModule11(
    modifier: Modifier,
) {
    TextKanit30013(
        modifier = modifier,
        text = R.string.reward_shop_goods_caution_info_detail.string(),
        color = R.color.wkm_gray_06.color(),
    )
}

@Composable
private fun RewardShopGoodsModule12(
    modifier: Modifier,
) {
    // ContentScale.Fit scales the image to fit inside the bounds without cropping. Any leftover
    // space in the modifier's bounds stays empty.
    WkmImageByUrl(
        modifier = modifier,
        url = "https://cdn.example/giftcon/ab52dbb56e3bb6cf093e91b15a9dab13.jpg",
        contentScale = ContentScale.Fit,
    )
}
