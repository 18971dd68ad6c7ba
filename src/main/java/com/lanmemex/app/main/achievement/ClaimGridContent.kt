/*
 * Fills a lazy grid with one ClaimItem per entry of the achievement's claimList, passing the
 * item-click and claim-click callbacks through.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import com.lanmemex.app.api.reponse.AchievementResponse

private class ClaimGridContent(
    private val achievement: AchievementResponse,
    private val onItemClick: (Int) -> Unit,
    private val onClaimClick: (Int) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(achievement.claimList.size) {
            // Because remember is keyed on each callback, the wrapper lambdas stay the same across
            // recompositions until a different callback is supplied.
            ClaimItem(
                achievement.claimList[it],
                remember(onItemClick) { { id: Int -> onItemClick(id) } },
                remember(onClaimClick) { { id: Int -> onClaimClick(id) } }
            )
        }
    }
}
