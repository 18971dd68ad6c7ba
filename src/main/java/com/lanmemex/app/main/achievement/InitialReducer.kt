/*
 * Marks the state as loading by copying it with isLoading set true.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal val InitialReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(isLoading = true)
}
