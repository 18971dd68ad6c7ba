package com.lanmemex.app.api.reponse

import java.math.BigDecimal

/**
 * One prize pot round; purchaseType is the token ("WKM"/"WKG") its tickets are bought with.
 */
data class PrizePotData(
    val externalId: String = "",
    val title: String = "",
    val turnNo: Int = 0,
    val purchaseType: String = "",
    val purchasePriceType: String = "",
    val prizePotAmount: BigDecimal = BigDecimal.ZERO,
)
