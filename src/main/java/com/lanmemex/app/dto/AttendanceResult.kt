package com.lanmemex.app.dto

import java.math.BigDecimal

/**
 * One attendance day and its reward (POST attendance/{attendanceId}).
 */
data class AttendanceResult(
    val day: Int = 0,
    val rewardType: String = "",
    val rewardAmount: BigDecimal = BigDecimal.ZERO,
    val isChecked: Boolean = false,
)
