package com.lanmemex.app.api.reponse

/**
 * Challenges the user joined (GET challenge/my).
 */
data class MyChallengeListResponse(
    val challengeList: List<ChallengeListData> = emptyList(),
)
