/*
 * Suspending callback that takes a parsed list of level-up conditions and reduces it into state
 * through LevelUpConditionListReducer, using the syntax it was built with.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class LevelUpConditionListHandler(
    private val syntax: SimpleSyntax<AchievementState, AchievementSideEffect>
) : suspend (List<LevelUpConditionResponse>) -> Unit {
    override suspend fun invoke(levels: List<LevelUpConditionResponse>) {
        syntax.reduce(LevelUpConditionListReducer(levels))
    }
}
