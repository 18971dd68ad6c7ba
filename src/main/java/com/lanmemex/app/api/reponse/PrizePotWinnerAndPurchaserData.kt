package com.lanmemex.app.api.reponse

/**
 * One ticket buyer of a prize pot; isWinner marks the winners.
 */
data class PrizePotWinnerAndPurchaserData(
    val userName: String = "",
    val referralCode: String = "",
    val profileImage: String = "",
    val dateTime: String = "",
    val isWinner: Boolean = false,
)
