package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * The current prize of a running raffle (GET shop/gifts/{externalId}/prize-pot).
 */
data class RewardShopPrizePotAmountDataDto(
    val prizePotAmount: BigDecimal = BigDecimal.ZERO,
)
