/*
 * Builds the Compose detail screen for a gift-card item in the reward shop, driven by a
 * RewardShopViewModel. The wrapper sets the status bar colour, draws the screen, and adds a
 * lifecycle helper that reloads the goods detail on every resume and passes along whether the
 * first load is still pending. The screen collects the view model's flows (loading, detail data,
 * user balances, dialogs, bottom sheet visibility) and stacks modules for images, balance, price,
 * type, countdown, applicants, sign-up links and details. A bottom action button opens an order
 * sheet, whose confirm button posts the order. The order-success flag then shows a completion
 * dialog, and each of its buttons resets that flag. Modules that call viewModel() with the same
 * owner get the screen's instance, so they all read the same state.
 */
package com.lanmemex.app.main.tabRewardShop.binance

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lanmemex.app.main.EmailAuthActivity
import com.lanmemex.app.main.ShowEmailAuthRequestDialog
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.whiteBackground
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.RewardShopItemTypeC
import androidx.compose.foundation.layout.Spacer
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.TextKanit30016
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit60030
import com.lanmemex.app.main.components.TextKanit70028
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.removeDecimalZerosToString
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.util.vector
import com.lanmemex.app.main.components.TextKanit30011
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.main.components.TextKanit50018
import com.lanmemex.app.widget.CircleProgress
import com.lanmemex.app.api.reponse.RewardShopGoodsDetailLastApplyUser
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.util.colorGray
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.util.LinkifyCompat
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.TextKanit30011Italic
import com.lanmemex.app.main.components.TextKanit30013
import com.lanmemex.app.main.components.TextKanit50013
import com.lanmemex.app.main.components.TextKanit50014
import com.lanmemex.app.main.components.TextKanit70020
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.TextKanit30020
import com.lanmemex.app.main.components.TextKanit60035
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70025
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.main.components.BoxBackground
import com.lanmemex.app.main.components.TextKanit40015
import com.lanmemex.app.main.components.TextKanit40016
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.main.components.TextKanit70040
import com.lanmemex.app.main.components.DropDownAnimated
import androidx.compose.ui.text.style.TextDecoration
import com.lanmemex.app.main.components.CommonImage
import com.lanmemex.app.util.colorWhite

/**
 * Renders the wrapper with a new navigation controller and an empty goods id, so no real
 * navigation graph or item is needed.
 */
@Composable
fun BinanceGiftCardScreenPreview() {
    BinanceGiftCardScreenWrapper(rememberNavController(), "")
}

/**
 * Ties the screen to its lifecycle reload. isFirstLoading starts true and becomes false once the
 * screen has composed its non-loading content, so only the loads before that point are reported as
 * first loads.
 */
@Composable
fun BinanceGiftCardScreenWrapper(navController: NavHostController, goodsId: String) {
    // rememberSaveable keeps the flag across activity recreation, such as rotation, so a recreated
    // screen does not report a first load again after content has already been shown.
    var isFirstLoading by rememberSaveable{ mutableStateOf(true) }

    // Matches the status bar to wkm_gray_01, the same colour the screen's main column paints
    // behind its content.
    StatusBarHandler(color(R.color.wkm_gray_01))

    BinanceGiftCardScreen(
        navController = navController,
        goodsId = goodsId,
        onFirstLoadingListener = {
            isFirstLoading = false
        })

    // Composed after the screen so it receives the flag value current in this composition. After
    // the first content render, the value it passes is false.
    BinanceGiftCardScreenLifeCycle(isFirstLoading, goodsId)
}

/**
 * Registers a lifecycle observer through LifecycleEventHandler and reacts only to ON_RESUME. Every
 * other lifecycle event is ignored here.
 */
@Composable
fun BinanceGiftCardScreenLifeCycle(
    isFirstLoading: Boolean,
    goodsId: String,
    model: RewardShopViewModel = viewModel()
) {
    // Reload the goods detail every time the screen resumes
    LifecycleEventHandler { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Sends the goods id together with the first-loading flag. What the view model does
            // with the flag is decided there, not in this composable.
            model.getRewardShopGoodsDetail(goodsId, isFirstLoading)
        }
    }
}


