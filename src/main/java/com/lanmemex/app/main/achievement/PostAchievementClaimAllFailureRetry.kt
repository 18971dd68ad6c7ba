/*
 * Retry action for a failed claim-all: it sends the claim again, then reloads user data and
 * achievements with isClaimAll false.
 */
package com.lanmemex.app.main.achievement

class PostAchievementClaimAllFailureRetry(
    private val model: AchievementViewModel
): () -> Unit {
    override fun invoke() {
        model.postAchievementClaimAll()
        model.getUserData()
        model.getAchievement(isClaimAll = false)
    }
}
