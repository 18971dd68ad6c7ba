package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.AppBarTypeA
import com.lanmemex.app.util.color
import com.lanmemex.app.util.string

// Stacks the history title bar above the history tab module.
@Composable
fun RewardShopHistoryTopAppBarModule(
    navController: NavHostController,
    modifier: Modifier,
    isCompletedFirstLoading: Boolean,
    isInProgressFirstLoading: Boolean,
    isEndedFirstLoading: Boolean,
    selectedTab: String,
    onTabSelected: (String) -> Unit
) {
    // The caller's modifier applies to the whole column. The tab module gets its own fillMaxWidth,
    // so it spans whatever width the caller gives the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBarTypeA(
            navController = navController,
            title = string(R.string.reward_shop_history_title),
            color = color(R.color.wkm_teal_00)
        )

        // No tab state is kept here: selectedTab comes from the caller and each tap goes back
        // unchanged through onTabSelected, so the caller must update selectedTab.
        RewardShopHistoryTabModule(
            modifier = Modifier.fillMaxWidth(),
            isCompletedFirstLoading = isCompletedFirstLoading,
            isInProgressFirstLoading = isInProgressFirstLoading,
            isEndedFirstLoading = isEndedFirstLoading,
            selectedTab = selectedTab,
            onTabSelected = { tab ->
                onTabSelected(tab)
            }
        )

    }
}
