package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * The list is read from the view model when the reducer runs, not when it is built. isUnObtainedFilter is
 * toggled as well.
 */
internal class ObtainedBadgesSavedReducer(
    private val viewModel: AchievementViewModel
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        achievement = ctx.state.achievement.copy(achievementList = viewModel.saveAchievementList),
        isUnObtainedFilter = !ctx.state.isUnObtainedFilter
    )
}
