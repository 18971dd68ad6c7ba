/*
 * Reducer used when isUnObtainedFilter is off: it clears isLoading, sets the two claim-success
 * flags, and replaces only claimList and achievementList inside the current achievement value.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementGroupListData
import com.lanmemex.app.api.reponse.AchievementResponse
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class GetAchievementFilteredReducer(
    private val response: AchievementResponse,
    private val newAchievementGroupList: java.util.ArrayList<AchievementGroupListData>,
    private val isClaim: Boolean,
    private val isClaimAll: Boolean,
) : (SimpleContext<AchievementState>) -> AchievementState {
    /**
     * Other fields of the current achievement carry over through copy; achievementList comes from
     * the caller's rebuilt groups, not from response.achievementList.
     */
    override fun invoke(context: SimpleContext<AchievementState>): AchievementState =
        context.state.copy(
            isLoading = false,
            achievement = context.state.achievement.copy(
                claimList = response.claimList,
                achievementList = newAchievementGroupList
            ),
            isClaimSuccess = isClaim,
            isClaimAllSuccess = isClaimAll,
        )
}
