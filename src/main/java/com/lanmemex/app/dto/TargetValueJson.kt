/*
 * Groups target identifiers; any field not supplied defaults to an empty string.
 */
package com.lanmemex.app.dto

data class TargetValueJson(
    val targetValue: String = "",
    val gameId: String = "",
    val rewardShopId: String = "",
    val tabId: String = "",
    val attendanceId: String = ""
)
