/*
 * State holder for the daily mission screen, built on Orbit. Its intents load the user data and
 * the missions, claim a reward and clear the claim banner, and each one works by reducing a single
 * DailyMissionState. It posts no side effects, hence the Nothing side-effect type.
 */
package com.lanmemex.app.main.tabHome.dailyMission

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class DailyMissionViewModel : BaseViewModel(), ContainerHost<DailyMissionState, Nothing> {

    override val container: Container<DailyMissionState, Nothing> = container(DailyMissionState(isInitLoading = true))

    /** The user's level header (GET users/simple/me) and today's missions (GET mission). */
    fun getDailyMission(): Job = intent {
        // The same stop is given to both requests and is also run at the end, so the loading flags
        // are cleared however the loads end.
        val stop: suspend () -> Unit = { reduce { state.copy(isInitLoading = false, isLoading = false) } }
        val api = ApiClient.api(UserAPI::class.java)
        handleResponse(api.getSimpleUserData(), ::getDailyMission, stop) { user ->
            reduce { state.copy(userData = user) }
            // This request is nested in the user-data block, so the mission list is requested only
            // after the user data has been received.
            handleResponse(api.getDailyMission(), ::getDailyMission, stop) { missions ->
                reduce { state.copy(dailyMission = missions) }
            }
        }
        stop()
    }

    /** Takes a completed mission's reward (POST mission/claim/{id}), then reloads the list. */
    fun claimDailyMission(dailyMissionId: Int, type: String): Job = intent {
        reduce { state.copy(isLoading = true, dailyMissionId = dailyMissionId, dailyMissionType = type) }
        handleResponse(
            ApiClient.api(UserAPI::class.java).postDailyMissionClaim(dailyMissionId),
            { claimDailyMission(dailyMissionId, type) },
            { reduce { state.copy(isLoading = false) } },
        ) { claim ->
            reduce { state.copy(dailyMissionClaim = claim) }
            // This starts a separate reload intent; the stop at its end also clears the isLoading
            // that was set when the claim started.
            getDailyMission()
        }
    }

    fun closeClaimResult(): Job = intent { reduce { state.copy(dailyMissionClaim = null) } }
}
