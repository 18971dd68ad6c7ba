package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * The prize won with a game ticket (POST games/{gameExternalId}/ticket/{gameTicketExternalId}).
 */
data class GameTicketDataDto(
    val prizeType: String = "",
    val prizeAmount: BigDecimal = BigDecimal.ZERO,
)
