/*
 * Loads the activity tab's data into Orbit state, first the average step count and then the energy
 * history, and clears isLoading once the chain ends.
 */
package com.lanmemex.app.main.activity

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.dto.AverageStepCountDataDto
import com.lanmemex.app.dto.EnergyHistoryContent
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/** The user's step activity: the average daily steps and the energy the steps and minings moved. */
data class ActivityTabState(
    val isLoading: Boolean = true,
    val averageStepCount: AverageStepCountDataDto = AverageStepCountDataDto(),
    val energyHistory: List<EnergyHistoryContent> = listOf(),
)

class ActivityTabViewModel : BaseViewModel(), ContainerHost<ActivityTabState, Nothing> {

    override val container: Container<ActivityTabState, Nothing> = container(ActivityTabState())

    /** GET steps/avg-step-statistics, then GET energy/history. */
    fun getActivity(): Job = intent {
        val api = ApiClient.api(UserAPI::class.java)
        // The history is requested only inside the success branch, so a failed average skips it.
        // The retry of either failure reruns the whole getActivity from the first request.
        handleResponse(api.getAverageStepCount(), ::getActivity) { steps ->
            reduce { state.copy(averageStepCount = steps) }
            handleResponse(api.getEnergyHistoryList(), ::getActivity) { history ->
                reduce { state.copy(energyHistory = history.content) }
            }
        }
        // Runs whether the requests succeeded or failed, so the loading dialog goes away after a
        // failure too.
        reduce { state.copy(isLoading = false) }
    }
}
