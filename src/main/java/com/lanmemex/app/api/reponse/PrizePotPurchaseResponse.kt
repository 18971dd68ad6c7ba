package com.lanmemex.app.api.reponse

/**
 * The order made by POST shop/gifts/orders for prize pot tickets.
 */
data class PrizePotPurchaseResponse(
    val orderId: String = "",
)
