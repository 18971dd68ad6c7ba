/*
 * Reducer that stores the level-up condition list and clears isLoading in the same copy, so the
 * list and the flag change together.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class LevelUpConditionListReducer(
    private val levels: List<LevelUpConditionResponse>
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        isLoading = false,
        levelUpCondition = levels
    )
}