// Gift card screen: its dialogs, the loading state and the scrollable detail content.
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun BinanceGiftCardScreen(
    navController: NavHostController,
    goodsId: String,
    onFirstLoadingListener: () -> Unit,
    model: RewardShopViewModel = viewModel()
) {
    // The composition's context starts the email-auth activity and the external link intents used
    // by the banner, the sign-up block and the details module.
    val context = LocalContext.current

    // Holds the scroll position of the detail column. It survives recomposition but not this
    // composable leaving the composition.
    val scrollState = rememberScrollState()
    // Chooses between the full-screen loading layout and the detail content. Only the content
    // branch calls onFirstLoadingListener.
    val isLoading by model.isLoading.collectAsState()
    // Drives a separate loading spinner dialog that can sit over either branch. It comes from a
    // function call on the view model rather than a property.
    val isDialogLoading by model.isDialogLoading().collectAsState()

    // The single detail object every module reads. Fields such as images, category, purchaseType
    // and saleStatus come straight from it, so one update from the view model refreshes all
    // modules together.
    val goodsDetailData by model.rewardShopGoodsDetailData.collectAsState()
    // True after an order has gone through. It stays true until one of the completion dialog's
    // buttons calls rewardShopGoodsOrderSuccessReset.
    val goodsOrderSuccess by model.rewardShopGoodsOrderSuccess.collectAsState()

    // Avatar, nickname and both balances arrive as strings. The user information module parses the
    // balances to floats for its available/unavailable check.
    val avatar by model.userAvatar.collectAsState()
    val nickname by model.userNickname.collectAsState()
    val wkm by model.userWkm.collectAsState()
    val wkg by model.userWkg.collectAsState()

    // Visibility of the order confirmation sheet. The action button sets it, and dismissal or a
    // successful order clears it.
    val rewardShopBottomSheetVisible by model.rewardShopBottomSheetVisible.collectAsState()

    // Checkbox state of the order sheet, which enables the confirm button. It uses plain remember,
    // so it is lost on recreation, and the dismiss and success paths both reset it to false.
    var isOrderCheck by remember { mutableStateOf(false) }
    // While true, shows the dialog that asks the user to verify their email before continuing.
    val emailCertification by model.isEmailCertification().collectAsState()

    // Composed ahead of the content branches and independent of isLoading, so the spinner can
    // appear over content that is already shown.
    if (isDialogLoading) {
        CircleLoadingDialog()
    }

    // The confirm path starts EmailAuthActivity and the trailing lambda is the cancel path. Both
    // call dismissEmailCertificationDialog, because the dialog stays on screen only as long as the
    // view model's flag is true.
    if (emailCertification) {
        ShowEmailAuthRequestDialog(
            onConfirm = {
                context.startActivity(
                    Intent(
                        context,
                        EmailAuthActivity::class.java
                    )
                )
                model.dismissEmailCertificationDialog()
            }
        ) {
            model.dismissEmailCertificationDialog()
        }
    }

    // While the success flag is true, every recomposition clears the checkbox and hides the sheet.
    // When the completion dialog closes, the sheet is therefore gone and unchecked.
    if (goodsOrderSuccess) {
        isOrderCheck = false
        model.dismissRewardShopBottomSheet()

        // Both buttons reset the success flag first. The left one also navigates single-top to the
        // reward history screen with REWARD_SHOP_HISTORY_TAB_IN_PROGRESS as the route's last
        // segment, while the right one keeps the user on this screen.
        RewardShopGoodsOrderCompleteDialog(
            onLeftClick = {
                model.rewardShopGoodsOrderSuccessReset()
                navController.navigateSingleTopTo("${WMDestination.RewardShopHistoryScreen.route}/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
            },
            onRightClick = { model.rewardShopGoodsOrderSuccessReset() }
        )
    }

    // Both branches wrap their content in the same CommonBox with the same modifier and model.
    // Only the inner content differs between loading and loaded.
    if (isLoading) {
        CommonBox(
            modifier = Modifier.fillMaxSize().whiteBackground(),
            model = model
        ) {
            LoadingLayout(modifier = Modifier.fillMaxSize())
        }
    } else {
        // Loaded branch: a column with a scrolling body and a fixed action bar, followed by the
        // error banner and the order sheet.
        CommonBox(
            modifier = Modifier.fillMaxSize().whiteBackground(),
            model = model
        ) {
            // Paints wkm_gray_01 behind everything and stacks the scrolling body above the 88dp
            // action module, which is outside the scroll.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color(R.color.wkm_gray_01)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1F) is applied before verticalScroll, so the scroll gets a bounded
                // viewport, namely the height left after the action bar. The action bar therefore
                // stays pinned at the bottom instead of scrolling away.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // TOP MODULE (IMAGE)
                    RewardShopGoodsImagesModule(
                        modifier = Modifier.fillMaxWidth(),
                        navController = navController,
                        images = goodsDetailData.images,
                        rewardShopGoodsDetailData = goodsDetailData
                    )

                    // The banner's guide link fires an ACTION_VIEW intent for the external
                    // registration page, so it opens in whatever app handles that URL.
                    BinanceAccountRequired(
                        onBinanceGuide = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.binance.com/en/register"))
                            )
                        }
                    )

                    // A 1dp divider in wkm_gray_deact separates the banner from the user
                    // information row.
                    Divider(
                        color = color(R.color.wkm_gray_deact),
                        thickness = 1.dp
                    )

                    // USER INFORMATION MODULE
                    RewardShopGoodsDetailUserInformationModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .background(color(R.color.wkm_white)),
                        userAvatar = avatar,
                        userNickname = nickname,
                        userWkm = wkm,
                        userWkg = wkg,
                        rewardShopGoodsDetailData = goodsDetailData
                    )

                    // PRODUCT INFORMATION MODULE
                    RewardShopGoodsDetailInformationModule(
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                top = 16.dp,
                                end = 20.dp
                            )
                            .fillMaxWidth(),
                        rewardShopGoodsDetailData = goodsDetailData
                    )

                    // PRODUCT TYPE MODULE
                    RewardShopGoodsTypeModule(
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                top = 20.dp,
                                end = 20.dp
                            )
                            .fillMaxWidth()
                            .height(60.dp),
                        rewardShopGoodsDetailData = goodsDetailData
                    )

                    // Non-lotto items get a thin divider under the type module. Lotto items skip
                    // it because the prize pot module takes that spot.
                    if (goodsDetailData.category != "GAME_LOTTO") {
                        Divider(
                            modifier = Modifier
                                .padding(top = 20.dp),
                            color = color(R.color.wkm_gray_06),
                            thickness = 0.3.dp
                        )
                    }

                    // For lotto items, asks the view model for the pot amount of this item's
                    // externalId. The prize pot module below reads the result from the same view
                    // model, so the request and the display are linked only through the shared
                    // state.
                    if (goodsDetailData.category == "GAME_LOTTO") {
                        model.getRewardShopPrizePotAmount(goodsDetailData.externalId)

                        // Fixed at 128dp with 20dp padding on every side. Its title and the amount
                        // box share that height.
                        RewardShopDetailPrizePotModule(
                            modifier = Modifier
                                .padding(20.dp)
                                .fillMaxWidth()
                                .height(128.dp)
                        )
                    }

                    // The countdown shows only for a positive countDownMillisecond. A value of
                    // zero or less hides the whole block.
                    if (goodsDetailData.countDownMillisecond > 0L) {
                        RewardShopGoodsTimeSaleModule(
                            modifier = Modifier
                                .padding(
                                    start = 20.dp,
                                    top = 8.dp,
                                    end = 20.dp
                                )
                                .fillMaxWidth(),
                            rewardShopGoodsDetailData = goodsDetailData
                        )
                    }

                    // Applicant rows need a non-empty lastApplyUsers list. APPLY items get the
                    // winners row, BUY_NOW items get the purchaser row, and any other purchaseType
                    // shows nothing.
                    if (!goodsDetailData.lastApplyUsers.isNullOrEmpty()) {
                        when (goodsDetailData.purchaseType) {
                            "APPLY" -> {
                                // The route carries goodsId, the gift item name passed through
                                // Uri.encode, and whether saleStatus is ENDED as true or false.
                                // The encoding keeps a name like "Gift Card" as "Gift%20Card", so
                                // spaces or slashes cannot split the route's segments.
                                RewardShopGoodsWinnersListModule(
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp,
                                            top = 16.dp,
                                            end = 20.dp
                                        )
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    rewardShopGoodsDetailData = goodsDetailData,
                                    onClick = {
                                        navController.navigateSingleTopTo(
                                            "${WMDestination.RewardWinnersPurchaserDetailScreen.route}/$goodsId/${Uri.encode(goodsDetailData.giftItemName)}/${goodsDetailData.saleStatus == "ENDED"}"
                                        )
                                    }
                                )
                            }

                            "BUY_NOW" -> {
                                // The non-null assertion on lastApplyUsers holds here because the
                                // enclosing check has already rejected null and empty lists.
                                RewardShopGoodsPurchaseUserListModule(
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp,
                                            top = 16.dp,
                                            end = 20.dp
                                        )
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    lastApplyUserList = goodsDetailData.lastApplyUsers!!,
                                    applyUserCount = goodsDetailData.applyUserCount,
                                    onClick = {
                                        navController.navigateSingleTopTo(WMDestination.RewardPurchaserDetailScreen.route)
                                    }
                                )
                            }

                            else -> {}
                        }
                    }

                    // NECESSARY INFORMATION MODULE
                    BinanceNecessaryInformation(
                        onSignUpClick = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.binance.com/en/gift-card"))
                            )
                        },
                        onAlreadyAccountClick = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.binance.com/en/support"))
                            )
                        }
                    )

                    // STORE DETAIL
                    RewardShopGoodsDetailsModule(
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                top = 16.dp,
                                end = 20.dp
                            )
                            .fillMaxWidth(),
                        rewardShopGoodsDetailData = goodsDetailData
                    )
                }

                // PRODUCT ACTION MODULE
                RewardShopGoodsActionModule(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                )
            }

            // Composed after the main column inside the same CommonBox. It reads the error message
            // from the shared view model, so the screen passes it nothing.
            RewardShopDetailErrorMessage()

            // The sheet gets the detail data and the screen-owned checkbox state. Dismissing hides
            // the sheet and unchecks the box, checking toggles the box, and the action posts the
            // order for this item's externalId, after which success arrives through
            // rewardShopGoodsOrderSuccess.
            RewardShopGoodsOrderConfirm(
                isBottomSheetVisible = rewardShopBottomSheetVisible,
                rewardShopGoodsDetailData = goodsDetailData,
                isOrderCheck = isOrderCheck,
                onDismiss = {
                    model.dismissRewardShopBottomSheet()
                    isOrderCheck = false
                },
                onChecked = { isOrderCheck = !isOrderCheck },
                onAction = { model.postRewardShopGoodsOrder(goodsDetailData.externalId) }
            )
        }

        // Runs on every composition of the loaded branch. The first call flips the wrapper's flag
        // to false, and later calls write the same value, which mutableStateOf does not treat as a
        // change.
        onFirstLoadingListener()
    }
}


