package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * One top winner of GET games/top-winners.
 */
data class GameTopWinnerDto(
    val nickname: String = "",
    val profileImage: String = "",
    val prizeType: String = "",
    val prizeAmount: BigDecimal = BigDecimal.ZERO,
)
