/*
 * A navigation callback that opens the reward purchaser detail route through the
 * navigateSingleTopTo helper, using the controller it was built with.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.navigation.NavHostController

import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

internal class RewardShopGoodsDetailNavigatePurchaser(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateSingleTopTo(WMDestination.RewardPurchaserDetailScreen.route)
    }
}
