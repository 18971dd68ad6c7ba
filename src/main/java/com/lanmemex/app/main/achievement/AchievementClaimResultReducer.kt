/*
 * Reducer that stores a claim response in the achievement state and leaves every other field,
 * isLoading included, as it was.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementClaimResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class AchievementClaimResultReducer(
    private val claim: AchievementClaimResponse
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        achievementClaim = claim
    )
}
