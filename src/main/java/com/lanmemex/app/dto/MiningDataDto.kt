package com.lanmemex.app.dto

/**
 * The user's energy after mining or an energy check.
 */
data class MiningDataDto(
    val remainEnergy: Int = 0,
    val maxEnergy: Int = 0,
)
