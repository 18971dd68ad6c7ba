/*
 * When claim-all succeeds, this stores the claim response in state and then refreshes user data
 * and achievements with isClaimAll true.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementClaimResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class PostAchievementClaimAllSuccess(
    private val syntax: SimpleSyntax<AchievementState, *>,
    private val model: AchievementViewModel
): suspend (AchievementClaimResponse) -> Unit {
    override suspend fun invoke(response: AchievementClaimResponse) {
        // The reduce runs first, so achievementClaim already holds this response before either
        // refresh call starts.
        syntax.reduce(AchievementClaimAllResponseReducer(response))
        model.getUserData()
        model.getAchievement(isClaimAll = true)
    }
}
