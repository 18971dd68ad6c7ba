/*
 * A callback that closes the reward shop bottom sheet and also clears the shared order-check flag.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.MutableState

internal class RewardShopGoodsDetailDismissSheet(private val rewardShopViewModel: RewardShopViewModel, private val isOrderCheck: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The flag is reset here, so it stays false until it is toggled again.
        isOrderCheck.value = false
        rewardShopViewModel.dismissRewardShopBottomSheet()
    }
}
