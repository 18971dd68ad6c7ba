/*
 * Draws a reward shop order history screen with three tab lists (in progress, completed, ended),
 * plus the bottom sheets and dialogs for one selected order. The wrapper keeps the selected tab
 * key and one first-loading flag per tab in saved state. The resume handler, the tab bar's first
 * effect and tab taps all call getRewardShopHistoryList with a tab key and that tab's flag. Each
 * list module reads the shared loading flag and its own list, and clears its flag once rows
 * appear. RewardHistoryBottomSheet picks a sheet from ViewModel detail data; sheets close through
 * resetRewardShopHistoryVisible and submit through putRewardShopAdditionalInformation.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.util.LifecycleEventHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.util.whiteBackground
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.size
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.main.components.BoxBackground
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.dto.RewardShopHistoryDetailDataDto
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit60018
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70020
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.foundation.Image
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.util.convertToBitmap
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.CaptureController
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import org.joda.time.DateTime
import java.io.ByteArrayOutputStream
import androidx.compose.runtime.remember
import com.lanmemex.app.main.components.NavyButton157
import com.lanmemex.app.main.components.YellowButton157
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.WhiteBoxBackground
import com.lanmemex.app.main.login.InputErrorMessagePart
import com.lanmemex.app.util.dpToSp
import androidx.compose.foundation.layout.wrapContentHeight
import android.content.Intent
import android.net.Uri
import com.lanmemex.app.main.components.TextKanit50018
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.bottomNavigate
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.main.components.TextKanit40011
import com.lanmemex.app.main.components.TextKanit40015
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.main.components.TextKanit70022
import com.lanmemex.app.main.components.TextKanit70040
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanmemex.app.main.components.AppBarTypeA
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.LaunchedEffect
import com.lanmemex.app.main.components.TextKanit50015
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text

/**
 * The empty tabId matches none of the tab keys, so the screen body under the top bar shows no list
 * module in this preview.
 */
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
    // Each flag starts true and is set false by its tab's list module once that tab has drawn at
    // least one row. Because rememberSaveable keeps the value across recreation, later loads of
    // that tab pass false. For example, opening Completed and receiving three rows flips
    // completedFirstLoading to false, and every later Completed load sends false.
    var completedFirstLoading by rememberSaveable { mutableStateOf(true) }
    var inProgressFirstLoading by rememberSaveable { mutableStateOf(true) }
    var endedFirstLoading by rememberSaveable { mutableStateOf(true) }
    // The tabId argument only seeds the first value. rememberSaveable has no key here, so a
    // different tabId passed to the same composition later does not replace the tab the user
    // picked.
    var selectedTab by rememberSaveable { mutableStateOf(tabId) }

    // This is the same teal the top bar and the selected-tab highlight use, so the status bar
    // blends into the app bar.
    StatusBarHandler(color = color(R.color.wkm_teal_00))

    // The wrapper owns all tab and flag state. The screen only receives current values and
    // callbacks that write back into the variables above, so a tap or a finished load recomposes
    // both the screen and the lifecycle handler with the new values.
    RewardShopHistoryScreen(
        navController = navController,
        isCompletedFirstLoading = completedFirstLoading,
        isInProgressFirstLoading = inProgressFirstLoading,
        isEndedFirstLoading = endedFirstLoading,
        onCompletedFirstLoadingListener = {
            completedFirstLoading = false
        },
        onInProgressFirstLoadingListener = {
            inProgressFirstLoading = false
        },
        onEndedFirstLoadingListener = {
            endedFirstLoading = false
        },
        selectedTab = selectedTab,
        onTabSelected = { selectedTab = it }
    )
    // It receives the same current values as the screen on every recomposition, so a resume event
    // reloads whichever tab is selected at that moment, with that tab's current first-loading
    // flag.
    RewardShopHistoryLifeCycle(
        isCompletedFirstLoading = completedFirstLoading,
        isInProgressFirstLoading = inProgressFirstLoading,
        isEndedFirstLoading = endedFirstLoading,
        selectedTab = selectedTab
    )
}


/**
 * Draws nothing and only reacts to lifecycle events. Its ViewModel defaults to viewModel(), which
 * returns the same instance for the same ViewModelStoreOwner. The list modules collect from that
 * instance, so a reload started here refreshes the list that is on screen.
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

            // Each branch pairs a tab key with that same tab's flag. The key string sent to the
            // ViewModel must match the keys the tab module and the list modules compare against,
            // or the reloaded list would not be the one displayed.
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


/**
 * Holds no state of its own. The tab, the flags and their setters come from the wrapper; only the
 * ViewModel is obtained here, and it is the shared default instance.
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
    // isDialogLoading is a different flow from the isLoading flag the list modules read. This one
    // shows a blocking circular dialog over the screen, while isLoading swaps list rows for
    // shimmer placeholders.
    val isLoading by model.isDialogLoading().collectAsState()
    if (isLoading) CircleLoadingDialog()

    // The model is also handed to CommonBox. The column and the bottom sheet host are both its
    // content, and the sheet host is composed after the column.
    CommonBox(Modifier, model = model) {
        // The top bar gets a fixed 114 dp height and rounded bottom corners. The list module below
        // uses weight(1F), so it takes all height left under the bar.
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
                    // Each tab gets its own click handler builder (OrderClickHandler,
                    // OrderClickHandler2, OrderClickHandler3), all built from the same model and
                    // matching the (String, String) onClick the modules take. A selectedTab value
                    // that is none of the three keys draws no list at all.
                    RewardShopHistoryInProgressListModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        onInProgressFirstLoadingListener,
                        onClick = OrderClickHandler(model)
                    )
                }
                // 당첨발표
                "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> {
                    RewardShopHistoryCompletedListModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        onCompletedFirstLoadingListener,
                        onClick = OrderClickHandler2(model)
                    )
                }
                // 종료됨
                "REWARD_SHOP_HISTORY_TAB_ENDED" -> {
                    RewardShopHistoryEndedListModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1F),
                        onEndedFirstLoadingListener,
                        onClick = OrderClickHandler3(model)
                    )
                }
            }
        }
        // Bottom modal
        RewardHistoryBottomSheet(navController)
    }
}


/**
 * Same loading and empty pattern as the other two list modules. This tab is the only one of the
 * three that also watches rewardShopHistoryPrizePotWinnerData and raises the winner dialog.
 */
@Composable
fun RewardShopHistoryCompletedListModule(modifier: Modifier, onCompletedFirstLoadingListener: () -> Unit, onClick: (String, String) -> Unit, rewardShopViewModel: RewardShopViewModel = viewModel()) {
    // One loading flag in the ViewModel is shared by all three list modules, while each tab reads
    // its own list flow.
    val isLoading = rewardShopViewModel.isLoading.collectAsState()
    val listOfCompleteHistory = rewardShopViewModel.listOfCompleteHistory.collectAsState()
    // Show six placeholder rows while loading
    val listCount = when {
        isLoading.value -> 6
        else -> listOfCompleteHistory.value.size
    }

    // While the ViewModel holds a non-null winner entry, the dialog is composed above the list. It
    // stays until resetPrizePotWinnerData is called with that entry's order id.
    val prizePotWinnerData = rewardShopViewModel.rewardShopHistoryPrizePotWinnerData.collectAsState()
    val prizePotWinner = prizePotWinnerData.value
    if (prizePotWinner != null) {
        // The click reads prizePotWinnerData.value at click time instead of the captured local.
        // The non-null assertion relies on the dialog existing only while that value is non-null.
        PrizePotWinnerDialog(
            rewardShopHistoryContent = prizePotWinner,
            onClick = { rewardShopViewModel.resetPrizePotWinnerData(prizePotWinnerData.value!!.orderId) }
        )
    }

    LazyColumn(
        modifier = modifier,
    ) {
        // While loading, exactly six shimmer rows are drawn whatever the previous list held, so
        // older rows disappear until the new result arrives.
        if (isLoading.value) {
            items(listCount) {
                RewardShopHistoryShimmerItem()
            }
        } else {
            // RewardShopHistoryCompletedItem(onClick, list) returns item content that is invoked
            // with the LazyItemScope (this) and the row index. It gets the State object rather
            // than a snapshot list, so it reads the list through that State.
            items(listCount) { i ->
                RewardShopHistoryCompletedItem(onClick, listOfCompleteHistory)(this, i)
            }
            // The empty message is a single extra item, added only after loading has ended and the
            // list has no entries. For example, an empty server result gives listCount 0 and one
            // empty-layout item.
            if (listCount == 0) {
                item {
                    LanmeMexEmptyLayout(
                        modifier = Modifier,
                        title = stringResource(id = R.string.message_empty_reward_shop_history),
                    )
                }
            }
            // The flag is cleared only for a non-empty result. An empty list leaves it true, so
            // the next load of this tab still goes out as a first load. The call repeats whenever
            // this block is rebuilt with rows, and setting false again changes nothing.
            if (listCount > 0){
                onCompletedFirstLoadingListener()
            }
        }
    }
}
/**
 * Same flow as the completed module, reading listOfInProgressHistory and without the prize pot
 * dialog.
 */
