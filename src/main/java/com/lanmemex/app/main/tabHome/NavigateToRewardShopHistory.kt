/*
 * Callback that navigates to the reward shop history route with a
 * REWARD_SHOP_HISTORY_TAB_IN_PROGRESS path segment appended, using navigateSingleTopTo on the held
 * controller.
 */
package com.lanmemex.app.main.tabHome

import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

class NavigateToRewardShopHistory(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateSingleTopTo(WMDestination.RewardShopHistoryScreen.route + "/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
    }
}
