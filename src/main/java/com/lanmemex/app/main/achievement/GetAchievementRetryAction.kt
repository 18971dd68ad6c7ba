/*
 * Retry callback that repeats the achievement list request through the view model.
 */
package com.lanmemex.app.main.achievement

internal class GetAchievementRetryAction(private val viewModel: AchievementViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.getAchievement()
    }
}
