package com.lanmemex.app.dto

/**
 * An attendance event (GET attendance/{attendanceId}).
 */
data class AttendanceDto(
    val attendanceId: Int = 0,
    val title: String = "",
    val attendanceCount: Int = 0,
    val isTodayAttended: Boolean = false,
    val status: String = "",
)
