/*
 * Builds the achievement screen's lazy list as a function object that can be passed wherever a
 * LazyListScope builder is expected. Each call to invoke adds rows in a fixed order: a sticky app
 * bar, the user data bar, obtained badges, claim-all, the claim list, the filter, one row per
 * achievement group, and a closing spacer. Every row reads the same shared state and view model.
 */
package com.lanmemex.app.main.achievement

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

internal class AchievementLazyColumnContent(
  private val navController: NavHostController,
  private val achievementState: State<AchievementState>,
  private val achievementViewModel: AchievementViewModel,
) : (LazyListScope) -> Unit {

  @OptIn(ExperimentalFoundationApi::class)
  override fun invoke(lazyColumn: LazyListScope) {
    lazyColumn.stickyHeader { StickyHeaderAppBar(navController)(this) }
    lazyColumn.item { UserDataBarItem(achievementState, navController, achievementViewModel)(this) }
    lazyColumn.item { ObtainedBadgesItem(achievementState)(this) }
    lazyColumn.item { ClaimAllItem(achievementState, achievementViewModel)(this) }
    lazyColumn.item {
      AchievementClaimList(
        achievementState.value.achievement,
        AchievementDetailAction(achievementViewModel),
        InterstitialAdAction(achievementViewModel),
      )
    }

    // Selecting the filter asks the view model to fetch obtained badges. The list then changes
    // through achievementState, not through this class.
    lazyColumn.item { ObtainedBadgesFilter { achievementViewModel.getObtainedBadges() } }

    // The list index is the key, so keys follow positions, not groups. For example, after the
    // first group is removed, the group that was second takes key 0.
    lazyColumn.items(
      count = achievementState.value.achievement.achievementList.size,
      key = { index -> index },
    ) { index ->
      AchievementGroupItem(achievementState.value.achievement.achievementList[index])
    }
    // Trailing 32dp gap so the last group is not flush with the bottom edge.
    lazyColumn.item { Spacer(modifier = Modifier.height(32.dp)) }
  }
}
