/*
 * Lazy-list item rendering UserDataBar from the achievement state's level progress, experience
 * progress and user data, with one callback opening the avatar screen and another asking the view
 * model for the level-up condition.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo

internal class UserDataBarItem(
    private val achievementState: State<AchievementState>,
    private val navController: NavHostController,
    private val achievementViewModel: AchievementViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading value once gives all three fields from the same state snapshot and subscribes
        // this item to later changes.
        val state = achievementState.value
        UserDataBar(
            state.levelProgress,
            state.expProgress,
            state.userData,
            { navController.navigateSingleTopTo(WMDestination.AvatarScreen.route) },
            { achievementViewModel.getLevelUpCondition() }
        )
    }
}