// Shows the goods images in a pager, with page indicators and an exit button.
@ExperimentalFoundationApi
@Composable
fun RewardShopGoodsImagesModule(
    modifier: Modifier,
    navController: NavHostController,
    images: List<String>,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {

    // Starts on page 0 with no offset. The page count lambda reads images.size, so the pager
    // follows the current list, and an empty list gives zero pages and no indicator bars.
    val pagerState = rememberPagerState(0, 0f) { images.size }

    // Image count used by the indicator loop. It is the same list the pager pages over, so the
    // bars match the pages one to one.
    val imageSize = images.size

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // The pager is 240dp tall and full width. The page index it hands in is always within 0
        // until images.size, so images[it] stays in range.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            state = pagerState,
        ) {
            val item = images[it]
            RewardShopItemTypeC(modifier = Modifier.fillMaxSize(), imageData = item)
        }

        // Indicator bars sit bottom-centre, 8dp above the pager's bottom edge. Each bar is 72dp
        // wide with 6dp on each side, so three images take 3 × 84 = 252dp of width.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            for (it in 0 until imageSize) {
                // Only the bar whose index equals pagerState.currentPage is solid white; the rest
                // use wm_white_25. For example, with three images on page 1, the middle bar is
                // highlighted.
                val color = if (pagerState.currentPage == it)
                    R.color.wkm_white.color() else R.color.wm_white_25.color()
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .size(72.dp, 2.dp)
                        .background(color)
                )
            }
        }

        // Drawn last in the Box so it sits above the pager at the top-left corner. It pops the
        // back stack, returning to the previous screen.
        ExitButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp),
            onClick = { navController.popBackStack() }
        )
    }
}


/**
 * Shows the user's avatar and nickname on the left, and on the right both balances with an
 * available/unavailable label underneath. The label compares the item's sale price with the
 * balance that matches the item's purchasePriceType.
 */
@Composable
fun RewardShopGoodsDetailUserInformationModule(
    modifier: Modifier,
    userAvatar: String,
    userNickname: String,
    userWkm: String,
    userWkg: String,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // The result is a label and a colour. Only WKM and WKG prices are checked against a balance,
    // and every other price type gets the unavailable pair.
    val availablePair = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> {
            // Both sides are converted to Float before comparing. For example, a sale price of 50
            // against a WKM balance of 120 gives 50 < 120, so the label reads available in dark
            // navy.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkm.toFloat()) {
                Pair(
                    string(R.string.common_available),
                    color(R.color.wkm_dark_navy)
                )
            } else {
                Pair(
                    string(R.string.common_unavailable),
                    color(R.color.wkm_red_06)
                )
            }
        }

        "WKG" -> {
            // Same check as the WKM case, but against the WKG balance, because the item's price
            // type decides which balance counts.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkg.toFloat()) {
                Pair(
                    string(R.string.common_available),
                    color(R.color.wkm_dark_navy)
                )
            } else {
                Pair(
                    string(R.string.common_unavailable),
                    color(R.color.wkm_red_06)
                )
            }
        }

        else -> {
            // Types with no balance shown here, such as SOL or XPLA, fall into this branch and are
            // labelled unavailable in red.
            Pair(
                string(R.string.common_unavailable),
                color(R.color.wkm_red_06)
            )
        }
    }

    // The avatar and nickname are start-aligned. The weighted Spacer takes all leftover width,
    // which pushes the balance column to the end of the 52dp row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //유저 이미지
        IconUnit(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(32.dp),
            imageVector = getAvatar(userAvatar)
        )

        //유저 닉네임
        TextKanit50015(
            modifier = Modifier.padding(start = 4.dp),
            text = userNickname,
            color = color(R.color.wkm_dark_navy)
        )
        Spacer(modifier = Modifier.weight(1f))
        // Stacks the balances row above the availability label. Both are aligned to the column's
        // end so they line up on the right edge.
        Column(
            modifier = Modifier.padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The WKM coin and amount come first, then the WKG coin, set 16dp apart. Each icon
                // is 18dp.
                IconUnit(modifier = Modifier.size(18.dp), painter = painter(R.drawable.ic_coin_wkm))
                TextKanit50015(
                    modifier = Modifier.padding(start = 4.dp),
                    text = userWkm,
                    color = color(R.color.wkm_dark_navy)
                )
                IconUnit(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(18.dp), painter = painter(R.drawable.ic_coin_wkg)
                )
                TextKanit50015(
                    modifier = Modifier.padding(start = 4.dp),
                    text = userWkg,
                    color = color(R.color.wkm_dark_navy)
                )
            }
            // Text and colour come from availablePair, so the label's colour always follows the
            // same branch as its wording.
            TextKanit30012(
                modifier = Modifier.align(Alignment.End),
                text = availablePair.first,
                color = availablePair.second
            )
        }
    }
}


