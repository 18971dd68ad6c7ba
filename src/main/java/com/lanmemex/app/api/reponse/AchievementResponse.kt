package com.lanmemex.app.api.reponse

/**
 * Achievement summary of GET achievement: the groups, the claimable achievements and the counts.
 */
data class AchievementResponse(
    val achievementList: List<AchievementGroupListData> = emptyList(),
    val claimList: List<ClaimData> = emptyList(),
    val unlockAchievementCount: Int = 0,
    val totalAchievementCount: Int = 0,
)
