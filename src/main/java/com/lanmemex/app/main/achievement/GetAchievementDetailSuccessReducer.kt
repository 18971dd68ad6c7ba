/*
 * Reducer applied after a detail fetch succeeds: it clears isLoading, stores the response as
 * achievementDetail and copies in the request's isShare flag.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementDetailResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class GetAchievementDetailSuccessReducer(
    private val response: AchievementDetailResponse,
    private val isShare: Boolean,
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState =
        context.state.copy(isLoading = false, achievementDetail = response, isShare = isShare)
}
