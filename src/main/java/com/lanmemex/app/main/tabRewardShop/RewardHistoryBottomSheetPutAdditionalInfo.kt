/*
 * Callback that reads the order id from the detail state at call time, not at construction, and
 * sends it to the view model with "Y".
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.State

class RewardHistoryBottomSheetPutAdditionalInfo(
    private val rewardShopViewModel: RewardShopViewModel,
    private val state: State<RewardShopHistoryDetailTotalData>
) : () -> Unit {
    override fun invoke() {
        rewardShopViewModel.putRewardShopAdditionalInformation(
            state.value.rewardShopHistoryDetailData.orderId,
            "Y"
        )
    }
}
