/*
 * A Float callback for the order complete dialog that ignores the value it receives.
 */
package com.lanmemex.app.main.tabRewardShop

internal object RewardShopGoodsOrderCompleteDialogFloatHandler : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
