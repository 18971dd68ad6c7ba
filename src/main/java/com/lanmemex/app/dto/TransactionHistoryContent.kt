package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * One wallet transaction; network and txHash name it on a chain explorer when it went on chain.
 */
data class TransactionHistoryContent(
    val type: String = "",
    val tokenType: String = "",
    val amount: BigDecimal = BigDecimal.ZERO,
    val createdAt: String = "",
    val network: String = "",
    val txHash: String? = null,
)
