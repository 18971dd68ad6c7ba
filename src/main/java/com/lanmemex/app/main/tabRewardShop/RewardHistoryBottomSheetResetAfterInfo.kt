/*
 * Runs the same single view model call as RewardHistoryBottomSheetReset, so the two behave
 * identically.
 */
package com.lanmemex.app.main.tabRewardShop

class RewardHistoryBottomSheetResetAfterInfo(
    private val rewardShopViewModel: RewardShopViewModel
) : () -> Unit {
    override fun invoke() {
        rewardShopViewModel.resetRewardShopHistoryVisible()
    }
}
