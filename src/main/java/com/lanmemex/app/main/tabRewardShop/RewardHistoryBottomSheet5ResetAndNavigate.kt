/*
 * Callback that resets the history visibility state in the view model and then moves to the reward
 * shop tab route through the bottom navigation helper.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.navigation.NavHostController

import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.bottomNavigate

internal class RewardHistoryBottomSheet5ResetAndNavigate(
    rewardShopViewModel: RewardShopViewModel,
    navController: NavHostController,
) : () -> Unit {
    private val rewardShopViewModel: RewardShopViewModel = rewardShopViewModel
    private val navController: NavHostController = navController
    override fun invoke(): Unit {
        // Both calls run in this order on every invocation: the reset comes first, then
        // navigation.
        rewardShopViewModel.resetRewardShopHistoryVisible()
        navController.bottomNavigate(WMDestination.RewardShopTab.route)
    }
}
