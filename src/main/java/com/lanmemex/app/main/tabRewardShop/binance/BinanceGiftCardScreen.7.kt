package com.lanmemex.app.main.tabRewardShop.binance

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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.TextKanit30011
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.main.components.TextKanit50018
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.widget.CircleProgress7

// Time-sale module: a title line, then a row of four boxes showing days, hours,
// minutes and seconds, each with a progress ring and a value with its unit.
@Composable
fun RewardShopGoodsTimeSaleModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    model: RewardShopViewModel = viewModel()
) {
    // Each ring and label reads its own state from the view model, so any one of the eight values
    // can change on its own and trigger a redraw. By default viewModel() hands back the instance
    // held by the nearest ViewModelStoreOwner, not a fresh one.
    val countDownTimerDays by model.countDownTimerDays.collectAsState()
    val countDownTimerDaysProgress by model.countDownTimerDaysProgress.collectAsState()
    val countDownTimerHrs by model.countDownTimerHrs.collectAsState()
    val countDownTimerHrsProgress by model.countDownTimerHrsProgress.collectAsState()
    val countDownTimerMins by model.countDownTimerMins.collectAsState()
    val countDownTimerMinsProgress by model.countDownTimerMinsProgress.collectAsState()
    val countDownTimerSecs by model.countDownTimerSecs.collectAsState()
    val countDownTimerSecsProgress by model.countDownTimerSecsProgress.collectAsState()

    // Only an exact "COUNT_DOWN" status gets the start title. Every other value, including one not
    // listed here, falls through to the end title.
    val titleText = if (rewardShopGoodsDetailData.saleStatus == "COUNT_DOWN") {
        string(id = R.string.reward_shop_goods_time_sale_start_title)
    } else {
        string(id = R.string.reward_shop_goods_time_sale_end_title)
    }

    // This is a size in dp. The row is 72dp tall and centers its boxes vertically, so each 68dp
    // box has 2dp above and below. The four boxes sit side by side with no spacing, 272dp in all,
    // centered across the row.
    val timerBoxSize = 68f

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextKanit40012(
            modifier = Modifier,
            text = titleText,
            color = color(id = R.color.wkm_gray_06),
        )

        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(72.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both children set their own Center alignment, so the TopStart default here never
            // takes effect for them.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The ring is declared before the text column, so it is drawn underneath it. It
                // fills the whole box, with the grey pair passed as color/shadowColor and the
                // yellow pair as color2/shadowColor2.
                CircleProgress7(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color = color(id = R.color.wkm_gray_deact),
                    shadowColor = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    shadowColor2 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerDaysProgress,
                )

                // The value (20dp) and unit (16dp) stack to 36dp, centered in the 68dp ring. That
                // leaves 16dp above and below inside the box.
                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The value string is shown exactly as the view model supplies it, with no
                    // formatting here.
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerDays,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_days),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }

            // Same layout as the days box, but bound to the hour value and progress.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircleProgress7(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color = color(id = R.color.wkm_gray_deact),
                    shadowColor = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    shadowColor2 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerHrsProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerHrs,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_hrs),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }

            // Same layout as the days box, but bound to the minute value and progress.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircleProgress7(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color = color(id = R.color.wkm_gray_deact),
                    shadowColor = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    shadowColor2 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerMinsProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerMins,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_mins),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }

            // Same layout as the days box, but bound to the second value and progress.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircleProgress7(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color = color(id = R.color.wkm_gray_deact),
                    shadowColor = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    shadowColor2 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerSecsProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerSecs,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_secs),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }
        }
    }
}
