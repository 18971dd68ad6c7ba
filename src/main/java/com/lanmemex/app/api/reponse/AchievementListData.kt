package com.lanmemex.app.api.reponse

/**
 * One achievement of a group; createdAt is null while it is not obtained.
 */
data class AchievementListData(
    val achievementId: Int = 0,
    val name: String = "",
    val image: String = "",
    val createdAt: String? = null,
)