@Composable
fun RewardShopHistoryInProgressListModule(modifier: Modifier, onInProgressFirstLoadingListener: () -> Unit, onClick: (String, String) -> Unit, rewardShopViewModel: RewardShopViewModel = viewModel()) {
    val isLoading = rewardShopViewModel.isLoading.collectAsState()
    val listOfInProgressHistory = rewardShopViewModel.listOfInProgressHistory.collectAsState()
    // Show six placeholder rows while loading
    val listCount = when {
        // Six placeholder rows, the same count the other two tabs use while loading.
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
            // InProgressHistoryItemContent builds the row for index i from the list State and is
            // invoked in the item scope, just like the completed rows.
            items(listCount) { i ->
                InProgressHistoryItemContent(onClick, listOfInProgressHistory)(this, i)
            }
            if (listCount == 0) {
                item {
                    LanmeMexEmptyLayout(
                        modifier = Modifier,
                        title = stringResource(id = R.string.message_empty_reward_shop_history),
                    )
                }
            }
            // Clears the in-progress first-loading flag only once this tab has at least one row.
            if (listCount > 0){
                onInProgressFirstLoadingListener()
            }
        }
    }
}
/**
 * Renders the winner dialog from the shared mock history content, so the label shows that mock's
 * first item name and price type.
 */
@Preview
@Composable
private fun PrizePotWinnerDialogPreview() {
    PrizePotWinnerDialog(
        rewardShopHistoryContent = com.lanmemex.app.utils.mock.rewardShop.mockRewardShopHistoryContent, onClick = {}
    )
}
/**
 * Renders a single history row from the same mock content with a no-op click.
 */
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


/**
 * onDismissRequest is an empty lambda, so back presses and outside taps do not close this fixed
 * 288 by 360 dp dialog. It goes away only when the caller stops composing it, which
 * RewardHistoryBottomSheet does after onClick resets the success flag.
 */
@Composable
fun RewardShopHistorySubmissionSuccessDialog(onClick: () -> Unit) =
    Dialog({}) {
        BoxBackground(Modifier.size(288.dp, 360.dp), color(R.color.wkm_white)) {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                // The content object is built from onClick, and its Content() is called with that
                // object as receiver inside the BoxWithConstraints scope.
                with(RewardShopHistorySubmissionSuccessContent(onClick)) { Content() }
            }
        }
    }

/**
 * A compact copy of the other two list modules for the ended tab. The names id and state in the
 * onClick type are for documentation only and do not change how the lambda is called.
 */
@Composable
fun RewardShopHistoryEndedListModule(
    modifier: Modifier,
    onEndedFirstLoadingListener: () -> Unit,
    onClick: (id: String, state: String) -> Unit,
    model: RewardShopViewModel = viewModel()
) {
    val isLoadingState = model.isLoading.collectAsState()
    val listOfHistoryState = model.listOfEndedHistory.collectAsState()
    // While loading, a fixed number of placeholder rows is shown
    val count = if (isLoadingState.value) 6 else listOfHistoryState.value.size
    LazyColumn(modifier) {
        // While loading, the ended tab also shows six shimmer rows.
        if (isLoadingState.value) items(count) { RewardShopHistoryShimmerItem() }
        else {
            items(count) { index -> EndedHistoryItemContent(onClick, listOfHistoryState)(this, index) }
            // As in the other tabs, the empty message appears only when loading has finished with
            // zero entries.
            if (count == 0) item { LanmeMexEmptyLayout(modifier = Modifier, title = stringResource(id = R.string.message_empty_reward_shop_history)) }
            // A non-empty ended list clears the ended tab's first-loading flag. An empty one keeps
            // it true.
            if (count > 0) onEndedFirstLoadingListener()
        }
    }
}


/**
 * Needs at least one item, because items.first() throws on an empty list. When otherContents is
 * empty, it also needs a non-null delivery on that item, because of the non-null assertion below.
 * The sheet shows the item icon, name and order id above one code box.
 */
@Composable
fun RewardShopHistoryGiftCardTypeA(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    otherContents:String,
    onGoToShopClick: () -> Unit ,
    onDismiss: () -> Unit
) {

    // Three outcomes. Text passed in otherContents is shown as is, with no copy icon. Empty text
    // with a redeem code such as AB12 shows AB12 and the copy icon. Empty text with a null or
    // empty redeem code shows the completed status text and no icon.
    var code = otherContents

    // A plain local, not Compose state. It is recomputed on each composition and only decides
    // whether the copy icon is drawn.
    var isValid = false

    if(otherContents.isEmpty()){

        if(!rewardShopHistoryDetailData.items.first().delivery!!.redeemCode.isNullOrEmpty()){
            isValid = true
            code = rewardShopHistoryDetailData.items.first().delivery!!.redeemCode.toString()
        }else{

            code = string(R.string.reward_shop_history_order_status_completed)

        }

    }

    // Fixed 532 dp sheet. clip comes before background, so the grey fill follows the 20 dp rounded
    // top corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(532.dp)
            .clip(
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        )
            .background(color(R.color.wkm_gray_01))
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Coil shows the app logo while the icon loads and again if loading fails, then
            // crossfades to the real image. Fit keeps the icon's aspect ratio inside the 80 dp
            // white rounded tile.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                    .placeholder(R.drawable.ic_wkm_logo)
                    .error(R.drawable.ic_wkm_logo)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.Fit,
            )

            TextKanit70020(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy)
            )

            TextKanit30012(
                modifier = Modifier,
                text = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08)
            )

            // White 48 dp code box with 28 dp side margins. The text takes weight(1f), so the copy
            // icon keeps its 38 dp at the right end.
            Row(
                modifier = Modifier
                    .padding(start = 28.dp, end = 28.dp, top = 36.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextKanit60018(textAlign = TextAlign.Center, 
                    modifier = Modifier
                        .weight(1f),
                    text = code,
                    color = color(R.color.wkm_gray_08))

                if(isValid){

                    // Drawn only when a real redeem code is shown, so the copied text is always
                    // that code and never the status or inventory text.
                    IconUnit(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(38.dp)
                            .easyClick {
                                // Copy the redeem code to the clipboard
                                val clipboardManager = LanmeMexApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The clip is plain text labelled CODE, and setPrimaryClip
                                // replaces whatever the clipboard held before.
                                val clipData = ClipData.newPlainText("CODE", code)
                                clipboardManager.setPrimaryClip(clipData)
                            },
                        imageVector = vector(R.drawable.ic_copy),
                    )

                }

            }
            TextKanit70016(
                modifier = Modifier
                    .padding(start = 20.dp, top = 36.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_caution_title),
                color = color(R.color.wkm_dark_navy)
            )

            TextKanit40013(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 4.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_gift_card_caution_contents),
                color = color(R.color.wkm_gray_07)
            )

            // The two equal-weight spacers split the leftover height, so the go-to-shop button
            // sits centred between the caution text and the bottom edge.
            Spacer(Modifier.weight(1f))

            YellowButton22050(
                modifier = Modifier,
                isEnabled = true,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = onGoToShopClick
            )
            
            Spacer(Modifier.weight(1f))

        }

        // The close icon is the Box's second child, so it is drawn over the column at the top-end
        // corner. Callers wire onDismiss to hide the sheet.
        IconUnit(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 24.dp)
                .size(22.dp)
                .easyClick {
                    onDismiss()
                },
            imageVector = vector(R.drawable.ic_close_yellow)
        )

    }


}


