package com.lanmemex.app.dto

/**
 * The user's energy, tickets and dynamite after mining or an energy check.
 */
data class MiningDataDto(
    val remainEnergy: Int = 0,
    val maxEnergy: Int = 0,
    val ticketCount: Int = 0,
    val dynamiteCount: Int = 0,
    val dynamiteBaseCount: Int = 0,
)
