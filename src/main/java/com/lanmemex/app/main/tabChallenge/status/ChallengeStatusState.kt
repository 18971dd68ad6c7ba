/*
 * Immutable challenge-status screen state that, unlike the list state, starts with no initial
 * loading.
 */
package com.lanmemex.app.main.tabChallenge.status

import com.lanmemex.app.api.reponse.ChallengeStatusResponse

data class ChallengeStatusState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val challengeStatus: ChallengeStatusResponse = ChallengeStatusResponse(),
)
