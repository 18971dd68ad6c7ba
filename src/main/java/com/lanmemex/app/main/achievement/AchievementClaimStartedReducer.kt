/*
 * Singleton reducer that sets isLoading to true on a copy of the state and changes nothing else.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object AchievementClaimStartedReducer : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        isLoading = true
    )
}
