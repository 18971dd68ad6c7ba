package com.lanmemex.app.api.reponse

/**
 * Challenges of the challenge tab (GET challenge/list).
 */
data class ChallengeListResponse(
    val challengeList: List<ChallengeListData> = emptyList(),
)
