/*
 * Applies InitialReducer in a single reduce, setting isLoading true while other state fields stay
 * unchanged.
 */
package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AchievementState, AchievementIntent>.reduceInitial() = reduce(InitialReducer)
