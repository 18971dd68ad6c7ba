package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.util.color

// Dialog shown after a reward shop order is completed, with its left and right actions.
@Composable
fun RewardShopGoodsOrderCompleteDialog(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit
) {
    // Dismissing from outside does nothing; the dialog closes only through its actions.
    Dialog(onDismissRequest = {}) {
        BoxBackground(
            Modifier.size(288.dp, 376.dp),
            color(R.color.wkm_white)
        ) {
            // The row fills the whole card, so the two equal-weight boxes split it into halves:
            // each 144 by 376 dp on the 288 dp wide card.
            Row(modifier = Modifier.fillMaxSize()) {
                // Tapping anywhere on the left half, at full height, calls onLeftClick.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(onClick = onLeftClick)
                )
                // Tapping anywhere on the right half, at full height, calls onRightClick.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable(onClick = onRightClick)
                )
            }
        }
    }
}
