package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * One ordered item; delivery is null until the item is delivered.
 */
data class RewardShopHistoryItem(
    val giftItemName: String = "",
    val giftItemIcon: String = "",
    val orderPriceType: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val requestFormInstructions: String? = null,
    val delivery: RewardShopHistoryDelivery? = null,
)
