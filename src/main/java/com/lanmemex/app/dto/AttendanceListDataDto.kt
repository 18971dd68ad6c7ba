package com.lanmemex.app.dto

/**
 * The days of an attendance event with their rewards (GET attendance/{attendanceId}/list).
 */
data class AttendanceListDataDto(
    val attendanceList: List<AttendanceResult> = emptyList(),
)
