/*
 * Lazy-list item showing ObtainedBadges for the achievement held in the state; reading value
 * during composition makes it recompose when that state changes.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ObtainedBadgesItem(
    private val achievementState: State<AchievementState>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ObtainedBadges(achievementState.value.achievement)
    }
}
