/*
 * Draws the body of the box shown after a reward shop goods order completes: a looping party
 * popper animation layered behind a column with an icon, a congratulations title, a message and
 * two buttons. The class keeps the two click callbacks given at construction. The left button
 * calls onLeftClick and the right calls onRightClick. Rendering goes through an invoke operator
 * scoped to BoxWithConstraintsScope, so it can only run inside a BoxWithConstraints, which
 * supplies the align modifier used for the animation.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.LottiePlay
import com.lanmemex.app.main.components.MintButton12035
import com.lanmemex.app.main.components.TextKanit30015
import com.lanmemex.app.main.components.TextKanit70022
import com.lanmemex.app.main.components.YellowButton120
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

internal class RewardShopGoodsOrderCompleteBoxContent(
    private val onLeftClick: () -> Unit,
    private val onRightClick: () -> Unit
) {
    /**
     * As an extension operator, this is called on an instance from within the caller's
     * BoxWithConstraints content, for example through with(content) { invoke() }.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // The party popper animation is only played on Android 10 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Box-type layouts draw children in order, so emitting the animation before the Column
            // puts it underneath. Int.MAX_VALUE iterations keeps it looping, and the empty
            // progress lambda ignores progress updates.
            LottiePlay(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 24.dp)
                    .width(width = 216.dp)
                    .height(height = 192.dp),
                resId = R.raw.party_popper_02,
                iterations = Int.MAX_VALUE,
                progress = { }
            )
        }

        // Filling the whole box gives the Column a bounded height, which the weighted spacers
        // below need so they can share the leftover space.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconUnit(
                modifier = Modifier.padding(top = 62.dp),
                imageVector = vector(id = R.drawable.ic_avatar_16)
            )
            TextKanit70022(
                modifier = Modifier.padding(top = 18.dp),
                text = string(id = R.string.common_congratulations),
                color = color(id = R.color.wkm_dark_navy)
            )
            TextKanit30015(
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                text = string(id = R.string.reward_shop_goods_order_complete_contents),
                color = color(id = R.color.wkm_dark_navy),
                textAlign = TextAlign.Center
            )
            // This spacer and the one after the Row both have weight 1f, so the leftover height is
            // split equally and the button row sits midway between the message and the bottom
            // edge.
            Spacer(modifier = Modifier.weight(weight = 1f))
            Row(
                modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                YellowButton120(
                    modifier = Modifier,
                    buttonText = string(id = R.string.reward_shop_goods_go_to_details),
                    onClick = onLeftClick
                )
                // The spacer takes the row's spare width, pushing the two buttons to opposite
                // sides inside the 20dp padding.
                Spacer(modifier = Modifier.weight(weight = 1f))
                MintButton12035(
                    modifier = Modifier,
                    buttonText = string(id = R.string.reward_shop_buy_more),
                    onClick = onRightClick
                )
            }
            Spacer(modifier = Modifier.weight(weight = 1f))
        }
    }
}