// Lays out the detail information block for a reward shop good:
// its title, subtitle, price icon, discount, sale price and purchase type.
@Composable
fun RewardShopGoodsDetailInformationModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // 상품 가격 유형에 따른 아이콘
    val tokenDrawableId = when (rewardShopGoodsDetailData.purchasePriceType) {
        "SOL" -> R.drawable.ic_coin_sol
        "WKM" -> R.drawable.ic_coin_wkm
        "WKG" -> R.drawable.ic_coin_wkg
        "XPLA" -> R.drawable.ic_coin_xpla
        else -> R.drawable.ic_game_energy
    }
    // 상품 가격 유형에 따른 아이콘
    val tokenPainter: Painter = painterResource(
        id = tokenDrawableId
    )


    // Stacks the title row, the subtitle and a 46dp price row, all start-aligned inside the
    // padding the caller supplies.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 상품명
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextKanit70028(
                modifier = Modifier,
                text = rewardShopGoodsDetailData.title,
                color = color(R.color.wkm_dark_navy)
            )
            // Fills the rest of the title row after the title. The row stays full width without
            // changing where the title sits.
            Spacer(modifier = Modifier.weight(1f))
        }

        // 설명 부분
        TextKanit40014(
            modifier = Modifier,
            text = rewardShopGoodsDetailData.subTitle,
            color = color(R.color.wkm_gray_07),
        )

        // 가격
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The token icon is chosen from purchasePriceType above, and unknown types fall back
            // to the game energy icon.
            IconUnit(
                modifier = Modifier.size(36.dp),
                painter = tokenPainter,
            )
            // The struck-through base price and the discount rate appear only when isDiscount is
            // true. Otherwise the sale price sits right after the icon.
            if (rewardShopGoodsDetailData.isDiscount) {
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            // 가격에 취소선을 그려주기 위함
                            .drawWithContent {
                                // The content is drawn first so the line is painted on top of the
                                // text. The line runs across the full width at half the row's
                                // height. Its strokeWidth of 4f is in pixels, not dp, so it looks
                                // thinner on denser screens.
                                drawContent()
                                drawLine(
                                    color = Color.Black,
                                    start = Offset(0f, size.height / 2),
                                    end = Offset(size.width, size.height / 2),
                                    strokeWidth = 4f
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // removeDecimalZerosToString formats the base price, the same formatting
                        // applied to the sale price below.
                        CommonText(
                            text = rewardShopGoodsDetailData.basePrice.removeDecimalZerosToString(),
                            fontWeight = 600,
                            fontSize = 16,
                            color = colorDarkNavy()
                        )
                        CommonText(
                            modifier = Modifier.padding(start = 4.dp),
                            fontSize = 14,
                            fontWeight = 500,
                            text = string(R.string.common_wkm),
                            color = colorDarkNavy()
                        )
                    }
                    // Centred under the base price. The text is discountRate followed by the
                    // common_sale_percent2 string, so a rate of 20 becomes "20" plus that suffix.
                    CommonText(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 14,
                        fontWeight = 500,
                        text = "${rewardShopGoodsDetailData.discountRate}${string(R.string.common_sale_percent2)}",
                        color = colorRed(6)
                    )
                }
            }
            // fillMaxHeight stretches the sale price to the 46dp row height. It is the largest
            // text in the block.
            TextKanit60030(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(),
                text = rewardShopGoodsDetailData.salePrice.removeDecimalZerosToString(),
                color = color(R.color.wkm_dark_navy))
            // Shows purchasePriceType as raw text, such as WKM. The 4dp top padding offsets it
            // downward relative to the larger price text.
            TextKanit30016(
                modifier = Modifier
                    .padding(
                        start = 4.dp, top = 4.dp
                    ),
                text = rewardShopGoodsDetailData.purchasePriceType,
                color = color(R.color.wkm_dark_navy),
            )
        }
    }
}


// This part of the file holds the composable that lays out the goods type section
// of a reward shop item: the product label, the item icon and name, and the purchase type.
@Composable
fun RewardShopGoodsTypeModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {
    // Left column, Spacer, right column, Spacer. The two weighted spacers split the leftover width
    // equally. In a 320dp row with a 120dp left column and a 100dp right column, each spacer gets
    // 50dp, so the right column starts at 170dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left item type
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Grey caption above the item. The matching caption in the right column labels the
            // purchase type.
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_product),
                color = color(R.color.wkm_gray_06),
            )
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Lotto items show a trophy icon and a fixed prize-pot label. Every other category
                // loads its own icon and shows giftItemName.
                if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
                    IconUnit(
                        modifier = Modifier.size(40.dp),
                        imageVector = vector(R.drawable.ic_gold_trophy),
                    )
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.reward_shop_prize_pot_winnings),
                        color = color(R.color.wkm_gray_08),
                    )
                } else {
                    // Holds the composition's context for building the image request. The variable
                    // is only a Context, whatever its name suggests.
                    val coil = LocalContext.current
                    // Coil loads giftItemIcon. The logo serves as placeholder while loading and as
                    // fallback on error, and crossfade blends the loaded image in. The icon is
                    // clipped to a 40dp square with 5dp corners.
                    AsyncImage(
                        model = ImageRequest.Builder(coil)
                            .data(
                                rewardShopGoodsDetailData.giftItemIcon,
                            )
                            .placeholder(R.drawable.ic_wkm_logo)
                            .error(R.drawable.ic_wkm_logo)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(5.dp)), // Rounded corners for the icon
                        contentScale = ContentScale.Fit
                    )
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = rewardShopGoodsDetailData.giftItemName,
                        color = color(R.color.wkm_gray_08),
                    )
                }
            }
        }

        // First of the two equal spacers that centre the purchase-type column in the width left
        // after the item column.
        Spacer(modifier = Modifier.weight(1f))

        // Right Goods Purchase Type
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_purchase_type),
                color = color(R.color.wkm_gray_06),
            )
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // APPLY and GAME_LOTTO_APPLY share the raffle icon. BUY_NOW and any unknown type
                // show the reward icon.
                val iconImg = when (rewardShopGoodsDetailData.purchaseType) {
                    "BUY_NOW" -> vector(R.drawable.ic_symbol_reward)
                    "APPLY" -> vector(R.drawable.ic_symbol_raffle)
                    "GAME_LOTTO_APPLY" -> vector(R.drawable.ic_symbol_raffle)
                    else -> vector(R.drawable.ic_symbol_reward)
                }
                // Parallel to the icon mapping: each known type has its own label, and unknown
                // types reuse the buy-now label.
                val text = when (rewardShopGoodsDetailData.purchaseType) {
                    "BUY_NOW" -> string(R.string.reward_shop_purchase_type_buy_now)
                    "APPLY" -> string(R.string.reward_shop_purchase_type_apply)
                    "GAME_LOTTO_APPLY" -> string(R.string.reward_shop_purchase_type_game_lotto_apply)
                    else -> string(R.string.reward_shop_purchase_type_buy_now)
                }

                IconUnit(
                    modifier = Modifier.size(36.dp),
                    imageVector = iconImg,
                )
                TextKanit40016(
                    modifier = Modifier.padding(start = 8.dp),
                    text = text,
                    color = color(R.color.wkm_gray_08))
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}


