/*
 * Callback that calls resetRewardShopHistoryVisible on the view model first, then moves to the
 * reward shop tab route through the bottomNavigate helper.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.navigation.NavHostController

import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.bottomNavigate

class RewardHistoryBottomSheetNavigate(
    private val rewardShopViewModel: RewardShopViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        rewardShopViewModel.resetRewardShopHistoryVisible()
        navController.bottomNavigate(WMDestination.RewardShopTab.route)
    }
}
