package com.lanmemex.app.main.tabRewardShop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.RewardShopItemTypeD
import com.lanmemex.app.main.components.RewardShopItemTypeDPlaceholder
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.dto.RewardShopHistoryContent

// Small pieces the reward shop screens call.

/** The list a history item reads its order from. */
fun rewardShopHistoryCompletedList(state: State<List<RewardShopHistoryContent>>): List<RewardShopHistoryContent> = state.value

fun rewardShopHistoryEndedList(state: State<List<RewardShopHistoryContent>>): List<RewardShopHistoryContent> = state.value

fun rewardHistoryBottomSheetTotal(state: State<RewardShopHistoryDetailTotalData>): RewardShopHistoryDetailTotalData = state.value

/** The goods detail's action button: opens the order confirm sheet (or the e-mail verification request). */
fun rewardShopGoodsActionClick(model: RewardShopViewModel) = model.showRewardShopBottomSheet()

/** The submission success animation needs nothing done at its progress. */
internal object SubmissionSuccessLottieListener : (Float) -> Unit {
    override fun invoke(progress: Float) {}
}

/** A point count with thousands separators. */
fun Int.formatPointToString(): String = "%,d".format(this)

/** The loading row of a history list. */
@Composable
fun RewardShopHistoryShimmerItem() = RewardShopItemTypeDPlaceholder(Modifier.fillMaxWidth().height(128.dp))

/** The loading state of an order's detail (preview). */
@Composable
fun RewardShopReviewDetailShimmer() = RewardShopHistoryShimmerItem()

/** A list that has nothing to show: [title] in the middle. */
@Composable
fun LanmeMexEmptyLayout(modifier: Modifier, title: String) {
    Box(modifier.fillMaxWidth().padding(vertical = 80.dp), contentAlignment = Alignment.Center) {
        TextKanit40014(modifier = Modifier, text = title, color = colorGray())
    }
}

/** One order of the history (preview). */
@Composable
fun RewardShopHistoryItemUI(rewardShopHistoryContent: RewardShopHistoryContent, onClick: () -> Unit) =
    RewardShopItemTypeD(Modifier.fillMaxWidth().height(128.dp), rewardShopHistoryContent, onClick)

/** The history's two main lists without navigation (preview). */
@Composable
fun RewardShopHistoryScreenUI(
    onBackButtonClick: () -> Unit,
    onCompletedFirstLoadingListener: () -> Unit,
    onInProgressFirstLoadingListener: () -> Unit,
    onCompletedItemClick: (String, String) -> Unit,
    onInProgressItemClick: (String, String) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        ExitButton(Modifier.size(40.dp), onBackButtonClick)
        RewardShopHistoryInProgressListModule(Modifier.fillMaxWidth().weight(1f), onInProgressFirstLoadingListener, onInProgressItemClick)
        RewardShopHistoryCompletedListModule(Modifier.fillMaxWidth().weight(1f), onCompletedFirstLoadingListener, onCompletedItemClick)
    }
}
