package com.lanmemex.app.dto

/**
 * The gift image of an order (GET shop/gifts/orders/{orderId}/gift).
 */
data class RewardShopHistoryGiftImageDataDto(
    val image: String = "",
)
