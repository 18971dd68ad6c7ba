package com.lanmemex.app.api.reponse

/**
 * One achievement group with its counts and achievements.
 */
data class AchievementGroupListData(
    val groupName: String = "",
    val groupIcon: String = "",
    val newCount: Int = 0,
    val totalCount: Int = 0,
    val unlockCount: Int = 0,
    val achievementList: List<AchievementListData> = emptyList(),
)
