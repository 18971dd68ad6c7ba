package com.lanmemex.app.api.reponse

/**
 * One challenge (GET challenge/{challengeId}).
 */
data class ChallengeDetailResponse(
    val challengeId: Int = 0,
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val isJoined: Boolean = false,
)
