/*
 * Callback that only calls resetRewardShopHistoryVisible, without any navigation.
 */
package com.lanmemex.app.main.tabRewardShop

class RewardHistoryBottomSheetReset(
    private val rewardShopViewModel: RewardShopViewModel
) : () -> Unit {
    override fun invoke() {
        rewardShopViewModel.resetRewardShopHistoryVisible()
    }
}
