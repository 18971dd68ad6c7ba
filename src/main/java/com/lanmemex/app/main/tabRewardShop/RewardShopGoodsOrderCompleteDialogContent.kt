/*
 * Draws the body of an order-complete dialog inside a BoxWithConstraints. On Android 10 and later,
 * a looping Lottie animation sits at the top center. A full-size column then stacks an icon, a
 * title, a centered message and a row of two buttons. The composable holds no state; the caller
 * supplies both click handlers.
 */
package com.lanmemex.app.main.tabRewardShop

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

@Composable
fun BoxWithConstraintsScope.RewardShopGoodsOrderCompleteDialogContent(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
) {
    // The animation is composed only on API level Q or higher, and older devices get the same
    // layout without it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Iterations of Int.MAX_VALUE keep the animation looping while the dialog is shown, and
        // its progress callback is ignored.
        LottiePlay(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 24.dp)
                .width(216.dp)
                .height(192.dp),
            resId = R.raw.party_popper_02,
            iterations = Int.MAX_VALUE,
            progress = { },
        )
    }

    // The column is composed after the animation, so where they overlap the column's content draws
    // on top.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 62dp top padding puts the icon inside the band from 24dp to 216dp that the animation
        // covers.
        IconUnit(
            modifier = Modifier
                .padding(top = 62.dp),
            imageVector = vector(R.drawable.ic_avatar_16),
        )

        TextKanit70022(
            modifier = Modifier
                .padding(top = 18.dp),
            text = string(R.string.common_congratulations),
            color = color(R.color.wkm_dark_navy),
        )

        TextKanit30015(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            text = string(R.string.reward_shop_goods_order_complete_contents),
            color = color(R.color.wkm_dark_navy),
            textAlign = TextAlign.Center,
        )

        // This spacer and the one at the bottom share the leftover height equally, so 200dp left
        // over puts 100dp above the button row and 100dp below it.
        Spacer(modifier = Modifier.weight(1F))

        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            YellowButton120(
                modifier = Modifier,
                buttonText = string(R.string.reward_shop_goods_go_to_details),
                onClick = onLeftClick,
            )

            // The weighted spacer pushes the two buttons to opposite edges of the row, inside its
            // 20dp side padding.
            Spacer(
                modifier = Modifier
                    .weight(1F)
            )

            MintButton12035(
                modifier = Modifier,
                buttonText = string(R.string.reward_shop_buy_more),
                onClick = onRightClick,
            )
        }

        Spacer(modifier = Modifier.weight(1F))
    }
}
