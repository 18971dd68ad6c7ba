package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * The user's wallet (GET wallets/user-wallet): its address and token balances.
 */
data class UserWalletData(
    val walletAddress: String = "",
    val wkmBalance: BigDecimal = BigDecimal.ZERO,
    val wkgBalance: BigDecimal = BigDecimal.ZERO,
    val solBalance: BigDecimal = BigDecimal.ZERO,
    val xplaBalance: BigDecimal = BigDecimal.ZERO,
)
