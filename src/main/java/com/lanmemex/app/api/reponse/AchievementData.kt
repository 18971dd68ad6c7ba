package com.lanmemex.app.api.reponse

/**
 * One achievement as a badge cell shows it: its icon and its text.
 */
data class AchievementData(
    val icon: String = "",
    val achievementText: String = "",
)
