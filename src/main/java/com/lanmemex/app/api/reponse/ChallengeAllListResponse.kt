package com.lanmemex.app.api.reponse

/**
 * All challenges (GET challenge). One page: content, and last is true on the final page.
 */
data class ChallengeAllListResponse(
    val content: List<ChallengeListData> = emptyList(),
    val last: Boolean = true,
)
