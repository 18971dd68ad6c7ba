package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.util.color
import com.lanmemex.app.util.whiteBackground

/**
 * The caller owns the selected tab and the three first-loading flags, and gets changes back
 * through onTabSelected and the listeners. The model defaults to viewModel(), which returns the
 * instance scoped to the current ViewModelStoreOwner.
 */
@Composable
fun RewardShopHistoryScreen(
    navController: NavHostController,
    isCompletedFirstLoading: Boolean,
    isInProgressFirstLoading: Boolean,
    isEndedFirstLoading: Boolean,
    onCompletedFirstLoadingListener: (() -> Unit),
    onInProgressFirstLoadingListener: (() -> Unit),
    onEndedFirstLoadingListener: (() -> Unit),
    selectedTab: String,
    onTabSelected: ((String) -> Unit),
    model: RewardShopViewModel = viewModel()
) {
    // The dialog is composed whenever the flag is true, outside CommonBox, so it does not depend
    // on which tab is selected.
    val isLoading by model.isDialogLoading().collectAsState()
    if (isLoading) CircleLoadingDialog()

    CommonBox(Modifier, model = model) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .whiteBackground(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top Bar
            RewardShopHistoryTopAppBarModule(
                navController,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(114.dp)
                    .background(
                        color = color(R.color.wkm_teal_00),
                        shape = RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp)
                    ),
                isCompletedFirstLoading,
                isInProgressFirstLoading,
                isEndedFirstLoading,
                selectedTab,
                onTabSelected = onTabSelected
            )
            // Tab
            when (selectedTab) {
                // 참여중
                "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> {
                    // selectedTab must equal one of these three strings exactly. Any other value
                    // matches no branch, so only the top bar and the bottom sheet appear.
                    // weight(1F) gives the list all the height left below the 114dp top bar.
                    RewardShopHistoryInProgressListModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        onInProgressFirstLoadingListener,
                        onItemClick = model::inProgressListAction
                    )
                }
                // 당첨발표
                "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> {
                    // Each tab passes its own first-loading listener and its own model handler, so
                    // item clicks are routed per tab.
                    RewardShopHistoryCompletedListModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        onCompletedFirstLoadingListener,
                        onItemClick = model::completedListAction
                    )
                }
                // 종료됨
                "REWARD_SHOP_HISTORY_TAB_ENDED" -> {
                    RewardShopHistoryEndedListModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        onEndedFirstLoadingListener,
                        onItemClick = model::endedListAction
                    )
                }
            }
        }
        // Bottom modal
        RewardHistoryBottomSheet(navController)
    }
}
