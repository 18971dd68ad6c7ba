package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Empties levelUpCondition; no other field in the state is touched.
 */
internal val LevelUpConditionClosedReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(levelUpCondition = emptyList())
}
