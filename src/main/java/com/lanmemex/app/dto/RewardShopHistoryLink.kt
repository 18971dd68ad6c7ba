package com.lanmemex.app.dto

/**
 * A link to share.
 */
data class RewardShopHistoryLink(
    val link: String = "",
)