// Time-sale module: a title line, then a row of four boxes showing days, hours,
// minutes and seconds, each with a progress ring and a value with its unit.
@Composable
fun RewardShopGoodsTimeSaleModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    model: RewardShopViewModel = viewModel()
) {
    // All eight values are read from the view model as a display value and a progress value for
    // each unit. This module does no time arithmetic, and the rings and numbers change only when
    // those flows emit.
    val countDownTimerDays by model.countDownTimerDays.collectAsState()
    val countDownTimerDaysProgress by model.countDownTimerDaysProgress.collectAsState()
    val countDownTimerHrs by model.countDownTimerHrs.collectAsState()
    val countDownTimerHrsProgress by model.countDownTimerHrsProgress.collectAsState()
    val countDownTimerMins by model.countDownTimerMins.collectAsState()
    val countDownTimerMinsProgress by model.countDownTimerMinsProgress.collectAsState()
    val countDownTimerSecs by model.countDownTimerSecs.collectAsState()
    val countDownTimerSecsProgress by model.countDownTimerSecsProgress.collectAsState()

    // COUNT_DOWN items show the title for a sale that has not started. Every other status gets the
    // sale-ending title.
    val titleText = if (rewardShopGoodsDetailData.saleStatus == "COUNT_DOWN") {
        string(id = R.string.reward_shop_goods_time_sale_start_title)
    } else {
        string(id = R.string.reward_shop_goods_time_sale_end_title)
    }

    // Kept as a Float and converted with .dp in each box. Four 68dp boxes give a 272dp row inside
    // its 72dp height.
    val timerBoxSize = 68f

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextKanit40012(
            modifier = Modifier,
            text = titleText,
            color = color(id = R.color.wkm_gray_06),
        )

        // Four equal boxes, centred with no spacing between them: days, hours, minutes and seconds
        // from left to right.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(72.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Days box. The ring fills the 68dp box and the value-and-unit column is centred on
            // top of it.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The ring is declared before the text column, so it is drawn underneath it. It
                // fills the whole box, with the grey pair passed as color0/color1 and the
                // yellow pair as color2/color3.
                CircleProgress(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color0 = color(id = R.color.wkm_gray_deact),
                    color1 = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    color3 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerDaysProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The value is 20dp tall and the unit label 16dp, so the centred stack is 36dp
                    // inside the 68dp ring.
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerDays,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_days),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }

            // Hours box. Same structure as the days box, fed by the hours value and progress.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircleProgress(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color0 = color(id = R.color.wkm_gray_deact),
                    color1 = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    color3 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerHrsProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerHrs,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_hrs),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }

            // Minutes box. Same structure, fed by the minutes value and progress.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircleProgress(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color0 = color(id = R.color.wkm_gray_deact),
                    color1 = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    color3 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerMinsProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerMins,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_mins),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }

            // Seconds box. Same structure, fed by the seconds value and progress.
            Box(
                modifier = Modifier.size(timerBoxSize.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircleProgress(
                    modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(),
                    color0 = color(id = R.color.wkm_gray_deact),
                    color1 = color(id = R.color.wkm_gray_deact),
                    color2 = color(id = R.color.wkm_yellow_01),
                    color3 = color(id = R.color.wkm_yellow_01),
                    progress = countDownTimerSecsProgress,
                )

                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    TextKanit50018(
                        modifier = Modifier.height(20.dp),
                        text = countDownTimerSecs,
                        color = color(id = R.color.wm_363636),
                    )
                    TextKanit30011(
                        modifier = Modifier.height(16.dp),
                        text = string(id = R.string.common_secs),
                        color = color(id = R.color.wm_363636),
                    )
                }
            }
        }
    }
}


/**
 * Purchaser row for BUY_NOW items: up to five overlapping avatars, the applicant count in a
 * formatted sentence, and a right arrow. The whole row is one click target.
 */
@Composable
fun RewardShopGoodsPurchaseUserListModule(
    modifier: Modifier,
    lastApplyUserList: List<RewardShopGoodsDetailLastApplyUser>,
    applyUserCount: Int,
    onClick: () -> Unit
) {
    // 최대 5개만 표시
    val displayCount = if (lastApplyUserList.size < 5) lastApplyUserList.size else 5

    // The Box fills the caller's 56dp-tall area. The row is centred in it, so only the row itself
    // is clickable, not the empty space around it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // easyClick sits on the row, so tapping an avatar, the text or the arrow all run the same
        // onClick.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.Center)
                .easyClick{
                    onClick()
                }
        ) {
            // 겹쳐진 사용자 목록
                Box(
                    contentAlignment = Alignment.TopStart
                ){
                    // Each 32dp avatar is shifted by 16dp × index, so every avatar covers the
                    // right half of the one before it. Later ones draw on top because a Box draws
                    // its children in order. A null profileImage is passed to getAvatar as "0".
                    repeat(displayCount){ index ->
                        IconUnit(
                            modifier = Modifier
                                .padding(start = (index*16).dp)
                                .size(32.dp),
                            imageVector = getAvatar(lastApplyUserList[index].profileImage ?: "0")
                        )
                    }
                }

            // 신청자 수 표시
                TextKanit40014(
                    modifier = Modifier.padding(start = 8.dp),
                    text = String.format(string(R.string.reward_shop_last_apply_users_contents),applyUserCount.comma()),
                    color = color(R.color.wkm_blue))

            // Blue right arrow marking the row as a link to the purchaser detail screen.
            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                imageVector = vector(R.drawable.ic_arrow_right_blue)
            )
        }
    }
}


/**
 * 당첨자 목록 유도 모듈
 * */
@Composable
fun RewardShopGoodsWinnersListModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    onClick: () -> Unit,
) = Box(modifier = modifier) {
    // A null list becomes an empty one, so the avatar loop draws nothing and the text still
    // appears.
    val lastApplyUsers = rewardShopGoodsDetailData.lastApplyUsers ?: listOf()
    // Caps the avatars at five: eight users give 5 avatars, three users give 3.
    val showProfileImages = if (lastApplyUsers.size < 5) lastApplyUsers.size else 5
    
    Row(modifier = Modifier.align(Alignment.Center)
        .easyClick(onClick = onClick)
        , horizontalArrangement = Arrangement.Start
        , verticalAlignment = Alignment.CenterVertically) {
        Box() {
            
            // Same overlapping layout as the purchaser row: a 16dp step for each position on 32dp
            // avatars.
            repeat(showProfileImages) {position ->
                IconUnit(modifier = Modifier.padding(start = (16*position).dp).size(32.dp),
                    imageVector = getAvatar(lastApplyUsers[position].profileImage ?: "0")
                )
            }
        }
        // Until the sale has ended, the text includes the comma-formatted applicant count. After
        // ENDED, a fixed winners-and-purchasers sentence replaces it.
        if (rewardShopGoodsDetailData.saleStatus != "ENDED") {
            TextKanit40014(modifier = Modifier.padding(start = 8.dp),
                text = String.format(string(R.string.reward_shop_winners_contents),
                    rewardShopGoodsDetailData.applyUserCount.comma()),
                color = color(R.color.wkm_blue))
        } else {
            TextKanit40014(modifier = Modifier.padding(start = 8.dp),
                text = string(R.string.reward_shop_winners_and_purchaser_contents),
                color = color(R.color.wkm_blue))
        }
        IconUnit(modifier = Modifier.padding(start = 8.dp).size(18.dp),
            imageVector = vector(R.drawable.ic_arrow_right_blue)
        )
    }
}


