package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementClaimResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class AchievementClaimAllResponseReducer(
    private val response : AchievementClaimResponse
): (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState {

        // Only achievementClaim is replaced, and every other state field carries over.
        return context.state.copy(achievementClaim = response)
    }
}
