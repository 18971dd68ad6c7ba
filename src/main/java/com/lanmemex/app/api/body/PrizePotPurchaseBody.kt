package com.lanmemex.app.api.body

/**
 * Body of POST shop/gifts/orders for prize pot tickets: the pot's externalId and the ticket count.
 */
data class PrizePotPurchaseBody(
    val goodsId: String = "",
    val quantity: Int = 1,
)
