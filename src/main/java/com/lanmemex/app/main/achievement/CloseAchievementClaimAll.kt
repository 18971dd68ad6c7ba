/*
 * Clears isClaimAllSuccess through ClaimAllClosedReducer and copies achievementClaim.isLevelUp
 * into isLevelUp in one reduce.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AchievementState, AchievementIntent>.closeAchievementClaimAllAction() =
    reduce(ClaimAllClosedReducer)
