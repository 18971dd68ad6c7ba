/*
 * Retry action for a failed single claim: it sends the claim again for the same achievementId,
 * then reloads user data and achievements with false.
 */
package com.lanmemex.app.main.achievement

class PostAchievementClaimFailureRetry(
    private val model : AchievementViewModel,
    private val achievementId : Int,
): () -> Unit {
    override fun invoke() {
        model.postAchievementClaim(achievementId)
        model.getUserData()
        model.getAchievement(false)
    }
}
