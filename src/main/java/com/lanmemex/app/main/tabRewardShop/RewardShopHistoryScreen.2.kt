package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.util.LifecycleEventHandler

/**
 * Emits no UI and only triggers loading. The default viewModel() returns the instance scoped to
 * the current ViewModelStoreOwner, so the screen sees these results only if it resolves the same
 * owner.
 */
@Composable
fun RewardShopHistoryLifeCycle(
    isCompletedFirstLoading: Boolean,
    isInProgressFirstLoading: Boolean,
    isEndedFirstLoading: Boolean,
    selectedTab : String,
    rewardShopViewModel: RewardShopViewModel = viewModel(),
) {

    // 화면이 재개될 때마다 선택된 탭의 리워드샵 내역을 다시 불러옴 (알 수 없는 탭은 완료 탭으로 처리)
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) {

            // Each tab passes its own first-loading flag, and the fallback pairs the completed tab
            // with the completed flag, so a tab is never loaded with another tab's flag.
            when (selectedTab) {

                "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> rewardShopViewModel.getRewardShopHistoryList(
                    "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS",
                    isInProgressFirstLoading
                )

                "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> rewardShopViewModel.getRewardShopHistoryList(
                    "REWARD_SHOP_HISTORY_TAB_COMPLETED",
                    isCompletedFirstLoading
                )

                "REWARD_SHOP_HISTORY_TAB_ENDED" -> rewardShopViewModel.getRewardShopHistoryList(
                    "REWARD_SHOP_HISTORY_TAB_ENDED",
                    isEndedFirstLoading
                )

                else -> rewardShopViewModel.getRewardShopHistoryList(
                    "REWARD_SHOP_HISTORY_TAB_COMPLETED",
                    isCompletedFirstLoading
                )
            }
        }
    }
}