// Gift card history sheet: the card image can be captured and saved to the gallery.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RewardShopHistoryGiftCardTypeB(
    giftImage: String,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // This context is used for the toasts and for the content resolver the gallery save writes
    // through.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // capture() on this controller asks the Capturable below to render its content to a bitmap.
    // The result arrives later in onCaptured, not as a return value.
    val captureController = rememberCaptureController()
    // On API 33 (TIRAMISU) and newer the state tracks READ_MEDIA_IMAGES; on older releases it
    // tracks WRITE_EXTERNAL_STORAGE. The click handler below checks the status of whichever
    // permission was chosen here.
    val writeStoragePermissionState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    // Separates never asked from denied without rationale. Both report shouldShowRationale as
    // false, so without this saved flag the first tap could not tell it should launch a request.
    var permissionRequested by rememberSaveable { mutableStateOf(false) }

    // Fixed 610 dp sheet with rounded top corners. Its column and the close icon share the same
    // Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(610.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The inner column takes the remaining height with weight(1F) and scrolls. The 500 dp
            // card can scroll while the download icon, the cautions and the button stay fixed
            // below it.
            Column(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .weight(1F)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only this 320 by 500 dp rounded white card is captured, not the whole sheet.
                Capturable(
                    modifier = Modifier
                        .size(width = 320.dp, height = 500.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(color(R.color.wkm_white)),
                    controller = captureController,
                    onCaptured = { bitmap, error ->
                        if (bitmap != null) {
                            // The title is the current millisecond count from Joda DateTime
                            // followed by _walk_mining, so each save gets a distinct name.
                            val fileName = "${DateTime.now().millis}_walk_mining"
                            val stream = ByteArrayOutputStream()
                            val bm = bitmap.asAndroidBitmap()
                            bm.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            // MediaStore.Images.Media.insertImage adds the bitmap to the device
                            // image collection under fileName as its title, with no description.
                            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap.asAndroidBitmap(), fileName, null)
                            Toast.makeText(
                                context,
                                LanmeMexApp.string(R.string.reward_shop_history_image_save),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        if (error != null) {
                            Toast.makeText(
                                context,
                                LanmeMexApp.string(R.string.reward_shop_history_image_save_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ) {
                    // convertToBitmap decodes the giftImage string on every composition.
                    // FillBounds stretches the result to the full 320 by 500 dp card whatever its
                    // own aspect ratio.
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        bitmap = giftImage.convertToBitmap().asImageBitmap(),
                        contentDescription = null
                    )
                }
            }
            // Tap order: granted starts a capture; never asked marks the flag and requests;
            // rationale available requests again; otherwise a toast explains the permission, since
            // a new request would show no prompt. For example, a first tap requests, a tap after
            // one denial requests again, and a tap after a permanent denial shows only the toast.
            CommonIcon(
                modifier = Modifier.padding(top = 24.dp).easyClick({
                        when {
                            writeStoragePermissionState.status.isGranted -> {
                                captureController.capture()
                            }
                            !permissionRequested -> {
                                permissionRequested = true
                                writeStoragePermissionState.launchPermissionRequest()
                            }

                            writeStoragePermissionState.status.shouldShowRationale -> {
                                writeStoragePermissionState.launchPermissionRequest()
                            }
                            else -> {
                                Toast.makeText(
                                    context,
                                    LanmeMexApp.string(R.string.permission_external_storage),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }),
                imageVector = vector(R.drawable.ic_download)
            )
            TextKanit70016(
                modifier = Modifier
                    .padding(start = 20.dp, top = 24.dp)
                    .fillMaxWidth(),
                color = color(R.color.wkm_dark_navy),
                text = string(R.string.reward_shop_history_caution_title)
            )
            TextKanit40013(
                modifier = Modifier
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                    .fillMaxWidth(),
                color = color(R.color.wkm_gray_07),
                text = string(R.string.reward_shop_history_gift_card_caution_contents)
            )
            YellowButton22050(
                modifier = Modifier.padding(vertical = 24.dp),
                isEnabled = true,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = onGoToShopClick
            )
        }
        // The close icon is drawn over the content at the top-end corner and calls onDismiss
        // directly.
        IconUnit(
            modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.dp, end = 24.dp)
                    .size(22.dp).easyClick(onDismiss),
            imageVector = vector(R.drawable.ic_close_yellow)
        )
    }
}


// Submission form: its input states, the address fields,
// the checkbox agreement row and the submit and close buttons.
@Composable
fun RewardShopHistorySubmissionForm(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    errorMessage: String,
    onLeftClick: (additionalInformation: String) -> Unit,
    onRightClick: () -> Unit,
) {
    // The sheet is a fixed 638 dp high and scrolls with this state when its content is taller.
    val scrollState = rememberScrollState()
    // Plain remember, not rememberSaveable, so both typed texts and the checkbox survive only
    // while this form stays in composition.
    val additionalInformation = remember { mutableStateOf("") }
    val confirmAdditionalInformation = remember { mutableStateOf("") }
    val isChecked = remember { mutableStateOf(false) }
    val isSubmitReady = remember { mutableStateOf(false) }
    // Overwritten on every recomposition from the three inputs, so it is never stale by the time
    // the submit button reads it.
    isSubmitReady.value =
        additionalInformation.value.isNotEmpty() && confirmAdditionalInformation.value.isNotEmpty() && isChecked.value

    val isErrorMessage = errorMessage.isNotEmpty()
    // Mismatch is checked only when both fields hold text, so no error shows while the
    // confirmation is still empty. For example, A-1 against A-2 gives true, and A-1 against an
    // empty field gives false.
    val isMismatch =
        if (additionalInformation.value.isNotEmpty() && confirmAdditionalInformation.value.isNotEmpty())
            additionalInformation.value != confirmAdditionalInformation.value
        else
            false

    val checkboxImge =
        if (isChecked.value) vector(R.drawable.ic_checked)
        else vector(R.drawable.ic_unchecked)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(638.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01))
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                .placeholder(R.drawable.ic_wkm_logo)
                .error(R.drawable.ic_wkm_logo)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 36.dp)
                .size(80.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color(R.color.wkm_white)),
            contentScale = ContentScale.Fit,
        )
        TextKanit70020(
            modifier = Modifier.padding(top = 24.dp),
            text = rewardShopHistoryDetailData.items.first().giftItemName,
            color = color(R.color.wkm_dark_navy),
        )
        TextKanit30012(
            modifier = Modifier,
            text = rewardShopHistoryDetailData.orderId,
            color = color(R.color.wkm_gray_08),
        )
        // The title is the first item's requestFormInstructions. The caller's error text, a
        // failed-submission message, appears under this first field whenever it is non-empty.
        InputAddress(
            modifier = Modifier.fillMaxWidth(),
            title = "${rewardShopHistoryDetailData.items.first().requestFormInstructions}",
            additionalInformation = additionalInformation.value,
            errorVisible = isErrorMessage,
            errorMessage = errorMessage,
            onValueChanged = { additionalInformation.value = it },
            onFocusChanged = { },
        )
        // The confirmation field shows its own fixed mismatch text, driven only by isMismatch.
        InputConfirmAddress(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            confirmAdditionalInformation = confirmAdditionalInformation.value,
            errorVisible = isMismatch,
            onValueChanged = { confirmAdditionalInformation.value = it },
            onFocusChanged = { },
        )
        TextKanit70016(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .fillMaxWidth(),
            text = string(R.string.reward_shop_history_caution_title),
            color = color(R.color.wkm_dark_navy),
        )
        TextKanit40013(
            modifier = Modifier
                .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                .fillMaxWidth(),
            text = string(R.string.reward_shop_history_submission_caution_contents),
            color = color(R.color.wkm_gray_07),
        )
        // The whole row is clickable and toggles isChecked, which swaps the icon between checked
        // and unchecked.
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp)
                .fillMaxWidth()
                .easyClick(
                    onClick = { isChecked.value = !isChecked.value }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconUnit(
                imageVector = checkboxImge,
            )
            TextKanit40013(
                modifier = Modifier.padding(start = 8.dp),
                text = string(R.string.reward_shop_history_checked_contents),
                color = color(R.color.wkm_dark_navy),
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Enabled only when both fields are filled, the box is checked and the texts match.
            // For example, matching A-1 texts with the box unchecked leave it disabled, and
            // checking the box enables it. Only the first field's text is sent; the confirmation
            // serves for comparison only.
            YellowButton157(
                modifier = Modifier,
                isEnabled = isSubmitReady.value && !isMismatch,
                buttonText = string(R.string.common_submit),
                onClick = {
                    onLeftClick(
                        additionalInformation.value
                    )
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            // Close only asks the caller to hide the sheet and sends nothing.
            NavyButton157(
                modifier = Modifier,
                buttonText = string(R.string.common_close),
                onClick = onRightClick
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


// InputConfirmAddress composable: a column with a title, a white-backed text field
// and an optional error message.

@Composable
fun InputConfirmAddress(
    modifier: Modifier,
    confirmAdditionalInformation: String,
    errorVisible: Boolean = false,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (focusState: FocusState) -> Unit,
    placeholder: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit40014(
            modifier = Modifier.padding(start = 24.dp),
            text = string(com.lanmemex.app.R.string.reward_shop_history_input_confirm_information_title),
            color = color(R.color.wkm_dark_navy)
        )

        WhiteBoxBackground(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 4.dp,
                    end = 20.dp
                )
                .fillMaxWidth()
                .height(48.dp),
            1.5.dp,
            10.dp
        ) {
            // A single-line field with a Next IME action, sized with dpToSp(12). Its background
            // and both indicator colours are transparent, so the 1.5 dp border and 10 dp corners
            // of WhiteBoxBackground are its only frame.
            TextField(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(onFocusChanged),
                value = confirmAdditionalInformation,
                onValueChange = onValueChanged,
                placeholder = placeholder,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = dpToSp(12)
                ),
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }

        // This always shows the fixed address-mismatch string. InputAddress instead shows the
        // message its caller passes in.
        if (errorVisible) {
            InputErrorMessagePart(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 4.dp,
                    end = 20.dp
                ),
                errorMessage = string(R.string.reward_shop_history_address_doesnt_match)
            )
        }
    }
}


/**
 * Needs at least one item, since every field is read from items.first(). It shows the order's
 * wallet address, or a status text when no delivery exists yet.
 */
@Composable
fun RewardShopHistoryCoinPreparingBottomSheet(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // With a delivery, the wallet address is shown. Without one, the order status picks a text:
    // LOST shows the lose text, REQUEST_RECEIVE_FORM leaves the box empty, and any unlisted status
    // falls back to the completed text.
    val receivedAddress =
        if (rewardShopHistoryDetailData.items.first().delivery != null) {
            rewardShopHistoryDetailData.items.first().delivery?.receiveWalletAddress.toString()
        } else {
            when (rewardShopHistoryDetailData.orderStatus) {
                "APPLY" -> string(R.string.reward_shop_history_order_status_applied)
                "PREPARING_GOODS" -> string(R.string.reward_shop_history_order_status_preparing)
                "REQUEST_RECEIVE_FORM" -> ""
                "CANCEL_REFUNDED" -> string(R.string.reward_shop_history_order_status_canceled)
                "CHECKING_PURCHASER" -> string(R.string.reward_shop_history_order_status_checking_order)
                "COMPLETED" -> string(R.string.reward_shop_history_order_status_completed)
                "LOST" -> string(R.string.reward_shop_history_order_status_lose)
                else -> string(R.string.reward_shop_history_order_status_completed)
            }
        }

    val createdAt =
        rewardShopHistoryDetailData.items.first().delivery?.distributionDate
            ?: rewardShopHistoryDetailData.createdAt

    // Fixed 464 dp sheet. Its close icon is the Box's second child and sits over the column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(464.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            Modifier.fillMaxSize(),
            Arrangement.Top,
            Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                    .placeholder(R.drawable.ic_wkm_logo)
                    .error(R.drawable.ic_wkm_logo)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.Fit,
            )
            TextKanit70020(
                Modifier.padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy),
            )
            TextKanit30012(
                Modifier,
                text = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08),
            )
            TextKanit40014(
                Modifier
                    .padding(top = 32.dp, start = 24.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_wallet_address_to_receive),
                color = color(R.color.wkm_gray_06),
            )
            // The fixed 48 dp height followed by wrapContentHeight centres the text vertically
            // inside the white rounded box.
            TextKanit40013(
                Modifier
                    .padding(top = 4.dp, start = 20.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        color(R.color.wkm_white),
                        RoundedCornerShape(10.dp),
                    )
                    .wrapContentHeight(),
                align = TextAlign.Center,
                text = receivedAddress,
                color = color(R.color.wkm_dark_navy))
            // The equal spacers on both sides of the button centre it in the height left below the
            // address box.
            Spacer(Modifier.weight(1f))
            YellowButton22050(
                Modifier,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                isEnabled = true,
                onClick = onGoToShopClick,
            )
            Spacer(Modifier.weight(1f))
        }
        // The close icon at the top-end corner calls onDismiss.
        IconUnit(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 24.dp)
                .size(22.dp)
                .easyClick(onClick = onDismiss),
            vector(R.drawable.ic_close_yellow),
        )
    }
}


