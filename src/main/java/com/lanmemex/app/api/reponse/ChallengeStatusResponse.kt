package com.lanmemex.app.api.reponse

/**
 * The user's progress in a challenge (GET challenge/{challengeId}/status).
 */
data class ChallengeStatusResponse(
    val stepCount: Int = 0,
    val targetStepCount: Int = 0,
    val isClaimable: Boolean = false,
)
