/*
 * No-argument callback that calls the view model's resetRewardShopHistoryVisible, for use wherever
 * a () -> Unit is expected.
 */
package com.lanmemex.app.main.tabRewardShop

internal class RewardHistoryBottomSheet9Reset(
    rewardShopViewModel: RewardShopViewModel,
) : () -> Unit {
    private val rewardShopViewModel: RewardShopViewModel = rewardShopViewModel
    override fun invoke(): Unit = rewardShopViewModel.resetRewardShopHistoryVisible()
}