// Coin-completion bottom sheet of the reward shop history,
// laid out as a box holding a column of product details, delivery info, and action buttons.
@Composable
fun RewardShopHistoryCoinCompleteBottomSheet(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // This context builds the image request and starts the explorer activity.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(500.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 헤더
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .background(color(R.color.wkm_red_01))
            ) {
            // The header strip is a red band labelled with the ended-product string, aligned to
            // the start of the 54 dp box.
            TextKanit50018(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp),
                text = string(R.string.reward_shop_history_ended_product),
                color = color(R.color.wkm_red_06)
            )
        }

            // 상품 이미지
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                    .placeholder(R.drawable.ic_wkm_logo)
                    .error(R.drawable.ic_wkm_logo)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.Fit
            )

            // 상품명
            TextKanit70020(
                modifier = Modifier.padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy)
            )

            // 주문 번호
            TextKanit30012(
                modifier = Modifier,
                text = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08)
            )

            // 받을 지갑 주소 텍스트
            TextKanit40014(
                modifier = Modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                    .fillMaxWidth(),
                text = string(R.string.reward_shop_history_wallet_address_to_receive),
                color = color(R.color.wkm_gray_06)
            )

            // 서버에서 받은 지갑주소값
            TextKanit40013(
                modifier = Modifier
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(color(R.color.wkm_white), RoundedCornerShape(10.dp))
                    .wrapContentHeight(),
                align = TextAlign.Center,
                rewardShopHistoryDetailData.items.first().delivery?.receiveWalletAddress.toString(),
                color(R.color.wkm_dark_navy)
            )

            // The weighted spacer takes all free width, so the transaction link sits at the right
            // end of this row.
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 왼쪽 Spacer (남는 공간 차지)
                Spacer(modifier = Modifier.weight(1f))

            // 트랙잭션 확인 버튼
            Row (
                modifier = Modifier
                    .easyClick {
                        // Delivery, transaction id and network are read at tap time through
                        // nullable chains, so a missing delivery reaches the when with a null
                        // network.
                        val delivery = rewardShopHistoryDetailData.items.first().delivery
                        val txId = delivery?.receiveTransactionId
                        val network = delivery?.receiveWalletNetwork
                    
                        // 네트워크별 익스플로러 주소, 알 수 없으면 XPLA
                        val url = when (network) {
                    "SOLANA" -> "https://solscan.io/tx/$txId"
                            "BSC" -> "https://bscscan.com/tx/$txId"
                            "XPLA" -> "https://explorer.xpla.io/mainnet/tx/$txId"
                            else -> "https://explorer.xpla.io/mainnet/tx/$txId"
                        }
                    
                        // ACTION_VIEW on the parsed URI leaves it to whichever installed app
                        // handles that link. For example, network BSC picks its explorer entry
                        // with the transaction id after /tx/.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
            TextKanit40013(
                    modifier = Modifier,
                    text = string(R.string.reward_shop_history_view_transaction),
                    color = color(R.color.wkm_blue)
                )

                IconUnit(
                    imageVector = vector(R.drawable.ic_explorer_blue),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                )
            }
            }

            // The spacers around the go-to-shop button split the leftover height equally.
            Spacer(modifier = Modifier.weight(1f))

            // 상점 이동하기 버튼
            YellowButton22050(
                modifier = Modifier,
                isEnabled = true,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = onGoToShopClick
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        // X 버튼
        IconUnit(
            imageVector = vector(R.drawable.ic_close_yellow),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp, end = 24.dp)
                .size(22.dp)
                .easyClick(onClick = onDismiss)
        )
    }
}


