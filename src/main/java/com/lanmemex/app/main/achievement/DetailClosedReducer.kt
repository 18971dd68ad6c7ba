/*
 * Copies the state with achievementDetail set to null, leaving every other field unchanged.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal val DetailClosedReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(achievementDetail = null)
}
