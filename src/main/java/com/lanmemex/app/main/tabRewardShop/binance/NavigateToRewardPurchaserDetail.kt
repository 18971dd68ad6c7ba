/*
 * Click handler that sends the nav controller to the reward purchaser detail route through
 * navigateSingleTopTo, with no arguments appended.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import androidx.navigation.NavHostController

import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

private class NavigateToRewardPurchaserDetail(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        navController.navigateSingleTopTo(WMDestination.RewardPurchaserDetailScreen.route
        )
    }
}
