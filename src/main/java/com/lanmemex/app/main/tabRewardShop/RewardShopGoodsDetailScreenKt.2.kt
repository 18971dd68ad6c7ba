package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Reward shop detail prize pot module: lays out the jackpot title
// and the coin amount over a yellow background.
@Composable
fun RewardShopDetailPrizePotModule(
    modifier: Modifier = Modifier,
    rewardShopViewModel: RewardShopViewModel = viewModel()
) {

    // collectAsState() with no initial value reads the flow's current value, so every new amount
    // recomposes this module.
    val prizePotAmount by rewardShopViewModel.rewardShopPrizePotAmount.collectAsState()

    BoxBackground(
        modifier = modifier,
        color = color(R.color.wkm_yellow_01)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextKanit60016(
                modifier = Modifier.padding(top = 2.dp),
                text = string(R.string.reward_shop_prize_pot_jackpot_title),
                color = color(R.color.wkm_dark_navy),
            )
            // weight(1f) gives this box all the Column height left under the title, so the
            // caller's modifier on BoxBackground must set a bounded height. The padding is applied
            // before clip, so the yellow margin stays outside the rounded corners. Clip comes
            // before background so the white fill follows the rounded shape.
            Box(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 10.dp
                    )
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(
                        shape =  RoundedCornerShape(10.dp)
                    )
                    .background(color(R.color.wkm_white)),
                contentAlignment = Alignment.TopStart
            ) {
                // align(Alignment.Center) overrides the box's TopStart content alignment for this
                // row. The fixed 60dp height is the space the labels are aligned within.
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 4.dp)
                        .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    IconUnit(
                        imageVector = vector(R.drawable.ic_coins)
                    )
                    TextKanit70040(
                        modifier = Modifier
                            .padding(
                                start = 8.dp
                            ),
                        text = prizePotAmount,
                        color = color(R.color.wkm_yellow_01),
                    )
                    // align(Alignment.Bottom) overrides the row's CenterVertically for this label
                    // only. Its 10dp bottom padding lifts it from the bottom of the 60dp row, next
                    // to the larger amount text.
                    TextKanit40015(
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(
                                start = 4.dp,
                                bottom = 10.dp
                            ),
                        text = string(R.string.common_wkm),
                        color = color(R.color.wkm_dark_navy),
                    )
                }
            }
        }
    }
}
