package com.lanmemex.app.dto

/**
 * The user's average daily steps (GET steps/avg-step-statistics).
 */
data class AverageStepCountDataDto(
    val averageStepCount: Int = 0,
)
