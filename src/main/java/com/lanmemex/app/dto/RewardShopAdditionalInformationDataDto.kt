package com.lanmemex.app.dto

/**
 * The order after PUT shop/gifts/orders/{orderId}/receive-form.
 */
data class RewardShopAdditionalInformationDataDto(
    val orderId: String = "",
    val orderStatus: String = "",
)
