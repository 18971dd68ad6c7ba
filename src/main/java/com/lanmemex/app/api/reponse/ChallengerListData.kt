package com.lanmemex.app.api.reponse

/**
 * One participant of a challenge.
 */
data class ChallengerListData(
    val referralCode: String = "",
    val nickname: String = "",
    val profileImage: String = "",
    val stepCount: Int = 0,
)
