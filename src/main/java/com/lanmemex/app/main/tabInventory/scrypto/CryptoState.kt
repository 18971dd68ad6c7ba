/*
 * Immutable crypto tab state pairing two loading flags with wallet data and transaction history,
 * each defaulting to a no-argument instance.
 */
package com.lanmemex.app.main.tabInventory.scrypto

import com.lanmemex.app.dto.TransactionHistoryDataDto
import com.lanmemex.app.dto.UserWalletData

data class CryptoState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val userWalletData : UserWalletData = UserWalletData(),
    val transactionHistoryDataDto: TransactionHistoryDataDto = TransactionHistoryDataDto(),
)
