/*
 * Lays out the prize pot winner dialog inside a BoxWithConstraints scope. An optional looping
 * Lottie animation is drawn over a column holding a crowned avatar, a title, a message with the
 * prize amount and a done button. The animation is placed with the scope's top-center alignment,
 * so it overlaps the column instead of taking space in it. The caller supplies the already
 * formatted prize text and the button's click handler.
 */
package com.lanmemex.app.main.tabRewardShop

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.LottiePlay
import com.lanmemex.app.main.components.TextKanit30015
import com.lanmemex.app.main.components.TextKanit70022
import com.lanmemex.app.main.components.YellowButton120
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

@Composable
fun BoxWithConstraintsScope.PrizePotWinnerDialogContent(
    prizeAmount: String, onClick: () -> Unit
) {
    // The animation appears only on API 29 (Q) and above; older devices get the same dialog
    // without it. Int.MAX_VALUE iterations keep it looping, and the progress callback ignores
    // updates.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        LottiePlay(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 52.dp)
                .width(216.dp)
                .height(192.dp),
            resId = R.raw.party_popper_02,
            iterations = Int.MAX_VALUE,
            progress = { } /* no-op */
        )
    }
    // The animation and the avatar box both start 52 dp from the top, so the animation covers the
    // avatar area.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In the fixed 82 by 112 dp frame, the 78 dp avatar spans x 4..82 and y 34..112, and the
        // 74 by 52 dp crown spans x 0..74 and y 0..52. They overlap by 18 dp vertically.
        Box(
            modifier = Modifier
                .padding(top = 52.dp)
                .size(width = 82.dp, height = 112.dp),
            contentAlignment = Alignment.TopStart
        ) {
            IconUnit(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(size = 78.dp),
                imageVector = vector(id = R.drawable.ic_avatar_16)
            )
            // The crown is emitted after the avatar, so it draws on top where they overlap.
            IconUnit(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(width = 74.dp, height = 52.dp),
                imageVector = vector(id = R.drawable.ic_crown)
            )
        }
        TextKanit70022(
            modifier = Modifier.padding(top = 18.dp),
            text = string(id = R.string.reward_shop_history_prize_pot_winner_dialog_title),
            color = color(id = R.color.wkm_dark_navy)
        )
        // String.format fills the localized template with prizeAmount using the default locale.
        // The template needs a specifier that accepts a String, such as %s, or formatting throws.
        TextKanit30015(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            text = String.format(
                string(id = R.string.reward_shop_history_prize_pot_winner_dialog_contents),
                prizeAmount
            ),
            color = color(id = R.color.wkm_dark_navy)
        )
        // This spacer and the one after the button have equal weights, so they split the leftover
        // height and centre the button vertically below the text.
        Spacer(modifier = Modifier.weight(weight = 1f))
        YellowButton120(
            modifier = Modifier,
            buttonText = string(id = R.string.common_done),
            onClick = onClick
        )
        Spacer(modifier = Modifier.weight(weight = 1f))
    }
}
