package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

// Hides the claim dialog and shows the level-up dialog if the claim leveled up.
internal val ClaimClosedReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(
        isClaimSuccess = false,
        isLevelUp = state.achievementClaim.isLevelUp,
    )
}
