/*
 * Holds one option's display, pricing, sale-limit and schedule values as an immutable data class,
 * with every parameter defaulted so an instance can be built from any subset of values.
 */
package com.lanmemex.app.api.reponse

import java.math.BigDecimal

/**
 * Prices use BigDecimal to keep exact decimal amounts, dates stay as unparsed strings, and only
 * subTitle and topWinner accept null.
 */
data class Options(
    val externalId: String = "", val title: String = "", val subTitle: String? = "",
    val image: String = "", val price: BigDecimal = (BigDecimal.valueOf(0)),
    val salePrice: BigDecimal = (BigDecimal.valueOf(0)),
    val maxPrizePrice: BigDecimal = (BigDecimal.valueOf(0)),
    val topWinner: String? = "",
    val userMaxSaleCount: Int = 0, val userAvailableSaleCount: Int = 0,
    val saleStartDate: String = "", val saleEndDate: String = "",
    val nextDiscountTime: Int = 0, val totalSalesQuantity: Int = 0,
    val ticketPriceType: String = "", val prizeType: String = "",
    val priority: String = "", val isSale: Boolean = false

)
