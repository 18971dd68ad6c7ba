/*
 * Click handler that only forwards to the view model's showRewardShopBottomSheet and holds no
 * state of its own.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel

private class ShowRewardShopBottomSheet(private val rewardShopViewModel: RewardShopViewModel) : () -> Unit {

    override fun invoke() {
        rewardShopViewModel.showRewardShopBottomSheet()
    }
}
