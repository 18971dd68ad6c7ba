/*
 * Holds an immutable snapshot of the bonus tab's data; by default it is in initial loading, with
 * empty user and bonus responses.
 */
package com.lanmemex.app.main.tabBonus

import com.lanmemex.app.api.reponse.BonusListResponse
import com.lanmemex.app.api.reponse.DailyMissionClaimResponse
import com.lanmemex.app.api.reponse.SimpleUserDataResponse

/**
 * Unlike the other responses, dailyMissionClaim defaults to null rather than to an empty instance.
 */
data class BonusTabState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val dailyMissionId : Int = 0,
    val dailyMissionType : String = "",
    val userData: SimpleUserDataResponse = SimpleUserDataResponse(),
    val bonusList: BonusListResponse = BonusListResponse(),
    val dailyMissionClaim : DailyMissionClaimResponse? = null
)