// Sign-up information block: title, description and the two tappable links
// for signing up and for an existing account.
@Composable
fun BinanceNecessaryInformation(
    onSignUpClick: () -> Unit,
    onAlreadyAccountClick: () -> Unit
) {
    // Float spacing values turned into dp where used. buttonStartPadding serves both as the top
    // padding of each link row and as the start padding of each link icon.
    val horizontal = 20f
    val top = 4f
    val buttonStartPadding = 8f
    Column(
        modifier = Modifier
            .padding(start = horizontal.dp, top = 24.dp, end = horizontal.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bold 18sp title above a light 13sp grey description.
        CommonText(
            text = string(R.string.binance_necessary_information_title),
            fontSize = 18,
            color = colorDarkNavy(),
            fontWeight = 700
        )
        CommonText(
            modifier = Modifier
                .padding(top = top.dp),
            text = string(R.string.binance_necessary_information_contents),
            fontSize = 13,
            color = colorGray(7),
            fontWeight = 300
        )

        // The click is on the whole row, so the text and the external-link icon both open the
        // sign-up page.
        Row(
            modifier = Modifier
                .padding(top = buttonStartPadding.dp)
                .easyClick(onClick = onSignUpClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonText(
                modifier = Modifier
                    .padding(top = top.dp),
                text = string(R.string.binance_sign_up_link),
                fontSize = 13,
                color = color(R.color.wkm_blue),
                fontWeight = 500
            )
            CommonIcon(
                modifier = Modifier.padding(start = buttonStartPadding.dp),
                imageVector = vector(R.drawable.ic_explorer_blue)
            )
        }

        // Same layout as the sign-up row, but it runs onAlreadyAccountClick.
        Row(
            modifier = Modifier
                .padding(top = buttonStartPadding.dp)
                .easyClick(onClick = onAlreadyAccountClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonText(
                modifier = Modifier
                    .padding(top = top.dp),
                text = string(R.string.binance_already_account_link),
                fontSize = 13,
                color = color(R.color.wkm_blue),
                fontWeight = 500
            )
            CommonIcon(
                modifier = Modifier.padding(start = buttonStartPadding.dp),
                imageVector = vector(R.drawable.ic_explorer_blue)
            )
        }
    }
}


/**
 * Draws the reward shop goods detail module: the title, the sale dates, the
 * website link, the partner line, the description, and an expandable section
 * with the product notes, the available countries and the notice list.
 */
@Composable
fun RewardShopGoodsDetailsModule(modifier: Modifier, rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto) {
    // Context used for the homepage intent and for loading the kanit_light font into the TextView.
    val context = LocalContext.current

    // A single TextView is created and remembered for the lifetime of this composable.
    // AndroidView's factory returns it, so recompositions reuse the same view and do not build a
    // new one.
    val tvDescription = remember { TextView(context) }
    // Starts expanded. Plain remember means the state resets to expanded if the module leaves the
    // composition and comes back.
    var isExpanded by remember { mutableStateOf(true) }

    // Expanded shows the view-less text with an up arrow; collapsed shows view-more with a down
    // arrow.
    val bottomBarText = string(if (isExpanded) R.string.common_view_less else R.string.common_view_more)
    val bottomBarIcon = vector(if (isExpanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue)

    // Seven fixed notice strings that appear under the notice title whenever the section is
    // expanded, whatever the item.
    val detailNotice = listOf(
        string(R.string.reward_shop_detail_notice_contents_1),
        string(R.string.reward_shop_detail_notice_contents_2),
        string(R.string.reward_shop_detail_notice_contents_3),
        string(R.string.reward_shop_detail_notice_contents_4),
        string(R.string.reward_shop_detail_notice_contents_5),
        string(R.string.reward_shop_detail_notice_contents_6),
        string(R.string.reward_shop_detail_notice_contents_7)
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section title, always shown. Every block below it is conditional except the partner line
        // and the toggle bar.
        TextKanit70020(modifier = Modifier, text = string(R.string.reward_shop_goods_details_title), color = color(R.color.wkm_dark_navy))

        // The sale period appears only when the countdown is positive and at least one of the two
        // dates is non-empty. It is printed as "start - end".
        if (rewardShopGoodsDetailData.countDownMillisecond > 0) {
            if (!rewardShopGoodsDetailData.startSaleDate.isNullOrEmpty() || !rewardShopGoodsDetailData.endSaleDate.isNullOrEmpty()) {
                TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_time_sale_end_title), color = color(R.color.wkm_gray_08))
                TextKanit30013(modifier = Modifier.padding(top = 4.dp), text = "${rewardShopGoodsDetailData.startSaleDate} - ${rewardShopGoodsDetailData.endSaleDate}", color = color(R.color.wkm_gray_07))
            }
        }

        // Shown only when brandHomepage is non-empty. The click handler repeats the check before
        // firing an ACTION_VIEW intent with the parsed URI.
        if (!rewardShopGoodsDetailData.brandHomepage.isNullOrEmpty()) {
            TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_website_title), color = color(R.color.wkm_gray_08))
            TextKanit30013(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .easyClick {
                        if (!rewardShopGoodsDetailData.brandHomepage.isNullOrEmpty()) {
                            context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(rewardShopGoodsDetailData.brandHomepage) })
                        }
                    },
                text = rewardShopGoodsDetailData.brandHomepage.toString(),
                color = color(R.color.wkm_blue)
            )
        }

        // The partner line with its logo is shown for every item, with no condition.
        Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            CommonText(text = string(R.string.binance_partnered_with), fontSize = 14, color = colorGray(8), fontWeight = 500)
            CommonIcon(modifier = Modifier.padding(start = 8.dp), painter = painter(R.drawable.img_binance_logo))
        }

        // The description is shown only when it is non-empty, and it is drawn by a platform
        // TextView so its web URLs can be tapped.
        if (!rewardShopGoodsDetailData.description.isNullOrEmpty()) {
            TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_about_this_item_title), color = color(R.color.wkm_gray_08))
            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // update runs after the view is created and again when the state it reads changes.
                // The two-character sequence backslash-n is replaced with a real newline, so
                // "A\\nB" shows as two lines. Text is set before addLinks because addLinks marks
                // up the text already in the view; setting text afterwards would drop the link
                // spans.
                AndroidView(
                    factory = { tvDescription },
                    update = { textView ->
                        textView.text = rewardShopGoodsDetailData.description.replace("\\n", "\n")
                        textView.textSize = 13f
                        textView.typeface = ResourcesCompat.getFont(context, R.font.kanit_light)
                        textView.setTextColor(LanmeMexApp.color(R.color.wkm_gray_07))
                        LinkifyCompat.addLinks(textView, Linkify.WEB_URLS)
                        textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                )
            }
        }

        // Everything in this column collapses together when the toggle bar sets isExpanded to
        // false.
        if (isExpanded) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (!rewardShopGoodsDetailData.productNotes.isNullOrEmpty()) {
                    TextKanit50014(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_product_features_title), color = color(R.color.wkm_gray_08))
                    for (d in rewardShopGoodsDetailData.productNotes) {
                        TextKanit30011Italic(modifier = Modifier.padding(top = 4.dp), text = "\u2219 $d", color = color(R.color.wkm_gray_07))
                    }
                }

                // The countries text gets the same backslash-n to newline replacement as the
                // description.
                if (!rewardShopGoodsDetailData.countriesAvailable.isNullOrEmpty()) {
                    TextKanit50015(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_countries_available_title), color = color(R.color.wkm_gray_08))
                    TextKanit30013(
                        modifier = Modifier.padding(top = 4.dp),
                        text = rewardShopGoodsDetailData.countriesAvailable.replace("\\n", "\n"),
                        color = color(R.color.wkm_gray_07)
                    )
                }

                // The notice title and its seven fixed lines appear whenever the section is
                // expanded, whatever the item data.
                TextKanit50013(modifier = Modifier.padding(top = 16.dp), text = string(R.string.reward_shop_goods_notice_title), color = color(R.color.wkm_gray_08))
                for (d in detailNotice) {
                    TextKanit30011Italic(modifier = Modifier.padding(top = 4.dp), text = "\u2219 $d", color = color(R.color.wkm_gray_07))
                }
            }
        }

        // A full-width 20dp bar below the section. Tapping anywhere on it flips isExpanded, which
        // also switches its own text and arrow.
        Row(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(20.dp)
                .easyClick {
                    isExpanded = !isExpanded
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextKanit40013(modifier = Modifier, text = bottomBarText, color = color(R.color.wkm_blue))
            IconUnit(modifier = Modifier
                .padding(start = 4.dp)
                .size(16.dp), imageVector = bottomBarIcon)
        }
    }
}


