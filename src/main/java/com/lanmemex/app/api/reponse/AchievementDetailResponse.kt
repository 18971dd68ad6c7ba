package com.lanmemex.app.api.reponse

/**
 * One achievement (GET achievement/{id}, achievement/other/{id}); difficulty runs 1..10, distance
 * is null for achievements without one.
 */
data class AchievementDetailResponse(
    val name: String = "",
    val image: String = "",
    val description: String = "",
    val groupName: String = "",
    val groupIcon: String = "",
    val difficulty: Int = 0,
    val distance: Int? = null,
    val completeTime: String? = null,
    val achievedExperience: Int = 0,
    val totalAchievementNum: Int = 0,
)
