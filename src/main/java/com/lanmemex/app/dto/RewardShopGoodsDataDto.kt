package com.lanmemex.app.dto

/**
 * Shop goods (GET shop/gifts). One page: content, and last is true on the final page.
 */
data class RewardShopGoodsDataDto(
    val content: List<RewardShopGoodsContent> = emptyList(),
    val last: Boolean = true,
)
