/*
 * Closes the order check by first clearing the shared checkbox flag, then asking the view model to
 * dismiss the reward shop bottom sheet.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.runtime.MutableState

import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel

private class DismissRewardShopOrderCheck(
    private val rewardShopViewModel: RewardShopViewModel,
    private val isOrderCheckDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isOrderCheckDelegate.value = false
        rewardShopViewModel.dismissRewardShopBottomSheet()
    }
}
