package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Resets only isShowInterstitialAd; claim and level-up flags are left untouched.
 */
internal val InterstitialClosedReducer: SimpleContext<AchievementState>.() -> AchievementState = {
    state.copy(isShowInterstitialAd = false)
}
