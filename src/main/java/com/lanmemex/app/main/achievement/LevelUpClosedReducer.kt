/*
 * Clears isLevelUp plus both claim success flags together, so none stays set once the level-up
 * closes.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal val LevelUpClosedReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(
        isClaimSuccess = false,
        isClaimAllSuccess = false,
        isLevelUp = false,
    )
}
