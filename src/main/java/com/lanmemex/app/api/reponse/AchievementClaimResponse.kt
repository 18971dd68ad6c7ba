package com.lanmemex.app.api.reponse

/**
 * Result of POST achievement/{id} and achievement/all-claim; createdAt is null when the server
 * sends no date.
 */
data class AchievementClaimResponse(
    val name: String = "",
    val image: String = "",
    val createdAt: String? = null,
    val isLevelUp: Boolean = false,
    val prevLevel: Int = 0,
    val newLevel: Int = 0,
)