// RewardHistoryBottomSheet picks and shows the reward shop history sheet
// that fits the selected order's status and delivery type.

@Composable
fun RewardHistoryBottomSheet(
    navController: NavHostController,
    rewardShopViewModel: RewardShopViewModel = viewModel(),
) {

    // This context builds the sign-up and existing-account link handlers for both Binance sheets.
    val context = LocalContext.current

    // This flag drives every CustomBottomSheet here, so resetRewardShopHistoryVisible hides
    // whichever sheet is current.
    val isBottomSheetVisible by rewardShopViewModel.rewardShopHistoryBottomSheetVisible.collectAsState()
    // The sheet is picked by order status. PREPARING_GOODS gives the coin preparing sheet.
    // COMPLETED then depends on delivery type: wallet, gift card code or gift image, or crypto
    // send. REQUEST_RECEIVE_FORM depends on the external form type. Any other status, or an
    // unlisted delivery type, shows no sheet.
    val rewardShopHistoryDetailTotalData by rewardShopViewModel.rewardShopHistoryDetailTotalData.collectAsState()
    val rewardShopAdditionalInformationSuccess by rewardShopViewModel.rewardShopAdditionalInformationSuccess.collectAsState()
    val rewardShopAdditionalInformationFailed by rewardShopViewModel.rewardShopAdditionalInformationFailed.collectAsState()

    // Success Dialog
    when (rewardShopAdditionalInformationSuccess) {
        // With no pending success, nothing extra is drawn.
        false -> {}
        true  -> {
            // The dialog's button first reloads the in-progress list with false as the flag, then
            // resets the success flag. The reset ends this branch and removes the dialog.
            RewardShopHistorySubmissionSuccessDialog(
                onClick = {
                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS", false)
                    rewardShopViewModel.resetAdditionalInformationSuccess()
                }
            )
            // Called during composition while success is true, so the submission sheet is hidden
            // as soon as success is observed. It runs again on each recomposition until the flag
            // is reset.
            rewardShopViewModel.resetRewardShopHistoryVisible()
        }
    }

    // BottomSheet
    when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.orderStatus) {
        "PREPARING_GOODS" -> {
            // 코인 이체 준비중
            CustomBottomSheet(
                isVisible = isBottomSheetVisible,
                onDismiss = {
                    rewardShopViewModel.resetRewardShopHistoryVisible()
                },
                content = {
                    RewardShopHistoryCoinPreparingBottomSheet(
                        rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                        onGoToShopClick = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                            navController.bottomNavigate(WMDestination.RewardShopTab.route)
                        },
                        onDismiss = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        }
                    )
                }
            )
        }
        "COMPLETED" -> {
            // Reached only for COMPLETED orders. A null delivery or null delivery type matches no
            // branch, so no sheet appears.
            when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.items.first().delivery?.deliveryType) {
                "LANMEMEX_WALLET" -> {
                    // The winner flag comes from the total data, not from the detail DTO, and
                    // decides between the plain gift card sheet and the prize pot detail sheet.
                    when (rewardShopHistoryDetailTotalData.isRewardShopHistoryPrizePotWinner) {
                        // Passing the vested-inventory text as otherContents makes TypeA show that
                        // text with no copy icon and skip the delivery redeem code.
                        false -> {
                            // 미당첨 - 보유 : 끝
                            CustomBottomSheet(
                                isVisible = isBottomSheetVisible,
                                onDismiss = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                },
                                content = {
                                    RewardShopHistoryGiftCardTypeA(
                                        rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                        otherContents = string(R.string.reward_shop_history_reward_vested_inventory),
                                        onGoToShopClick = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                            rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", true)
                                        },
                                        onDismiss = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                        }
                                    )
                                }
                            )
                        }
                        // PrizePotWinnerDetailBottomSheet wraps its own CustomBottomSheet, so it
                        // is called directly with the visibility flag instead of being placed
                        // inside one.
                        true  -> {
                            // 당첨 - 보유 : 끝
                            PrizePotWinnerDetailBottomSheet(
                                isVisible = isBottomSheetVisible,
                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                             onGoToShopClick = {
                                                 rewardShopViewModel.resetRewardShopHistoryVisible()
                                                 navController.bottomNavigate(WMDestination.RewardShopTab.route)
                                             },
                                             onDismiss = {
                                                 rewardShopViewModel.resetRewardShopHistoryVisible()
                                             }
                            )
                        }
                    }
                }
                "GIFT_CARD_REDEEM_CODE" -> {
                    // Comparing with == true sends a null delivery or null isGiftImage to the
                    // false branch.
                    when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.items.first().delivery?.isGiftImage == true) {
                        false -> {
                            // Without a gift image, the order's external form type chooses between
                            // the Binance completion sheet and the plain redeem code sheet.
                            when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.deliveryExternalFormType) {
                                // 바이낸스용
                                "BINANCE_CONFIRM_EMAIL" -> {
                                    CustomBottomSheet(
                                        isVisible = isBottomSheetVisible,
                                        onDismiss = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                        },
                                        content = {
                                            BinanceCompleteBottomSheet(
                                                onSignUpClick = RewardHistoryBottomSheetOpenSignUpLink(context),
                                                onAlreadyAccountClick = RewardHistoryBottomSheetOpenAlreadyAccountLink(context),
                                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                                onGoToShopClick = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", true)
                                                },
                                                onDismiss = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                }
                                            )
                                        }
                                    )
                                }
                                // 기타
                                else                    -> {
                                    // An empty otherContents makes TypeA read the redeem code from
                                    // the delivery and offer the copy icon when one exists.
                                    CustomBottomSheet(
                                        isVisible = isBottomSheetVisible,
                                        onDismiss = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                        },
                                        content = {
                                            RewardShopHistoryGiftCardTypeA(
                                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                                otherContents = "",
                                                onGoToShopClick = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", true)
                                                },
                                                onDismiss = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                }
                                            )
                                        }
                                    )
                                }
                            }
                        }
                        // The gift image string comes from the total data, and TypeB decodes it
                        // into the capturable card.
                        true -> {
                            // codeImage
                            CustomBottomSheet(
                                isVisible = isBottomSheetVisible,
                                onDismiss = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                },
                                content = {
                                    RewardShopHistoryGiftCardTypeB(
                                        giftImage = rewardShopHistoryDetailTotalData.rewardShopHistoryGiftImage,
                                        onGoToShopClick = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                            rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", true)
                                        },
                                        onDismiss = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                        }
                                    )
                                }
                            )
                        }
                    }
                }
                "SEND_CRYPTO_WALLET" -> {
                    // 코인
                    CustomBottomSheet(
                        isVisible = isBottomSheetVisible,
                        onDismiss = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        },
                        content = {
                            RewardShopHistoryCoinCompleteBottomSheet(
                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                onGoToShopClick = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", true)
                                },
                                onDismiss = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                }
                            )
                        }
                    )
                }
            }
        }
        // 제출
        "REQUEST_RECEIVE_FORM" -> {
            // The external form type picks the claim sheet for BINANCE_CONFIRM_EMAIL and the
            // free-text submission form for anything else.
            when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.deliveryExternalFormType) {
                // 바이낸스용
                "BINANCE_CONFIRM_EMAIL" -> {
                    // BinanceClaimBottomSheet wraps its own CustomBottomSheet, so here it sits
                    // inside a second sheet driven by the same flag. Its submit sends the order id
                    // with the user's email as the additional information.
                    CustomBottomSheet(
                        isVisible = isBottomSheetVisible,
                        onDismiss = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        },
                        content = {
                            BinanceClaimBottomSheet(
                                onSignUpClick = RewardHistoryBottomSheetOpenSignUpLink(context),
                                onAlreadyAccountClick = RewardHistoryBottomSheetOpenAlreadyAccountLink(context),
                                isVisible = isBottomSheetVisible,
                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                userEmail = rewardShopHistoryDetailTotalData.userEmail,
                                onSubmit = {
                                    rewardShopViewModel.putRewardShopAdditionalInformation(rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.orderId, rewardShopHistoryDetailTotalData.userEmail)
                                },
                                onDismiss = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                }
                            )
                        }
                    )
                }
                // 기타
                else -> {
                    // A failed submission turns the failure flag into the form's error text. The
                    // submit sends the order id and the typed text, and a later success shows the
                    // dialog above.
                    CustomBottomSheet(
                        isVisible = isBottomSheetVisible,
                        onDismiss = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        },
                        content = {
                            RewardShopHistorySubmissionForm(
                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                errorMessage = if (rewardShopAdditionalInformationFailed) string(R.string.reward_shop_history_submission_failed) else "",
                                onLeftClick = {
                                    rewardShopViewModel.putRewardShopAdditionalInformation(rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.orderId, it)
                                },
                                onRightClick = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                }
                            )
                        }
                    )
                }
            }
        }
    }

}


