/*
 * Adds one AchievementItem per entry of achievementList to a lazy grid.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.lanmemex.app.api.reponse.AchievementGroupListData

private class GroupGridContent(private val achievementGroupData: AchievementGroupListData) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Items are keyed by index, so an item's identity follows its position rather than the
        // entry it shows.
        scope.items(
            achievementGroupData.achievementList.size,
            key = { it }
        ) { AchievementItem(achievementGroupData.achievementList[it]) }
    }
}
