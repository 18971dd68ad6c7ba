/*
 * Click callback for an ended-history row: on each call it fetches the entry at the stored index
 * from the current ended list and hands its order status, then order id, to onClick.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.State

import com.lanmemex.app.dto.RewardShopHistoryContent

internal class RewardShopHistoryEndedItemClick(
        onClick: (String, String) -> Unit,
        index: Int,
        listOfEndedHistory: State<List<RewardShopHistoryContent>>,
) : () -> Unit {
    private val onClick: (String, String) -> Unit = onClick
    private val index: Int = index
    private val listOfEndedHistory: State<List<RewardShopHistoryContent>> = listOfEndedHistory
    override fun invoke(): Unit = onClick(rewardShopHistoryEndedList(listOfEndedHistory)[index].orderStatus, rewardShopHistoryEndedList(listOfEndedHistory)[index].orderId)
}
