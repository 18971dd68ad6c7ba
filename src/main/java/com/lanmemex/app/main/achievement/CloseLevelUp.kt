/*
 * Applies LevelUpClosedReducer, clearing isLevelUp together with both claim success flags in one
 * state update.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AchievementState, AchievementIntent>.closeLevelUpAction() =
    reduce(LevelUpClosedReducer)
