package com.lanmemex.app.dto

/**
 * Purchase history (GET shop/gifts/orders). One page: content, and last is true on the final page.
 */
data class RewardShopHistoryDataDto(
    val content: List<RewardShopHistoryContent> = emptyList(),
    val last: Boolean = true,
)
