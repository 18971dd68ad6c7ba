package com.lanmemex.app.api.reponse

/**
 * Participants of a challenge (GET challenge/{challengeId}/participant). One page: content, and
 * last is true on the final page.
 */
data class ChallengerListResponse(
    val content: List<ChallengerListData> = emptyList(),
    val last: Boolean = true,
)
