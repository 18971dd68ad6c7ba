package com.lanmemex.app.dto

/**
 * How an ordered item is delivered: a redeem code, or a transfer to a wallet; what is not known
 * yet is null.
 */
data class RewardShopHistoryDelivery(
    val deliveryType: String = "",
    val category: String? = null,
    val isGiftImage: Boolean = false,
    val distributionDate: String? = null,
    val redeemCode: String? = null,
    val receiveWalletAddress: String? = null,
    val receiveWalletNetwork: String? = null,
    val receiveTransactionId: String? = null,
)
