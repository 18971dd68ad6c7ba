package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

// Hides the claim-all dialog and shows the level-up dialog if the claim leveled up.
internal val ClaimAllClosedReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(
        isClaimAllSuccess = false,
        isLevelUp = state.achievementClaim.isLevelUp,
    )
}