// Dialog announcing the prize pot winner, labelled with the first item's name and price type.
@Composable
fun PrizePotWinnerDialog(
    rewardShopHistoryContent: RewardShopHistoryContent,
    onClick: () -> Unit
) {
    // The label is the first item's name, a space, a dollar sign and its price type. For example,
    // name 100 and type WKM give 100 $WKM.
    val prizeAmount = "${rewardShopHistoryContent.items.first().giftItemName} $" +
            rewardShopHistoryContent.items.first().orderPriceType

    // The empty onDismissRequest keeps this 288 by 386 dp dialog open until onClick leads the
    // caller to stop showing it.
    Dialog(onDismissRequest = {}) {
        BoxBackground(
            modifier = Modifier.size(288.dp, 386.dp),
            color = color(R.color.wkm_white)
        ) {
            BoxWithConstraints(Modifier.fillMaxSize()) { PrizePotWinnerDialogContent(prizeAmount, onClick) }
        }
    }
}


/**
 * Needs at least one item, since every value comes from items.first(). It builds its own
 * CustomBottomSheet from isVisible and onDismiss.
 */
@Composable
fun PrizePotWinnerDetailBottomSheet(
    isVisible: Boolean,
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {

    CustomBottomSheet(
        isVisible = isVisible,
        onDismiss = onDismiss
    ) {
        // The Box and the column both use the same fixed 516 dp height with rounded top corners
        // and a grey fill. The close icon is the Box's later child.
        Box(
            Modifier
                .fillMaxWidth()
                .height(516.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color(R.color.wkm_gray_01)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(516.dp)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(color(R.color.wkm_gray_01)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                        .placeholder(R.drawable.ic_wkm_logo)
                        .error(R.drawable.ic_wkm_logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    Modifier
                        .padding(top = 34.dp)
                        .size(80.dp),
                    contentScale = ContentScale.FillBounds,
                )
                TextKanit70022(
                    Modifier.padding(top = 24.dp),
                    text = string(R.string.reward_shop_history_prize_pot_winner_bottom_sheet_title),
                    color = color(R.color.wkm_dark_navy)
                )
                TextKanit30012(
                    Modifier,
                    text = rewardShopHistoryDetailData.orderId,
                    color = color(R.color.wkm_gray_08)
                )
                // Builds a dollar sign, the price type, a space and the jackpot text. With type
                // WKM it reads $WKM followed by the jackpot word.
                TextKanit60016(
                    Modifier.padding(top = 36.dp),
                    text = "$" + rewardShopHistoryDetailData.items.first().orderPriceType + " " + string(R.string.common_jackpot),
                    color = color(R.color.wkm_gray_07)
                )
                Row(
                    Modifier
                        .padding(top = 4.dp)
                        .height(60.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The coin icon appears only when the price type is exactly WKM.
                    if(rewardShopHistoryDetailData.items.first().orderPriceType == "WKM") {
                        IconUnit(imageVector = vector(R.drawable.ic_coins))
                    }
                    TextKanit70040(
                        Modifier.padding(start = 8.dp),
                        text = rewardShopHistoryDetailData.items.first().giftItemName,
                        color = color(R.color.wkm_dark_navy)
                    )
                    // The price type is aligned to the row bottom with a 10 dp bottom pad, so it
                    // sits on the baseline area of the larger amount text instead of centred.
                    TextKanit40015(
                        Modifier
                            .align(Alignment.Bottom)
                            .padding(start = 4.dp, bottom = 10.dp),
                        text = rewardShopHistoryDetailData.items.first().orderPriceType,
                        color = color(R.color.wkm_dark_navy)
                    )
                }
                TextKanit70016(
                    Modifier
                        .padding(start = 24.dp)
                        .fillMaxWidth(),
                    text = string(R.string.reward_shop_goods_caution_title),
                    color = color(R.color.wkm_dark_navy)
                )
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextKanit40011(
                        modifier = Modifier,
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07)
                    )
                    TextKanit40011(
                        Modifier.padding(start = 4.dp),
                        text = string(R.string.reward_shop_history_prize_pot_winner_caution_contents_1),
                        color = color(R.color.wkm_gray_07)
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, top = 4.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextKanit40011(
                        modifier = Modifier,
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07)
                    )
                    TextKanit40011(
                        Modifier.padding(start = 4.dp),
                        text = string(R.string.reward_shop_history_prize_pot_winner_caution_contents_2),
                        color = color(R.color.wkm_gray_07)
                    )
                }
                Spacer(Modifier.weight(1f))
                // Arguments are positional: modifier, enabled set to true, the button text, and
                // the trailing lambda as the click.
                YellowButton22050(
                    Modifier,
                    true,
                    string(R.string.reward_shop_history_go_to_shop)
                ) {
                    onGoToShopClick()
                }
                Spacer(Modifier.weight(1f))
            }
            IconUnit(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.dp, end = 24.dp)
                    .size(22.dp)
                    .easyClick(
                        onClick = onDismiss
                    ),
                imageVector = vector(R.drawable.ic_close_yellow)
            )
        }

    }
}


/**
 * Needs at least one item. It shows the order and the user's email, and unlocks submit only after
 * the confirmation box is checked.
 */
