package com.lanmemex.app.main.attendance

import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.dto.AttendanceDto
import com.lanmemex.app.dto.AttendanceListDataDto
import com.lanmemex.app.dto.AttendanceResult
import com.lanmemex.app.main.components.handleResponse
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/** An attendance event, its days, and the reward of today's check-in once made (null before). */
data class AttendanceState(
    val isLoading: Boolean = true,
    val attendance: AttendanceDto = AttendanceDto(),
    val attendanceList: AttendanceListDataDto = AttendanceListDataDto(),
    val attendanceResult: AttendanceResult? = null,
)

class AttendanceViewModel : BaseViewModel(), ContainerHost<AttendanceState, Nothing> {

    override val container: Container<AttendanceState, Nothing> = container(AttendanceState())

    /** The event and where the user stands in it (GET attendance/{id}). */
    fun getAttendance(attendanceId: Int): Job = intent {
        handleResponse(ApiClient.api(UserAPI::class.java).getAttendance(attendanceId), { getAttendance(attendanceId) }) {
            reduce { state.copy(attendance = it) }
        }
        reduce { state.copy(isLoading = false) }
    }

    /** The event's days with their rewards (GET attendance/{id}/list). */
    fun getAttendanceList(attendanceId: Int): Job = intent {
        handleResponse(ApiClient.api(UserAPI::class.java).getAttendanceList(attendanceId), { getAttendanceList(attendanceId) }) {
            reduce { state.copy(attendanceList = it) }
        }
        reduce { state.copy(isLoading = false) }
    }

    /** Today's check-in (POST attendance/{id}); the server takes one a day. A success reloads the event. */
    fun postAttendance(attendanceId: Int): Job = intent {
        reduce { state.copy(isLoading = true) }
        handleResponse(
            ApiClient.api(UserAPI::class.java).postAttendance(attendanceId),
            { postAttendance(attendanceId) },
            { reduce { state.copy(isLoading = false) } },
        ) {
            reduce { state.copy(attendanceResult = it) }
            getAttendance(attendanceId)
        }
    }
}
