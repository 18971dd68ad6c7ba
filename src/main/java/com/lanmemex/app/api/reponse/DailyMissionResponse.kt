package com.lanmemex.app.api.reponse

/**
 * Daily missions of GET mission.
 */
data class DailyMissionResponse(
    val missionList: List<DailyMissionData> = emptyList(),
)