@Composable
fun BinanceClaimBottomSheet(
    isVisible: Boolean,
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    userEmail: String,
    onSignUpClick: () -> Unit,
    onAlreadyAccountClick: () -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Held with plain remember, so the check resets when the sheet's content leaves composition.
    val checked = remember { mutableStateOf(false) }

    // The icon is recomputed each composition from checked, so toggling swaps the checked and
    // unchecked images at once.
    val icon = if (checked.value) vector(R.drawable.ic_checked) else vector(R.drawable.ic_unchecked)

    CustomBottomSheet(isVisible, onDismiss) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(636.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color(R.color.wkm_gray_01)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(color(R.color.wkm_gray_01)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 62 dp top pad, more than other sheets use, leaves room under the close icon.
                // FillBounds stretches the icon to the 80 dp tile.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                        .placeholder(R.drawable.ic_wkm_logo)
                        .error(R.drawable.ic_wkm_logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 62.dp)
                        .size(80.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(color(R.color.wkm_white)),
                    contentScale = ContentScale.FillBounds,
                )

                TextKanit70022(
                    modifier = Modifier.padding(top = 24.dp),
                    text = rewardShopHistoryDetailData.items.first().giftItemName,
                    color = color(R.color.wkm_dark_navy)
                )

                TextKanit30012(
                    modifier = Modifier,
                    text = rewardShopHistoryDetailData.orderId,
                    color = color(R.color.wkm_gray_08)
                )

                TextKanit40014(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 32.dp, end = 20.dp)
                        .fillMaxWidth(),
                    text = string(R.string.binance_receive_redeem_code),
                    color = colorGray(6)
                )

                // The email is shown as read-only text, not a field. What is submitted is always
                // this userEmail, not anything the user types here.
                CommonText(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .whiteBackground()
                        .padding(horizontal = 8.dp)
                        .wrapContentHeight(),
                    text = userEmail,
                    fontSize = 13,
                    color = colorGray(7),
                    fontWeight = 400,
                    textAlign = TextAlign.Start,
                )

                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CommonText(
                        text = string(R.string.binance_necessary_information_title),
                        fontSize = 16,
                        color = colorDarkNavy(),
                        fontWeight = 700,
                    )

                    CommonText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = string(R.string.binance_necessary_information_contents),
                        fontSize = 13,
                        color = colorGray(7),
                        fontWeight = 300,
                    )

                    // Tapping the sign-up row calls the caller's link handler. The
                    // existing-account row below works the same way with its own handler.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .easyClick { onSignUpClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CommonText(
                            modifier = Modifier.padding(top = 4.dp),
                            text = string(R.string.binance_sign_up_link),
                            fontSize = 13,
                            color = color(R.color.wkm_blue),
                            fontWeight = 500,
                        )

                        CommonIcon(
                            modifier = Modifier.padding(start = 8.dp),
                            imageVector = vector(R.drawable.ic_explorer_blue)
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .easyClick { onAlreadyAccountClick() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CommonText(
                            modifier = Modifier.padding(top = 4.dp),
                            text = string(R.string.binance_already_account_link),
                            fontSize = 13,
                            color = color(R.color.wkm_blue),
                            fontWeight = 500,
                        )

                        CommonIcon(
                            modifier = Modifier.padding(start = 8.dp),
                            imageVector = vector(R.drawable.ic_explorer_blue)
                        )
                    }
                }

                // Toggles the confirmation check that enables the submit button
                val onCheckClick = remember(checked) {
                    { checked.value = !checked.value }
                }

                // The whole row toggles the check through the remembered lambda.
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 24.dp)
                        .fillMaxWidth()
                        .easyClick { onCheckClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconUnit(imageVector = icon)

                    TextKanit40013(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.reward_shop_history_checked_contents),
                        color = color(R.color.wkm_dark_navy),
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // Enabled only while checked. The click forwards to onSubmit, which the caller
                // maps to putRewardShopAdditionalInformation.
                YellowButton22050(
                    modifier = Modifier,
                    isEnabled = checked.value,
                    buttonText = string(R.string.common_submit),
                    onClick = { onSubmit() },
                )

                Spacer(modifier = Modifier.weight(1f))
            }

            // The close icon is drawn over the column at the top-end corner and calls onDismiss.
            IconUnit(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.dp, end = 24.dp)
                    .size(22.dp)
                    .easyClick { onDismiss() },
                imageVector = vector(R.drawable.ic_close_yellow)
            )
        }
    }
}


// Bottom sheet for a completed Binance order. Shows the redeem code with a copy button
// when one is present, otherwise the "completed" status text.
@Composable
fun BinanceCompleteBottomSheet(
    rewardShopHistoryDetailData: RewardShopHistoryDetailDataDto,
    onSignUpClick: () -> Unit,
    onAlreadyAccountClick: () -> Unit,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The non-null assertion requires a delivery on the first item, and items must not be empty.
    val redeemCode = rewardShopHistoryDetailData.items.first().delivery!!.redeemCode
    val hasRedeemCode = !redeemCode.isNullOrEmpty()
    // For example, a redeem code AB12 shows AB12 with a copy icon, while a null or empty code
    // shows the completed status text with no icon.
    val code = if (hasRedeemCode) {
        rewardShopHistoryDetailData.items.first().delivery!!.redeemCode.toString()
    } else {
        string(R.string.reward_shop_history_order_status_completed)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(580.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 58 dp coloured header shows the completed status text, centred vertically by
            // wrapContentHeight.
            CommonText(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .background(color(R.color.wm_6ed6ac))
                    .padding(start = 20.dp)
                    .wrapContentHeight(),
                text = string(R.string.reward_shop_history_order_status_completed),
                fontSize = 20,
                color = colorDarkNavy(),
                fontWeight = 600
            )

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(rewardShopHistoryDetailData.items.first().giftItemIcon)
                    .placeholder(R.drawable.ic_wkm_logo)
                    .error(R.drawable.ic_wkm_logo)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 36.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                contentScale = ContentScale.Fit
            )

            TextKanit70020(
                modifier = Modifier.padding(top = 24.dp),
                text = rewardShopHistoryDetailData.items.first().giftItemName,
                color = color(R.color.wkm_dark_navy)
            )

            TextKanit30012(
                modifier = Modifier,
                text = rewardShopHistoryDetailData.orderId,
                color = color(R.color.wkm_gray_08)
            )

            Row(
                modifier = Modifier
                    .padding(start = 28.dp, top = 36.dp, end = 28.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text takes weight(1f), so the copy icon keeps its width at the end of the 48
                // dp box.
                TextKanit60018(textAlign = TextAlign.Center, 
                    modifier = Modifier.weight(1f),
                    text = code,
                    color = color(R.color.wkm_gray_08)
                )

                // The copy icon exists only with a real code, so the copied text is never the
                // status text.
                if (hasRedeemCode) {
                    IconUnit(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(38.dp)
                            .easyClick {
                                // Uses the application context from LanmeMexApp instead of
                                // LocalContext.
                                val clipboard =
                                    LanmeMexApp.appContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE)
                                            as ClipboardManager
                                val clipData =
                                    ClipData.newPlainText(
                                        "CODE",
                                        code
                                    )
                                clipboard.setPrimaryClip(clipData)
                            },
                        imageVector = vector(R.drawable.ic_copy)
                    )
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = 20.dp, top = 36.dp, end = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CommonText(
                    text = string(R.string.binance_necessary_information_title),
                    color = colorDarkNavy(),
                    fontSize = 16,
                    fontWeight = 700
                )

                CommonText(
                    modifier = Modifier.padding(top = 4.dp),
                    text = string(R.string.binance_necessary_information_contents),
                    color = colorGray(7),
                    fontSize = 13,
                    fontWeight = 300
                )

                // Each link row is fully clickable and calls the matching handler the caller built
                // from the context.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .easyClick {
                            onSignUpClick()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = string(R.string.binance_sign_up_link),
                        color = color(R.color.wkm_blue),
                        fontSize = 13,
                        fontWeight = 500
                    )
                    CommonIcon(
                        modifier = Modifier.padding(start = 8.dp),
                        vector(R.drawable.ic_explorer_blue)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .easyClick {
                            onAlreadyAccountClick()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonText(
                        modifier = Modifier.padding(top = 4.dp),
                        text = string(R.string.binance_already_account_link),
                        color = color(R.color.wkm_blue),
                        fontSize = 13,
                        fontWeight = 500
                    )
                    CommonIcon(
                        modifier = Modifier.padding(start = 8.dp),
                        vector(R.drawable.ic_explorer_blue)
                    )
                }
            }

            // The equal spacers centre the go-to-shop button in the remaining height.
            Spacer(modifier = Modifier.weight(1f))

            YellowButton22050(
                modifier = Modifier,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = {
                    onGoToShopClick()
                },
                isEnabled = true
            )

            Spacer(modifier = Modifier.weight(1f))

        }

        // The close icon is drawn over the content at the top-end corner and calls onDismiss.
        IconUnit(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 20.dp, end = 24.dp)
                .size(22.dp)
                .easyClick { onDismiss() },
            imageVector = vector(R.drawable.ic_close_yellow)
        )
    }
}

// Small state accessors used by the screen composables.
private fun rewardShopHistoryScreenWrapperSet(state: MutableState<String>, next: String) {
    state.value = next
}

private fun readScreenFlag(state: State<Boolean>): Boolean = state.value

private fun readCompletedFlag(state: State<Boolean>): Boolean = state.value

private fun readCompletedList(
    state: State<List<RewardShopHistoryContent>>,
): List<RewardShopHistoryContent> = state.value

private fun readCompletedItem(state: State<RewardShopHistoryContent>): RewardShopHistoryContent =
    state.value

private fun readInProgressFlag(state: State<Boolean>): Boolean = state.value

private fun readInProgressList(
    state: State<List<RewardShopHistoryContent>>,
): List<RewardShopHistoryContent> = state.value

private fun readEndedFlag(state: State<Boolean>): Boolean = state.value

private fun readEndedList(
    state: State<List<RewardShopHistoryContent>>,
): List<RewardShopHistoryContent> = state.value

