/*
 * Callable that sends user-entered additional information to the view model, together with the
 * order id of the history detail.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.State

internal class RewardHistoryBottomSheet17AdditionalInfoSaver(
        rewardShopViewModel: RewardShopViewModel,
        rewardShopHistoryDetailTotalData: State<RewardShopHistoryDetailTotalData>,
) : (String) -> Unit {
    private val rewardShopViewModel: RewardShopViewModel = rewardShopViewModel
    private val rewardShopHistoryDetailTotalData: State<RewardShopHistoryDetailTotalData> = rewardShopHistoryDetailTotalData
    /**
     * The State is read inside invoke, not in the constructor, so the order id comes from whatever
     * detail is current when this is called.
     */
    override fun invoke(additionalInformation: String): Unit = rewardShopViewModel.putRewardShopAdditionalInformation(rewardHistoryBottomSheetTotal(rewardShopHistoryDetailTotalData).rewardShopHistoryDetailData.orderId, additionalInformation)
}
