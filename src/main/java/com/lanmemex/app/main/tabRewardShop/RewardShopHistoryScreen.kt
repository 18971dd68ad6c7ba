package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color

@Preview
@Composable
fun RewardShopHistoryScreenPreview() {
    RewardShopHistoryScreenWrapper(
        navController = rememberNavController(),
        tabId = ""
    )
}

// Keeps the first-loading flags and the selected tab, and passes them on to the screen
// and its lifecycle handling.
@Composable
fun RewardShopHistoryScreenWrapper(navController: NavHostController, tabId: String) {
    // Saveable so each tab's first-load flag survives recreation and rotation. Each flag only goes
    // from true to false here, so a tab's first load is never repeated.
    var completedFirstLoading by rememberSaveable { mutableStateOf(true) }
    var inProgressFirstLoading by rememberSaveable { mutableStateOf(true) }
    var endedFirstLoading by rememberSaveable { mutableStateOf(true) }
    // Seeded from tabId on first composition only. A later tabId argument does not reset a tab the
    // user has already picked.
    var selectedTab by rememberSaveable { mutableStateOf(tabId) }

    StatusBarHandler(color = color(R.color.wkm_teal_00))

    RewardShopHistoryScreen(
        navController = navController,
        completedFirstLoading = completedFirstLoading,
        inProgressFirstLoading = inProgressFirstLoading,
        endedFirstLoading = endedFirstLoading,
        onCompletedFirstLoadingFinished = {
            completedFirstLoading = false
        },
        onInProgressFirstLoadingFinished = {
            inProgressFirstLoading = false
        },
        onEndedFirstLoadingFinished = {
            endedFirstLoading = false
        },
        selectedTab = selectedTab,
        onSelectTab = { selectedTab = it }
    )
    // Receives the same state values as the screen, so both see the current flags and tab.
    RewardShopHistoryLifeCycle(
        completedFirstLoading = completedFirstLoading,
        inProgressFirstLoading = inProgressFirstLoading,
        endedFirstLoading = endedFirstLoading,
        selectedTab = selectedTab
    )
}