private fun setSubmissionFieldA(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setSubmissionFieldB(state: MutableState<String>, value: String) {
    state.value = value
}

private fun readBottomSheetFlag(state: State<Boolean>): Boolean = state.value

private fun readBottomSheetTotal(
    state: State<RewardShopHistoryDetailTotalData>,
): RewardShopHistoryDetailTotalData = state.value

private fun readBottomSheetVisible(state: State<Boolean>): Boolean = state.value

private fun readBottomSheetTitle(state: State<String>): String = state.value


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
    // The column's fixed 114 dp height comes from the caller. The app bar takes the top, and the
    // tab bar sits below it across the full width.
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

        // The callback is passed through unchanged, so tab taps reach the wrapper's selectedTab
        // setter.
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


// The reward shop history tab bar: shows three tabs, keeps the indicator offset in saved
// state and starts the matching history load when a tab is chosen.
@Composable
fun RewardShopHistoryTabModule(
    modifier: Modifier,
    isCompletedFirstLoading: Boolean,
    isInProgressFirstLoading: Boolean,
    isEndedFirstLoading: Boolean,
    selectedTab: String,
    onTabSelected: (String) -> Unit,
    model: RewardShopViewModel = viewModel()
) {
    // 336 dp split into three gives 112 dp per tab, so the highlight offsets are 0, 112 and 224
    // for in progress, completed and ended.
    val totalTabWidth = 336.dp
    val tabWidth = totalTabWidth / 3

    // The offset is saved as a plain float of dp units, so after recreation the highlight target
    // is restored along with the selected tab.
    var tabOffset by rememberSaveable {
        mutableStateOf(0f)
    }

    // This text is shown inside the moving highlight. An unknown key shows the in-progress title.
    val selectedTabTitle = when (selectedTab) {
        "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> string(R.string.reward_shop_history_in_progress_tab_title)

        "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> string(R.string.reward_shop_history_completed_tab_title)

        "REWARD_SHOP_HISTORY_TAB_ENDED" -> string(R.string.reward_shop_history_ended_tab_title)

        else -> string(R.string.reward_shop_history_in_progress_tab_title)
    }

    // With a constant key, this runs once when the tab bar enters composition. It sets the offset,
    // re-reports the tab and loads it. On first entry the resume handler also requests the
    // selected tab. An unknown key matches no branch, so nothing happens.
    LaunchedEffect(true) {
        when(selectedTab) {
            "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> {
                tabOffset = 0f
                onTabSelected("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS", isInProgressFirstLoading)
            }
            "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> {
                tabOffset = tabWidth.value
                onTabSelected("REWARD_SHOP_HISTORY_TAB_COMPLETED")
                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", isCompletedFirstLoading)
            }
            "REWARD_SHOP_HISTORY_TAB_ENDED" -> {
                tabOffset = tabWidth.value * 2
                onTabSelected("REWARD_SHOP_HISTORY_TAB_ENDED")
                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_ENDED", isEndedFirstLoading)
            }
        }
    }

    Box(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp)
                .size(336.dp, 34.dp)
                .background(color(R.color.wkm_white), RoundedCornerShape(10.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A tap on the tab already selected does nothing. Otherwise it moves the offset,
                // reports the tab and loads it with that tab's flag. For example, from In
                // progress, tapping Ended sets 224, reports the ended key and loads it with
                // isEndedFirstLoading.
                TextKanit50015(textAlign = TextAlign.Center, 
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .wrapContentHeight()
                        .easyClick {
                            if (selectedTab != "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS") {
                                tabOffset = 0f
                                onTabSelected("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
                                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS", isInProgressFirstLoading)
                            }
                        },
                    text = string(R.string.reward_shop_history_in_progress_tab_title),
                    color = color(R.color.wkm_gray_06)
                )

                TextKanit50015(textAlign = TextAlign.Center, 
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .wrapContentHeight()
                        .easyClick {
                            if (selectedTab != "REWARD_SHOP_HISTORY_TAB_COMPLETED") {
                                tabOffset = tabWidth.value
                                onTabSelected("REWARD_SHOP_HISTORY_TAB_COMPLETED")
                                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETED", isCompletedFirstLoading)
                            }
                        },
                    text = string(R.string.reward_shop_history_completed_tab_title),
                    color = color(R.color.wkm_gray_06)
                )

                TextKanit50015(textAlign = TextAlign.Center, 
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .wrapContentHeight()
                        .easyClick {
                            if (selectedTab != "REWARD_SHOP_HISTORY_TAB_ENDED") {
                                tabOffset = tabWidth.value * 2
                                onTabSelected("REWARD_SHOP_HISTORY_TAB_ENDED")
                                model.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_ENDED", isEndedFirstLoading)
                            }
                        },
                    text = string(R.string.reward_shop_history_ended_tab_title),
                    color = color(R.color.wkm_gray_06)
                )
            }

            // The highlight is composed after the row in the same Box, so it covers the label
            // under it and shows the selected title itself.
            RewardShopHistorySelectedTabModule(
                tabTitle = selectedTabTitle,
                offset = tabOffset
            )
        }
    }
}


/**
 * Draws the teal pill that slides to the selected tab and swaps its title with an animation.
 */
@Composable
fun RewardShopHistorySelectedTabModule(
    modifier: Modifier = Modifier,
    tabTitle: String,
    offset: Float
) {

    // Fixed at 112 dp, one third of the 336 dp bar, so the pill covers exactly one tab.
    var tabWidth by remember { mutableStateOf(336.dp / 3) }

    // The Animatable starts at 0 whenever this composable enters composition.
    // LaunchedEffect(offset) restarts on each new offset, cancelling a run in progress. For
    // example, 0 to 112 takes 250 ms with no delay, and EaseOutBack overshoots past 112 before
    // settling.
    val animatedOffset = remember { Animatable(0f) }
    LaunchedEffect(offset) {
        animatedOffset.animateTo(
            targetValue = offset,
            animationSpec = tween(250, 0, EaseOutBack)
        )
    }

    // The animated float is used directly as dp, matching the dp-unit offsets the tab bar stores.
    Box(
        modifier = modifier.offset(x = animatedOffset.value.dp, y = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        BoxBackground(
            modifier = Modifier.size(width = tabWidth, height = 34.dp),
            color = color(R.color.wkm_teal_00),
            radius = 10.dp
        ) {
            // A new title slides in from above (minus its full height) and fades in, while the old
            // one slides down and fades out.
            AnimatedContent(
                tabTitle,
                modifier = Modifier.align(Alignment.Center),
                transitionSpec = {
                    slideInVertically { -it } + fadeIn() togetherWith slideOutVertically { it } + fadeOut()
                }
            ) {
                Text(text = it)
            }
        }
    }
}


/**
 * A titled single-line field inside a white bordered box, with an optional error line under it.
 */
@Composable
fun InputAddress(
    modifier: Modifier,
    title: String,
    additionalInformation: String,
    errorVisible: Boolean = false,
    errorMessage: String = "",
    onValueChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    placeholder: (@Composable () -> Unit)? = null
){
    Column(modifier = modifier) {


        // Unlike InputConfirmAddress, the title comes from the caller, here the order's request
        // form instructions.
        TextKanit40014(modifier = Modifier.padding(start = 24.dp), text = title, color = color(R.color.wkm_dark_navy))


        WhiteBoxBackground(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, top = 4.dp)
                .fillMaxWidth()
                .height(48.dp),
            borderWidth = 1.5.dp,
            radius = 10.dp
        ) {

            // A single-line field with a Next IME action and transparent background and
            // indicators. The WhiteBoxBackground's 1.5 dp border and 10 dp radius frame it.
            TextField(
                value = additionalInformation,
                onValueChange = onValueChanged,
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged { onFocusChanged(it) },
                textStyle = LocalTextStyle.current.copy(fontSize = dpToSp(12)),
                placeholder = placeholder,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                maxLines = 1
            )
        }

        // Shows the caller's errorMessage, passed positionally, only when errorVisible is true.
        // The form sets errorVisible from whether that message is non-empty.
        if (errorVisible){
            InputErrorMessagePart(
                modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp),
                errorMessage
            )
        }

    }
}
