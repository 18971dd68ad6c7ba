/*
 * Draws one full-size row with an error icon and then the current error text, packed to the start
 * and vertically centered.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30015
import com.lanmemex.app.util.color
import com.lanmemex.app.util.vector

/**
 * Declared on BoxWithConstraintsScope, so it can only be called inside a BoxWithConstraints block,
 * though it never reads the scope's constraints.
 */
@Composable
internal fun BoxWithConstraintsScope.RewardShopDetailErrorMessageContent(
    rewardShopErrorMessage: State<String>
) {
    Row(
        Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconUnit(modifier = Modifier.padding(start = 12.dp), imageVector = vector(id = R.drawable.ic_error))
        // Because value is read during composition, the text recomposes whenever the error message
        // state changes.
        TextKanit30015(modifier = Modifier.padding(horizontal = 8.dp), text = rewardShopErrorMessage.value, color = color(R.color.wkm_dark_navy))
    }
}
