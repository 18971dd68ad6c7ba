package com.lanmemex.app.dto

/**
 * One energy change.
 */
data class EnergyHistoryContent(
    val type: String = "",
    val energy: Int = 0,
    val createdAt: String = "",
)
