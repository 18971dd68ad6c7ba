/*
 * Immutable holder of loading flags, user data, achievement detail, a maximum step and divider
 * steps.
 */
package com.lanmemex.app.main.userDetail

import com.lanmemex.app.api.reponse.AchievementDetailResponse
import com.lanmemex.app.api.reponse.UserDetailResponse

/**
 * Defaults start with initial loading on, an empty response and no achievement detail; updates go
 * through copy.
 */
data class UserDetailState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val userData: UserDetailResponse = UserDetailResponse(),
    val userMaxStep: Int = 0,
    val achievementDetail: AchievementDetailResponse? = null,
    val dividerStepList: List<Int> = emptyList()
)
