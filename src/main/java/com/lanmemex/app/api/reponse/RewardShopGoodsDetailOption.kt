/*
 * Describes one option of a goods detail: its titles, prices and availability flags.
 */
package com.lanmemex.app.api.reponse

import java.math.BigDecimal

/**
 * Both prices are BigDecimal and default to zero; soldOut and ended default to false.
 */
data class RewardShopGoodsDetailOption(
    val externalId: String = "",
    val title: String = "",
    val subTitle: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    val salePrice: BigDecimal = BigDecimal.ZERO,
    val purchasePriceType: String = "",
    val soldOut: Boolean = false,
    val ended: Boolean = false,
)
