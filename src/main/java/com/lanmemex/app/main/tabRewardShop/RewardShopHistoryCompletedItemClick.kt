/*
 * Click callback for a completed-history row: on each call it looks up the entry at the stored
 * index in the current completed list and passes its order status, then its order id, to onClick.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.State

import com.lanmemex.app.dto.RewardShopHistoryContent

internal class RewardShopHistoryCompletedItemClick(
        onClick: (String, String) -> Unit,
        index: Int,
        listOfCompleteHistory: State<List<RewardShopHistoryContent>>,
) : () -> Unit {
    private val onClick: (String, String) -> Unit = onClick
    private val index: Int = index
    private val listOfCompleteHistory: State<List<RewardShopHistoryContent>> = listOfCompleteHistory
    override fun invoke(): Unit = onClick(rewardShopHistoryCompletedList(listOfCompleteHistory)[index].orderStatus, rewardShopHistoryCompletedList(listOfCompleteHistory)[index].orderId)
}
