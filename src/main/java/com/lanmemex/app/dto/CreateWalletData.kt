package com.lanmemex.app.dto

/**
 * The wallet made by POST wallets/create.
 */
data class CreateWalletData(
    val walletAddress: String = "",
)
