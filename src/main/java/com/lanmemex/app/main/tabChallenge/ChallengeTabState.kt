/*
 * Holds an immutable snapshot of the challenge tab, which starts in initial loading with an empty
 * challenge list response.
 */
package com.lanmemex.app.main.tabChallenge

import com.lanmemex.app.api.reponse.ChallengeListResponse

data class ChallengeTabState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val challengeData: ChallengeListResponse = ChallengeListResponse(),
)
