/*
 * A callback for dismissing the order complete dialog that changes nothing when invoked.
 */
package com.lanmemex.app.main.tabRewardShop

internal object RewardShopGoodsOrderCompleteDialogDismiss : () -> Unit {
    override fun invoke() {
    }
}
