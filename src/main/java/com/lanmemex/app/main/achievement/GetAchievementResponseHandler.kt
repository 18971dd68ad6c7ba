/*
 * Handles a parsed achievement list. It first saves the raw group list on the view model, then
 * picks a reducer by the state's isUnObtainedFilter flag. With the flag off, it rebuilds each
 * group with only items whose createdAt is set and applies GetAchievementFilteredReducer. With the
 * flag on, it stores the response unchanged through GetAchievementUnfilteredReducer.
 */
package com.lanmemex.app.main.achievement

import com.lanmemex.app.api.reponse.AchievementGroupListData
import com.lanmemex.app.api.reponse.AchievementListData
import com.lanmemex.app.api.reponse.AchievementResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class GetAchievementResponseHandler(
    private val viewModel: AchievementViewModel,
    private val syntax: SimpleSyntax<AchievementState, Any>,
    private val isClaim: Boolean,
    private val isClaimAll: Boolean,
) : suspend (AchievementResponse) -> Unit {
    override suspend fun invoke(response: AchievementResponse) {
        // Saved before any filtering, so items with a null createdAt stay in this copy.
        viewModel.saveAchievementList = response.achievementList
        if (!syntax.state.isUnObtainedFilter) {
            val newAchievementGroupList = arrayListOf<AchievementGroupListData>()
            response.achievementList.forEach { items ->
                // Keep only achievements that have a creation date
                val newAchievementList = arrayListOf<AchievementListData>()
                items.achievementList.forEach { item ->
                    if (item.createdAt != null) newAchievementList.add(item)
                }
                // Group counts are copied unchanged. For example, a group with 5 items, 2 of them
                // with createdAt, keeps its response counts but lists only those 2 items.
                val newItems = AchievementGroupListData(
                    groupName = items.groupName,
                    groupIcon = items.groupIcon,
                    newCount = items.newCount,
                    totalCount = items.totalCount,
                    unlockCount = items.unlockCount,
                    achievementList = newAchievementList
                )
                newAchievementGroupList.add(newItems)
            }
            syntax.reduce(
                GetAchievementFilteredReducer(
                    response,
                    newAchievementGroupList,
                    isClaim,
                    isClaimAll
                )
            )
        } else {
            syntax.reduce(GetAchievementUnfilteredReducer(response, isClaim, isClaimAll))
        }
    }
}
