package com.lanmemex.app.dto

/**
 * Wallet transactions (GET wallets/transaction-history). One page: content, and last is true on
 * the final page.
 */
data class TransactionHistoryDataDto(
    val content: List<TransactionHistoryContent> = emptyList(),
    val last: Boolean = true,
)