// The reward shop goods action button, plus two small helpers that read and write a Boolean state.
@Composable
fun RewardShopGoodsActionModule(
    modifier: Modifier,
    model: RewardShopViewModel = viewModel(),
) {
    // Reads the detail from the view model itself rather than from a parameter. It sees the same
    // data as the screen only when both resolve the same view model instance.
    val rewardShopGoodsDetailData by model.rewardShopGoodsDetailData.collectAsState()
    // Maps saleStatus to the base label. COUNT_DOWN and READY share the coming label, and an
    // unknown status gives an empty label.
    val actionDisplay = when (rewardShopGoodsDetailData.saleStatus) {
        "ON_SALE" -> string(R.string.common_buy_now)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "COUNT_DOWN" -> string(R.string.common_coming)
        "READY" -> string(R.string.common_coming)
        "ENDED" -> string(R.string.common_ended)
        else -> ""
    }
    // The base label and the enabled state are both mutable, because the overrides below can
    // replace the label and disable the button.
    var actionBtnTitle = actionDisplay
    // The button starts enabled only for ON_SALE. Every other status leaves it disabled, whatever
    // the overrides do.
    var actionBtnEnabled = rewardShopGoodsDetailData.saleStatus == "ON_SALE"
    // Only goods that are on sale get a more specific label
    if (actionBtnTitle == string(R.string.common_buy_now)) {
        // The overrides run in order and the last match wins: APPLY gives the raffle text,
        // GAME_LOTTO the ticket text, zero available quantity the can't-buy-more text, and
        // insufficient balance the coin-lack text. A lotto item with too little balance ends on
        // coin-lack and disabled.
        if (rewardShopGoodsDetailData.purchaseType == "APPLY") {
            actionBtnTitle = string(R.string.reward_shop_goods_enter_the_raffle)
        }
        if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
            actionBtnTitle = string(R.string.common_buy_ticket)
        }
        // A quantity of exactly zero disables the button. Any other value leaves it as set above.
        if (rewardShopGoodsDetailData.availablePurchaseQuantity == 0) {
            actionBtnTitle = string(R.string.reward_shop_cant_buy_more)
            actionBtnEnabled = false
        }
        if (rewardShopGoodsDetailData.insufficientBalance) {
            actionBtnTitle = string(R.string.common_coin_lack)
            actionBtnEnabled = false
        }
    }

    // Elevated surface with rounded top corners that forms the bottom bar. It takes the caller's
    // full width and 88dp height.
    Surface(
        modifier = modifier,
        elevation = 10.dp,
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        color = color(R.color.wkm_gray_01)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The click only asks the view model to show the order sheet. The actual order is
            // posted later from that sheet's confirm button.
            YellowButton22050(
                Modifier.align(Alignment.Center),
                actionBtnEnabled,
                actionBtnTitle,
            ) {
                model.showRewardShopBottomSheet()
            }
        }
    }
}



private fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value
private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) { state.value = value }


/**
 * Order confirmation sheet: the item icon, title and price, caution texts, a checkbox owned by the
 * caller, and a confirm button that only works once the box is checked. Visibility, checked state
 * and all three actions are supplied by the caller.
 */
@Composable
fun RewardShopGoodsOrderConfirm(
    isBottomSheetVisible: Boolean,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    isOrderCheck: Boolean,
    onDismiss: () -> Unit,
    onChecked: () -> Unit,
    onAction: () -> Unit,
) {
    // Same price-type icon mapping as the detail information block, with game energy for unknown
    // types.
    val purchasePriceTypeResource = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKG" -> painterResource(R.drawable.ic_coin_wkg)
        "WKM" -> painterResource(R.drawable.ic_coin_wkm)
        "SOL" -> painterResource(R.drawable.ic_coin_sol)
        "XPLA" -> painterResource(R.drawable.ic_coin_xpla)
        else -> painterResource(R.drawable.ic_game_energy)
    }

    // Checked or unchecked icon, driven only by the caller's isOrderCheck.
    val orderCheckIcon = if (isOrderCheck) vector(R.drawable.ic_checked)
    else vector(R.drawable.ic_unchecked)

    // Status label for the confirm button. Unlike the bottom bar, COUNT_DOWN here reads for-sale
    // rather than coming, and unknown statuses give an empty label.
    val buttonComments = when (rewardShopGoodsDetailData.saleStatus) {
        "ON_SALE" -> string(R.string.common_buy_now)
        "COUNT_DOWN" -> string(R.string.common_for_sale)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        "READY" -> string(R.string.common_coming)
        else -> ""
    }

    // GAME_LOTTO items always get the raffle text on this button, whatever their sale status.
    val buttonCommentsBySo = if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
        string(R.string.reward_shop_goods_enter_the_raffle)
    } else { buttonComments }


    // CustomBottomSheet handles showing and hiding from isBottomSheetVisible and routes its own
    // dismissal to onDismiss.
    CustomBottomSheet(
        isVisible = isBottomSheetVisible,
        onDismiss = onDismiss,
    ) {
        // The sheet content has a fixed 642dp height, clipped to 20dp top corners on a gray
        // background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(642.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(color(R.color.wkm_gray_01)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxSize()
            ) {
                // The size 120.dp*2/3 evaluates to 80dp. FillBounds stretches the icon to that
                // square whatever its aspect ratio, and the logo covers loading and errors.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(rewardShopGoodsDetailData.giftItemIcon)
                        .placeholder(R.drawable.ic_wkm_logo)
                        .error(R.drawable.ic_wkm_logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 34.dp)
                        .size(120.dp*2/3),
                    contentScale = ContentScale.FillBounds
                )

                TextKanit70025(
                    text = rewardShopGoodsDetailData.title,
                    color = color(R.color.wkm_dark_navy),
                    modifier = Modifier
                        .padding(top = 24.dp)
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(top = 24.dp)
                ) {
                    IconUnit(
                        painter = purchasePriceTypeResource,
                        modifier = Modifier.size(34.dp)
                    )
                    // Sale price formatted the same way as on the detail block, followed by the
                    // price type code.
                    TextKanit60035(
                        text = rewardShopGoodsDetailData.salePrice.removeDecimalZerosToString(),
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier
                            .padding(start = 8.dp)
                    )
                    TextKanit30020(
                        text = rewardShopGoodsDetailData.purchasePriceType,
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp)
                    )
                }

                TextKanit70016(
                    text = string(R.string.reward_shop_goods_caution_title),
                    color = color(R.color.wkm_dark_navy),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp)
                        .fillMaxWidth()
                )

                // The first two cautions are red, bold and marked with an error icon. The icon is
                // top-aligned so it stays on the first line when the text wraps.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()
                ) {
                    CommonIcon(
                        modifier = Modifier,
                        imageVector = vector(R.drawable.ic_error2)
                    )
                    CommonText(
                        text = string(R.string.binance_buy_caution_1),
                        fontSize = 12,
                        color = colorRed(6),
                        fontWeight = 600,
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()
                ) {
                    CommonIcon(
                        modifier = Modifier,
                        imageVector = vector(R.drawable.ic_error2)
                    )
                    CommonText(
                        text = string(R.string.binance_buy_caution_2),
                        fontSize = 12,
                        color = colorRed(6),
                        fontWeight = 600,
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

                // Grey bulleted caution lines follow. Each row puts the common_bullet text in
                // front of its caution string.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()

                ) {
                    TextKanit40012(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                    )
                    TextKanit40012(
                        text = string(R.string.reward_shop_goods_caution_contents_1),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()

                ) {
                    TextKanit40012(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                    )
                    TextKanit40012(
                        text = string(R.string.reward_shop_goods_caution_contents_2),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                        .fillMaxWidth()

                ) {
                    // The third bullet is held to 12dp height with centred text, because this row
                    // is top-aligned, unlike the two before it.
                    TextKanit40012(
                        text = string(R.string.common_bullet),
                        color = color(R.color.wkm_gray_07),
                        align = TextAlign.Center,
                        modifier = Modifier
                            .height(12.dp)
                    )
                    TextKanit40012(
                        text = string(R.string.reward_shop_goods_caution_contents_3),
                        color = color(R.color.wkm_gray_07),
                        modifier = Modifier
                            .padding(start = 4.dp)
                    )
                }

                // Tapping anywhere in the row calls onChecked. The box state lives in the caller,
                // so the icon changes only after the caller's state flips.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 18.dp)
                        .fillMaxWidth()
                        .easyClick { onChecked() }
                ) {
                    IconUnit(imageVector = orderCheckIcon)
                    TextKanit40013(
                        text = string(R.string.reward_shop_goods_checked_contents),
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier
                            .padding(start = 8.dp)
                    )
                }

                // Weighted spacers with fill set to false flank the button inside the fixed-height
                // column.
                Spacer(Modifier.weight(1f, false))
                // Enabled only while the box is checked. Tapping runs onAction, which in this
                // screen posts the order.
                YellowButton22050(
                    modifier = Modifier,
                    isEnabled = isOrderCheck,
                    buttonText = buttonCommentsBySo,
                ) {
                    onAction()
                }
                Spacer(Modifier.weight(1f, false))
            }

            // The close icon is aligned to the top-end corner above the column and calls the same
            // onDismiss as the sheet itself.
            IconUnit(
                imageVector = vector(R.drawable.ic_close_yellow),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 22.dp,
                        end = 24.dp
                    )
                    .size(22.dp)
                    .easyClick {
                        onDismiss()
                    }
            )
        }
    }
}


