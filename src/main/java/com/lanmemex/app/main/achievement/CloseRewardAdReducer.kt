/*
 * Orbit reducer that hides the reward ad by returning a state copy with isShowRewardAd set to
 * false.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal object CloseRewardAdReducer : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState =
        context.state.copy(isShowRewardAd = false)
}
