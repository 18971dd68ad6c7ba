/*
 * Retry callback that repeats the detail request for the achievement id it was built with.
 */
package com.lanmemex.app.main.achievement

internal class GetAchievementDetailRetryAction(
    private val viewModel: AchievementViewModel,
    private val achievementId: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.getAchievementDetail(achievementId)
    }
}
