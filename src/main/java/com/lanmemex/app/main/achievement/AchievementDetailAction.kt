/*
 * Callback object forwarding each received index to the view model's getAchievementDetail.
 */
package com.lanmemex.app.main.achievement

internal class AchievementDetailAction(private val achievementViewModel: AchievementViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        achievementViewModel.getAchievementDetail(index)
    }
}
