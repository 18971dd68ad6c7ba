package com.lanmemex.app.api.reponse

/**
 * One daily mission.
 */
data class DailyMissionData(
    val dailyMissionId: Int = 0,
    val type: String = "",
    val title: String = "",
    val isCompleted: Boolean = false,
    val isClaimed: Boolean = false,
)
