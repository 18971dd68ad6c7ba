/*
 * Each call flips the shared order-check flag, switching it between checked and unchecked.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.MutableState

internal class RewardShopGoodsDetailToggleOrderCheck(private val isOrderCheck: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isOrderCheck.value = !isOrderCheck.value
    }
}