/*
 * Dialog shown when a reward shop goods order completes. Dismiss requests are ignored;
 * the dialog is closed through the left or right action.
 */
@Composable
fun RewardShopGoodsOrderCompleteDialog(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit
) {
    // With an empty onDismissRequest, back presses and outside taps do nothing, so the caller's
    // flag stays set until a button resets it.
    Dialog(
        onDismissRequest = {},
    ) {
        // White box of 288 × 376dp holding the dialog's content.
        BoxBackground(
            modifier = Modifier.size(width = 288.dp, height = 376.dp),
            color = color(R.color.wkm_white)
        ) {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                // Builds the content object from both callbacks and calls invoke on it within the
                // BoxWithConstraints scope, which draws the dialog body.
                with(RewardShopGoodsOrderCompleteBoxContent(onLeftClick = onLeftClick, onRightClick = onRightClick)) { invoke() }
            }
        }
    }
}


// Shows the jackpot title and the current prize pot amount with its coin icon.
@Composable
fun RewardShopDetailPrizePotModule(
    modifier: Modifier = Modifier,
    model: RewardShopViewModel = viewModel(),
) {
    // The amount string fetched by the screen's request for this item's externalId. It shows
    // whatever the flow currently holds, including before any reply has arrived.
    val rewardShopPrizePotAmount by model.rewardShopPrizePotAmount.collectAsState()
    BoxBackground(
        modifier = modifier,
        color = color(R.color.wkm_yellow_01),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Title at the top of the yellow box. The white amount box below takes the rest of the
            // height.
            TextKanit60016(
                modifier = Modifier.padding(top = 2.dp),
                text = string(R.string.reward_shop_prize_pot_jackpot_title),
                color = color(R.color.wkm_dark_navy),
            )
            // weight(1f) makes the white box fill whatever height the caller's modifier leaves
            // below the title, minus 14dp of vertical padding.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(color(R.color.wkm_white)),
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 4.dp)
                        .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconUnit(
                        imageVector = vector(R.drawable.ic_coins),
                    )
                    TextKanit70040(
                        modifier = Modifier.padding(start = 8.dp),
                        text = rewardShopPrizePotAmount,
                        color = color(R.color.wkm_yellow_01),
                    )
                    // The unit is aligned to the bottom of the 60dp row with 10dp padding, so it
                    // rests near the baseline of the larger amount instead of being centred.
                    TextKanit40015(
                        modifier = Modifier.align(Alignment.Bottom).padding(start = 4.dp, bottom = 10.dp),
                        text = string(R.string.common_wkm),
                        color = color(R.color.wkm_dark_navy),
                    )
                }
            }
        }
    }
}


/**
 * Red error banner for the reward shop. It reads the message from the shared view model, and the
 * text itself is drawn by RewardShopErrorText.
 */
@Composable
fun RewardShopDetailErrorMessage(
    model: RewardShopViewModel = viewModel(),
) {
    val rewardShopErrorMessage by model.rewardShopErrorMessage.collectAsState()

    // Shown only while there is an error message to display
    DropDownAnimated(
        isVisible = rewardShopErrorMessage.isNotEmpty()
    ) {
        // A 62dp red box inset 16dp on each side, shown through DropDownAnimated's visibility
        // animation.
        BoxBackground(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(62.dp),
            color = color(R.color.wkm_red_02),
        ) {
            RewardShopErrorText(rewardShopErrorMessage)
        }
    }
}


// Banner telling the user that a Binance account is required.
@Composable
fun BinanceAccountRequired(
    onBinanceGuide: () -> Unit,
) {
    // A 76dp full-width banner: a stretched gradient image behind a centred column of text, with
    // an arrow icon at the end.
    Box(modifier = Modifier.fillMaxWidth().height(76.dp), contentAlignment = Alignment.TopStart) {
        // FillBounds stretches the gradient to the banner's exact size, ignoring its aspect ratio.
        CommonImage(
            Modifier.fillMaxSize(),
            painter(R.drawable.img_black_gradient_background),
            ContentScale.FillBounds
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Logo followed by the account-required text on one centred line.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonIcon(
                        Modifier,
                        painter(R.drawable.img_binance_logo)
                    )
                    CommonText(
                        Modifier.padding(start = 8.dp),
                        string(R.string.binance_account_required),
                        fontSize = 16,
                        color = colorWhite(),
                        fontWeight = 400
                    )
                }
                // Only this underlined line runs onBinanceGuide. The rest of the banner, including
                // the arrow, does not react to taps.
                CommonText(
                    Modifier.padding(top = 4.dp).easyClick(onClick = onBinanceGuide),
                    string(R.string.binance_account_required_click_here),
                    fontSize = 20,
                    color = colorWhite(),
                    fontWeight = 600,
                    textDecoration = TextDecoration.Underline
                )
            }
            // The arrow is centred vertically at the end with 14dp padding, outside the centred
            // column.
            CommonIcon(
                Modifier.align(Alignment.CenterEnd).padding(end = 14.dp),
                vector(R.drawable.ic_right_gray_arrow),
            )
        }
    }
}
