package com.lanmemex.app.api.reponse

/**
 * Lottery ticket rules: numbers run 1..maxNumber and pickCount of them make a ticket.
 */
data class LotteryNumbersResponse(
    val maxNumber: Int = 0,
    val pickCount: Int = 0,
)
