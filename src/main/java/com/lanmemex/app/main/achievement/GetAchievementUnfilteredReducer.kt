/*
 * Reducer used when isUnObtainedFilter is on: it clears isLoading, replaces the whole achievement
 * value with the response, and sets isClaimSuccess and isClaimAllSuccess from the request flags.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class GetAchievementUnfilteredReducer(
    private val response: AchievementResponse,
    private val isClaim: Boolean,
    private val isClaimAll: Boolean,
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState =
        context.state.copy(
            isLoading = false,
            achievement = response,
            isClaimSuccess = isClaim,
            isClaimAllSuccess = isClaimAll
        )
}
