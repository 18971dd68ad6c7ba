/*
 * Immutable snapshot of the daily mission screen: loading flags, selected mission, user details
 * and server responses, all defaulted.
 */
package com.lanmemex.app.main.tabHome.dailyMission

import com.lanmemex.app.api.reponse.DailyMissionClaimResponse
import com.lanmemex.app.api.reponse.DailyMissionResponse
import com.lanmemex.app.api.reponse.SimpleUserDataResponse

data class DailyMissionState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val dailyMissionId: Int = 0,
    val dailyMissionType: String = "",
    val userData : SimpleUserDataResponse = SimpleUserDataResponse(),
    val userCountryImage : String = "",
    val dailyMission: DailyMissionResponse = DailyMissionResponse(),
    val dailyMissionClaim: DailyMissionClaimResponse? = null
)
