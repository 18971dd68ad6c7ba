package com.lanmemex.app.main.achievement

import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * The list is read from the view model when the reducer runs, not when it is built. isFilter is
 * toggled as well.
 */
internal class ObtainedBadgesSavedReducer(
    private val viewModel: AchievementViewModel
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        achievement = ctx.state.achievement.copy(achievementGroupList = viewModel.saveAchievementList),
        isFilter = !ctx.state.isFilter
    )
}
