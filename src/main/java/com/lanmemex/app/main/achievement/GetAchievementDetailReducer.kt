/*
 * Reducer that marks the achievement screen as loading by returning a state copy with isLoading
 * set to true.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object GetAchievementDetailReducer : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState =
        context.state.copy(isLoading = true)
}
