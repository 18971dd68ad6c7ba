/*
 * Flags auto and free-ticket use; tickets defaults to an empty list.
 */
package com.lanmemex.app.api.body

data class BuyLotteryTicketBody(
    val isAuto: Boolean,
    val useFreeTicket: Boolean,
    val tickets:List<LotteryNumbers> = emptyList()
)
