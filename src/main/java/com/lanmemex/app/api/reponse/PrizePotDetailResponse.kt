package com.lanmemex.app.api.reponse

import java.math.BigDecimal

/**
 * One prize pot (GET shop/gifts/{externalId}): ticket price, current amount and sale end.
 */
data class PrizePotDetailResponse(
    val externalId: String = "",
    val title: String = "",
    val turnNo: Int = 0,
    val purchasePriceType: String = "",
    val salePrice: BigDecimal = BigDecimal.ZERO,
    val prizePotAmount: BigDecimal = BigDecimal.ZERO,
    val endSaleDate: String = "",
)
