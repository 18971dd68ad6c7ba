package com.lanmemex.app.dto

/**
 * The order made by POST shop/gifts/orders.
 */
data class RewardShopGoodsOrderDataDto(
    val orderId: String = "",
)
