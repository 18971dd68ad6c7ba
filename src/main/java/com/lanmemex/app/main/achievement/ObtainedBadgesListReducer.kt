package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementGroupListData
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Swaps in the given group list. isUnObtainedFilter is inverted rather than set, so applying this twice
 * restores its value.
 */
internal class ObtainedBadgesListReducer(
    private val newAchievementGroupList: List<AchievementGroupListData>
) : (SimpleContext<AchievementState>) -> AchievementState {
    override fun invoke(ctx: SimpleContext<AchievementState>) = ctx.state.copy(
        achievement = ctx.state.achievement.copy(achievementList = newAchievementGroupList),
        isUnObtainedFilter = !ctx.state.isUnObtainedFilter
    )
}
