/*
 * Applies DetailClosedReducer in a single reduce, setting achievementDetail to null; other state
 * fields stay unchanged.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AchievementState, AchievementIntent>.closeAchievementDetailAction() =
    reduce(DetailClosedReducer)
