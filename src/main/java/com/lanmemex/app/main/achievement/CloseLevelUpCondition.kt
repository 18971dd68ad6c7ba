package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * With levelUpCondition already empty, running this leaves the state equal.
 */
internal suspend fun SimpleSyntax<AchievementState, AchievementIntent>.closeLevelUpConditionAction() =
    reduce(LevelUpConditionClosedReducer)
