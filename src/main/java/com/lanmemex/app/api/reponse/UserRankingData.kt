package com.lanmemex.app.api.reponse

/**
 * One row of GET rank/level.
 */
data class UserRankingData(
    val rank: Int = 0,
    val referralCode: String = "",
    val nickname: String = "",
    val profileImage: String = "",
    val level: Int = 0,
)
