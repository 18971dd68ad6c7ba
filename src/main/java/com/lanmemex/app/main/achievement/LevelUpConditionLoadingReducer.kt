/*
 * Singleton reducer that marks the state as loading by setting isLoading to true and changes
 * nothing else.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object LevelUpConditionLoadingReducer : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        isLoading = true
    )
}
