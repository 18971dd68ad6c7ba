/*
 * Flips the held Compose boolean state on each call, so it works as a no-argument toggle callback.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.MutableState

class BinanceClaimBottomSheetToggle(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
