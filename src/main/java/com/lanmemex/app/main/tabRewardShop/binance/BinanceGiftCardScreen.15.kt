package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40015
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.main.components.TextKanit70040
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Shows the jackpot title and the current prize pot amount with its coin icon.
@Composable
fun RewardShopDetailPrizePotModule(
    modifier: Modifier = Modifier,
    model: RewardShopViewModel = viewModel(),
) {
    // Collecting as state makes this composable recompose whenever the view model publishes a new
    // pot amount. The default view model is the one scoped to the nearest store owner, so other
    // screens using the default see the same amount.
    val rewardShopPrizePotAmount by model.rewardShopPrizePotAmount.collectAsState()
    BoxBackground(
        modifier = modifier,
        color = color(R.color.wkm_yellow_01),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            TextKanit60016(
                modifier = Modifier.padding(top = 2.dp),
                text = string(R.string.reward_shop_prize_pot_jackpot_title),
                textColor = color(R.color.wkm_dark_navy),
            )
            // The weight makes this box take the height left after the title. Clipping comes
            // before the background so the white fill gets the rounded corners.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 4.dp)
                        .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconUnit(
                        imageVector = vector(R.drawable.ic_coins),
                    )
                    // The amount is shown exactly as the view model supplies it.
                    TextKanit70040(
                        modifier = Modifier.padding(start = 8.dp),
                        text = rewardShopPrizePotAmount,
                        textColor = color(R.color.wkm_yellow_01),
                    )
                    // Aligning to the bottom of the 60dp row, with a 10dp bottom inset, puts the
                    // unit label low beside the large amount instead of centring it.
                    TextKanit40015(
                        modifier = Modifier.align(Alignment.Bottom).padding(start = 4.dp, bottom = 10.dp),
                        text = string(R.string.common_wkm),
                        textColor = color(R.color.wkm_dark_navy),
                    )
                }
            }
        }
    }
}
