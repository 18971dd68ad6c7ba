/*
 * Turns the view model's call that opens the bottom sheet into a no-argument callback.
 */
package com.lanmemex.app.main.tabRewardShop

internal class RewardShopGoodsActionModuleShowSheet(private val rewardShopViewModel: RewardShopViewModel) : () -> Unit {
    override fun invoke() {
        rewardShopViewModel.showRewardShopBottomSheet()
    }
}
