package com.lanmemex.app.api.reponse

/**
 * One challenge in a challenge list.
 */
data class ChallengeListData(
    val challengeId: Int = 0,
    val title: String = "",
    val image: String = "",
    val startDate: String = "",
    val endDate: String = "",
)
