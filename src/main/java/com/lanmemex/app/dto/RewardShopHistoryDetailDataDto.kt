package com.lanmemex.app.dto

/**
 * One order (GET shop/gifts/orders/{orderId}); externalFormDto is null for orders without an
 * external form.
 */
data class RewardShopHistoryDetailDataDto(
    val orderId: String = "",
    val orderKey: String = "",
    val orderStatus: String = "",
    val createdAt: String = "",
    val deliveryExternalFormType: String = "",
    val externalFormDto: RewardShopHistoryExternalForm? = null,
    val items: List<RewardShopHistoryItem> = emptyList(),
)
