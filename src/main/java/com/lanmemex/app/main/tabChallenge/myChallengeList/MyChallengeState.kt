/*
 * Immutable challenge-list screen state that starts in initial loading with an empty response.
 */
package com.lanmemex.app.main.tabChallenge.myChallengeList

import com.lanmemex.app.api.reponse.MyChallengeListResponse

data class MyChallengeState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val myChallengeData: MyChallengeListResponse = MyChallengeListResponse(),
)
