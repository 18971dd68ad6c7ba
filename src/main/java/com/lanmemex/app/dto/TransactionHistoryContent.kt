package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * One wallet transaction.
 */
data class TransactionHistoryContent(
    val type: String = "",
    val tokenType: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val createdAt: String = "",
)
