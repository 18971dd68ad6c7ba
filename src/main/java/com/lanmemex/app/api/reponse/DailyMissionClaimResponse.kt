package com.lanmemex.app.api.reponse

import java.math.BigDecimal

/**
 * Reward of POST mission/claim/{dailyMissionId}.
 */
data class DailyMissionClaimResponse(
    val rewardType: String = "",
    val rewardAmount: BigDecimal = BigDecimal.ZERO,
)
