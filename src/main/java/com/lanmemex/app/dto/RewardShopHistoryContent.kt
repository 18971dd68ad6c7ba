package com.lanmemex.app.dto

/**
 * One order of the purchase history.
 */
data class RewardShopHistoryContent(
    val orderId: String = "",
    val orderStatus: String = "",
    val items: List<RewardShopHistoryItem> = emptyList(),
)
