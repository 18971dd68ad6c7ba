package com.lanmemex.app.api.body

/**
 * Body of PUT shop/gifts/orders/{orderId}/receive-form: what the buyer entered.
 */
data class RewardShopAdditionalInformationBody(
    val additionalInformation: String = "",
)
