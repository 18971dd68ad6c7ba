/*
 * Composable content for a box scope that shows an error icon followed by the current error
 * message, left-aligned and vertically centred.
 */
package com.lanmemex.app.main.tabRewardShop.binance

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

private class RewardShopErrorMessageRow(
    private val rewardShopErrorMessage: State<String>
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(p1: BoxWithConstraintsScope) {
        // Filling the whole box makes the icon and text centre against the box height, not just
        // their own height.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 12 dp start inset keeps the icon off the box edge, and the text adds 8 dp more
            // after the icon.
            IconUnit(
                modifier = Modifier.padding(start = 12.dp),
                imageVector = vector(R.drawable.ic_error)
            )
            // Reading the state's value during composition ties this row to it, so a new message
            // recomposes the text.
            TextKanit30015(
                modifier = Modifier.padding(start = 8.dp),
                text = rewardShopErrorMessage.value,
                color = color(R.color.wkm_dark_navy)
            )
        }
    }
}
