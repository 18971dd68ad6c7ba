/*
 * Lazy-list item rendering AchievementClaimAll, whose click asks the view model for a reward ad.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ClaimAllItem(
    private val achievementState: State<AchievementState>,
    private val achievementViewModel: AchievementViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The flag is true only when claimList has three or more entries; with two it is false.
        AchievementClaimAll(achievementState.value.achievement.claimList.size > 2) {
            achievementViewModel.showRewardAd()
        }
    }
}
