package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R

/**
 * Lists completed orders and shows the prize pot winner dialog whenever winner data is present,
 * regardless of loading state.
 */
@Composable
fun RewardShopHistoryCompletedListModule(modifier: Modifier, onCompletedFirstLoadingListener: () -> Unit, onClick: (String, String) -> Unit, rewardShopViewModel: RewardShopViewModel = viewModel()) {
    val isLoading = rewardShopViewModel.isLoading.collectAsState()
    val listOfCompleteHistory = rewardShopViewModel.listOfCompleteHistory.collectAsState()
    // Show six placeholder rows while loading
    val listCount = when {
        isLoading.value -> 6
        else -> listOfCompleteHistory.value.size
    }

    val prizePotWinnerData = rewardShopViewModel.rewardShopHistoryPrizePotWinnerData.collectAsState()
    val prizePotWinner = prizePotWinnerData.value
    if (prizePotWinner != null) {
        PrizePotWinnerDialog(
            rewardShopHistoryContent = prizePotWinner,
            onClick = { rewardShopViewModel.resetPrizePotWinnerData(prizePotWinnerData.value!!.orderId) }
        )
    }

    LazyColumn(
        modifier = modifier,
    ) {
        if (isLoading.value) {
            items(listCount) {
                RewardShopHistoryShimmerItem()
            }
        } else {
            // Each row gets its index and the whole list state, not its own element.
            items(listCount) { i ->
                RewardShopHistoryCompletedItem(i, onClick, listOfCompleteHistory)
            }
            // The empty message appears only after loading ends, so an empty list during loading
            // still shows placeholders.
            if (listCount == 0) {
                item {
                    LanmeMexEmptyLayout(
                        modifier = Modifier,
                        title = stringResource(id = R.string.message_empty_reward_shop_history),
                    )
                }
            }
            // This runs on every pass of the list content while it is non-empty, not just the
            // first, so the listener must tolerate repeated calls. It never fires for an empty
            // list.
            if (listCount > 0){
                onCompletedFirstLoadingListener()
            }
        }
    }
}
/**
 * Same loading, empty and listener rules as the completed list, but without the winner dialog.
 */
@Composable
fun RewardShopHistoryInProgressListModule(modifier: Modifier, onInProgressFirstLoadingListener: () -> Unit, onClick: (String, String) -> Unit, rewardShopViewModel: RewardShopViewModel = viewModel()) {
    val isLoading = rewardShopViewModel.isLoading.collectAsState()
    val listOfInProgressHistory = rewardShopViewModel.listOfInProgressHistory.collectAsState()
    // Show six placeholder rows while loading
    val listCount = when {
        isLoading.value -> 6
        else -> listOfInProgressHistory.value.size
    }
    LazyColumn(
        modifier = modifier
    ) {
        if (isLoading.value) {
            items(listCount) {
                RewardShopHistoryShimmerItem()
            }
        } else {
            items(listCount) { i ->
                RewardShopHistoryInProgressItem(i, onClick, listOfInProgressHistory)
            }
            if (listCount == 0) {
                item {
                    LanmeMexEmptyLayout(
                        modifier = Modifier,
                        title = stringResource(id = R.string.message_empty_reward_shop_history),
                    )
                }
            }
            // Fires on every pass of the list content while it is non-empty, so repeated calls
            // must be harmless.
            if (listCount > 0){
                onInProgressFirstLoadingListener()
            }
        }
    }
}
@Preview
@Composable
private fun PrizePotWinnerDialogPreview() {
    PrizePotWinnerDialog(
        rewardShopHistoryContent = com.lanmemex.app.utils.mock.rewardShop.mockRewardShopHistoryContent, onClick = {}
    )
}
@Preview
@Composable
private fun RewardShopHistoryItemPreview() {
    RewardShopHistoryItemUI(
        rewardShopHistoryContent = com.lanmemex.app.utils.mock.rewardShop.mockRewardShopHistoryContent, onClick = {}
    )

}
@Preview
@Composable
private fun PreviewRewardShopHistoryPage() {
    RewardShopHistoryScreenUI(
        onBackButtonClick = {}, onCompletedFirstLoadingListener = {}, onInProgressFirstLoadingListener = {}, onCompletedItemClick = { _, _ -> }, onInProgressItemClick = { _, _ ->
        }
    )
}
@Preview
@Composable
private fun RewardShopHistoryCompletedListModulePreview() {
    RewardShopHistoryCompletedListModule(
        modifier = Modifier.fillMaxSize(), onClick = { _, _ -> }, onCompletedFirstLoadingListener = {}
    )
}
@Preview
@Composable
private fun RewardShopHistoryShimmerItemPreview() {
    RewardShopHistoryShimmerItem()
}
@Preview
@Composable
private fun RewardShopReviewDetailShimmerPreview() {
    RewardShopReviewDetailShimmer()
}
@Preview
@Composable
private fun RewardShopHistoryInProgressListModulePreview() {
    RewardShopHistoryInProgressListModule(
        modifier = Modifier.fillMaxSize(), onClick = { _, _ -> }, onInProgressFirstLoadingListener = {}
    )
}
