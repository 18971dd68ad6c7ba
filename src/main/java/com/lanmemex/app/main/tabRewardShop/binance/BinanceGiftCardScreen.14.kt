package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.util.color

/*
 * Dialog shown when a reward shop goods order completes. Dismiss requests are ignored;
 * the dialog is closed through the left or right action.
 */
@Composable
fun RewardShopGoodsOrderCompleteDialog(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit
) {
    // The dialog stays up while it is composed, so each click handler must make the caller stop
    // composing it; back presses and outside taps never do.
    Dialog(
        onDismissRequest = {},
    ) {
        // Fixed 288 by 376 dp box, independent of screen size.
        BoxBackground(
            modifier = Modifier.size(width = 288.dp, height = 376.dp),
            color = color(R.color.wkm_white)
        ) {
            RewardShopGoodsOrderCompleteContent(
                onLeftClick = onLeftClick,
                onRightClick = onRightClick
            )
        }
    }
}
