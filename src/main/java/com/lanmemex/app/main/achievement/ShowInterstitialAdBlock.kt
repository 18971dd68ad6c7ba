/*
 * Orbit intent block that stores the achievement id and raises isShowInterstitialAd in a single
 * state reduction.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AchievementState, *>.showInterstitialAdBlock(achievementId: Int) =
    reduce { state.copy(achievementId = achievementId, isShowInterstitialAd = true) }
