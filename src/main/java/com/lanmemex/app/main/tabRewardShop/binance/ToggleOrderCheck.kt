/*
 * Click handler that flips the shared order-check flag on each call, so true becomes false and
 * false becomes true.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.runtime.MutableState

private class ToggleOrderCheck(private val isOrderCheckDelegate: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        isOrderCheckDelegate.value = isOrderCheckDelegate.value.not()
    }
}
