package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.util.color

/**
 * The dismiss request is ignored, so back presses and outside taps leave the dialog open; closing
 * depends on onClick.
 */
@Composable
fun RewardShopHistorySubmissionSuccessDialog(onClick: () -> Unit) =
    Dialog({}) {
        BoxBackground(Modifier.size(288.dp, 360.dp), color(R.color.wkm_white)) {
            RewardShopHistorySubmissionSuccessContent(onClick)
        }
    }

@Composable
fun RewardShopHistoryEndedListModule(
    modifier: Modifier,
    onEndedFirstLoadingListener: () -> Unit,
    onClick: (id: String, state: String) -> Unit,
    model: RewardShopViewModel = viewModel()
) {
    val isLoadingState = model.isLoading().collectAsState()
    val listOfHistoryState = model.listOfEndedHistory.collectAsState()
    // While loading, a fixed number of placeholder rows is shown
    val count = if (isLoadingState.value) 6 else listOfHistoryState.value.size
    LazyColumn(modifier) {
        if (isLoadingState.value) items(count) { RewardShopHistoryLoadingItem() }
        else {
            // Each row receives the state and an index, not the entry.
            items(count) { index -> RewardShopHistoryEndedItem(index, listOfHistoryState, onClick) }
            if (count == 0) item { RewardShopHistoryEmptyItem() }
            // Runs every time the list content is rebuilt with at least one row, not only on the
            // first load, so the listener must tolerate repeated calls.
            if (count > 0) onEndedFirstLoadingListener()
        }
    }
}
