package com.lanmemex.app.dto

/**
 * Whether the user may watch an ad now (POST wallets/check-watching-ads).
 */
data class CheckWatchingAdsDto(
    val isAvailable: Boolean = false,
)
