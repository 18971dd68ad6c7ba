package com.lanmemex.app.dto

/**
 * One entrant of a raffle (GET shop/gifts/{externalId}/recent-raffle-orders); isWinner marks the
 * winners.
 */
data class WinnersDetailData(
    val userName: String = "",
    val referralCode: String = "",
    val profileImage: String = "",
    val dateTime: String = "",
    val isWinner: Boolean = false,
)
