/*
 * Builds the reward shop goods detail screen in Compose from one shared RewardShopViewModel, which
 * each section either receives as a parameter or resolves again through viewModel(). The wrapper
 * keeps a saveable first-loading flag. The lifecycle composable passes that flag with the goods id
 * to getRewardShopGoodsDetail on each ON_RESUME. The screen clears the flag once loaded content is
 * composed. Loaded detail data flows down as a RewardShopGoodsDetailDataDto into the image pager,
 * price, type, time-sale, applicant-list and description sections. The fixed action bar and the
 * order-confirm bottom sheet drive ordering through the view model, and the completion dialog
 * resets the order-success flag.
 */
package com.lanmemex.app.main.tabRewardShop

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.EmailAuthActivity
import com.lanmemex.app.main.ShowEmailAuthRequestDialog
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.color
import com.lanmemex.app.util.whiteBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Alignment
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.RewardShopItemTypeC
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.Color
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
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
import androidx.compose.runtime.getValue
import com.lanmemex.app.main.components.TextKanit30011
import com.lanmemex.app.main.components.TextKanit30013
import com.lanmemex.app.main.components.TextKanit40012
import com.lanmemex.app.main.components.TextKanit50018
import com.lanmemex.app.main.components.WkmImageByUrl
import com.lanmemex.app.widget.CircleProgress
import com.lanmemex.app.api.reponse.RewardShopGoodsDetailLastApplyUser
import com.lanmemex.app.main.components.ButtonBaseGradient
import com.lanmemex.app.main.components.WkmTextStyle
import com.lanmemex.app.util.comma
import com.lanmemex.app.util.easyClick
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.runtime.setValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.util.LinkifyCompat
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.TextKanit30011Italic
import com.lanmemex.app.main.components.TextKanit50013
import com.lanmemex.app.main.components.TextKanit50014
import com.lanmemex.app.main.components.TextKanit70020
import androidx.compose.material.Surface
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.TextKanit30020
import com.lanmemex.app.main.components.TextKanit60035
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.TextKanit70025
import androidx.compose.foundation.clickable
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.main.components.BoxBackground
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextOverflow
import com.lanmemex.app.main.components.DropDownAnimated
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.main.components.TextKanit40015
import com.lanmemex.app.main.components.TextKanit40016
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.main.components.TextKanit70040

// Main goods detail screen: collects the view model state and lays out the detail
// sections inside the scrolling column, with the action bar, error message and order confirm.
@Composable
fun RewardShopGoodsDetailScreen(
    navController: NavHostController,
    goodsId: String,
    onFirstLoadingListener: () -> Unit,
    model: RewardShopViewModel = viewModel(),
) {
    // The scroll state belongs to the inner weighted column only, so the action module below it
    // stays pinned while the detail sections scroll.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // Each collectAsState subscribes this composable to a view model flow, so any change to
    // loading flags, detail data, user balances or sheet visibility recomposes the whole screen
    // with the new values.
    val isLoading = model.isLoading.collectAsState()
    val isDialogLoading = model.isDialogLoading().collectAsState()
    val rewardShopGoodsDetailData = model.rewardShopGoodsDetailData.collectAsState()
    val orderSuccess = model.rewardShopGoodsOrderSuccess.collectAsState()
    val avatar = model.userAvatar.collectAsState()
    val nickname = model.userNickname.collectAsState()
    val wkm = model.userWkm.collectAsState()
    val wkg = model.userWkg.collectAsState()
    val bottomSheetVisible = model.rewardShopBottomSheetVisible.collectAsState()
    // A plain remember holds whether the order agreement box in the confirm sheet is ticked. It is
    // not saveable, so it starts false again after a configuration change. It is also forced back
    // to false when an order succeeds.
    val orderCheck = remember { mutableStateOf(false) }
    val isCertificationEmail = model.isEmailCertification().collectAsState()

    // The loading dialog depends only on isDialogLoading, independently of isLoading, so it can
    // appear over already loaded content while a request such as an order post is running.
    if (isDialogLoading.value) CircleLoadingDialog()
    // Both dialog actions call dismissEmailCertificationDialog, so the flag clears and the dialog
    // leaves on the next composition. Only confirm first starts EmailAuthActivity from the
    // composition's context.
    if (isCertificationEmail.value) {
        ShowEmailAuthRequestDialog(
            onConfirm = {
                context.startActivity(Intent(context, EmailAuthActivity::class.java))
                model.dismissEmailCertificationDialog()
            },
            onCancel = { model.dismissEmailCertificationDialog() }
        )
    }

    // While orderSuccess stays true, every composition clears the checkbox and asks the model to
    // hide the sheet. The dialog stays until a button calls rewardShopGoodsOrderSuccessReset. The
    // left button also navigates to the history route with the suffix
    // /REWARD_SHOP_HISTORY_TAB_IN_PROGRESS appended.
    if (orderSuccess.value) {
        orderCheck.value = false
        model.dismissRewardShopBottomSheet()
        RewardShopGoodsOrderCompleteDialog(
            onLeftClick = {
                model.rewardShopGoodsOrderSuccessReset()
                navController.navigateSingleTopTo(
                    "${WMDestination.RewardShopHistoryScreen.route}/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS"
                )
            },
            onRightClick = { model.rewardShopGoodsOrderSuccessReset() },
        )
    }

    // isLoading selects between the loading content and the full layout. onFirstLoadingListener
    // sits only in the loaded branch, so the first-loading flag is cleared only once detail
    // content has been composed.
    if (isLoading.value) {
        CommonBox(
            Modifier.fillMaxSize().whiteBackground(),
            model = model,
        ) {
            RewardShopGoodsLoadingContent()
        }
    } else {
        CommonBox(
            Modifier.fillMaxSize().whiteBackground(),
            model = model,
        ) {
            // The outer column gives the scrolling column weight 1f, so it takes all height left
            // after the 88dp action module. On a 700dp tall area, for example, the scroll viewport
            // is 612dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color(R.color.wkm_gray_01))
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    // The image list is passed on its own and inside the whole detail object. The
                    // pager builds its pages only from the images argument.
                    RewardShopGoodsImagesModule(
                        modifier = Modifier.fillMaxWidth(),
                        navController = navController,
                        images = rewardShopGoodsDetailData.value.images,
                        rewardShopGoodsDetailData = rewardShopGoodsDetailData.value,
                    )
                    Divider(
                        color = color(R.color.wkm_gray_deact),
                        thickness = 1.dp
                    )
                    RewardShopGoodsDetailUserInformationModule(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .background(color(R.color.wkm_white)),
                        userAvatar = avatar.value,
                        userNickname = nickname.value,
                        userWkm = wkm.value,
                        userWkg = wkg.value,
                        rewardShopGoodsDetailData = rewardShopGoodsDetailData.value
                    )
                    RewardShopGoodsDetailInformationModule(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                            .fillMaxWidth(),
                        rewardShopGoodsDetailData = rewardShopGoodsDetailData.value
                    )
                    RewardShopGoodsTypeModule(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(60.dp),
                        rewardShopGoodsDetailData = rewardShopGoodsDetailData.value
                    )
                    // GAME_LOTTO goods skip the thin divider. The prize pot module drawn next
                    // brings its own 20dp padding instead.
                    if(rewardShopGoodsDetailData.value.category != "GAME_LOTTO"){
                        Divider(
                            modifier = Modifier.padding(top = 20.dp),
                            color = color(R.color.wkm_gray_06),
                            thickness = 0.3.dp
                        )
                    }
                    if (rewardShopGoodsDetailData.value.category == "GAME_LOTTO") {
                        // The prize pot amount for this externalId is requested whenever this
                        // branch composes. RewardShopDetailPrizePotModule reads
                        // rewardShopPrizePotAmount from the same view model instance, because
                        // viewModel() returns one instance per owner and class.
                        model.getRewardShopPrizePotAmount(
                            externalId = rewardShopGoodsDetailData.value.externalId
                        )
                        RewardShopDetailPrizePotModule(
                            modifier = Modifier
                                .padding(20.dp)
                                .fillMaxWidth()
                                .height(128.dp),
                        )
                    }
                    // The time-sale block appears only for a positive countdown. A value of 0L or
                    // any negative number hides it entirely.
                    if (rewardShopGoodsDetailData.value.countDownMillisecond > 0L) {
                        RewardShopGoodsTimeSaleModule(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                                .fillMaxWidth(),
                            rewardShopGoodsDetailData = rewardShopGoodsDetailData.value
                        )
                    }
                    // Applicant lists need at least one entry in lastApplyUsers. APPLY shows the
                    // winners module and BUY_NOW shows the purchaser module. Any other
                    // purchaseType, such as GAME_LOTTO_APPLY, shows neither. The !! below relies
                    // on this null-or-empty check.
                    if (!rewardShopGoodsDetailData.value.lastApplyUsers.isNullOrEmpty()) {
                        when (rewardShopGoodsDetailData.value.purchaseType) {
                            "APPLY" -> {
                                // The click handler is produced by
                                // RewardShopGoodsDetailNavigateWinners from the nav controller,
                                // the route goodsId and the collected state holder itself rather
                                // than its current value.
                                RewardShopGoodsWinnersListModule(
                                    modifier = Modifier
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    rewardShopGoodsDetailData = rewardShopGoodsDetailData.value,
                                    onClick = RewardShopGoodsDetailNavigateWinners(navController, goodsId, rewardShopGoodsDetailData)
                                )
                            }
                            "BUY_NOW" -> {
                                RewardShopGoodsPurchaseUserListModule(
                                    modifier = Modifier
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    lastApplyUserList = rewardShopGoodsDetailData.value.lastApplyUsers!!,
                                    applyUserCount = rewardShopGoodsDetailData.value.applyUserCount,
                                    onClick = RewardShopGoodsDetailNavigatePurchaser(navController)
                                )
                            }
                        }
                    }
                    RewardShopGoodsDetailsModule(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                            .fillMaxWidth(),
                        rewardShopGoodsDetailData = rewardShopGoodsDetailData.value
                    )
                }
                // The action module takes no detail argument. It collects
                // rewardShopGoodsDetailData from the view model itself, so it shows the same data
                // as the sections above only while both resolve the same model instance.
                RewardShopGoodsActionModule(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                )
            }

            // The error banner and the order sheet are composed after the column inside the same
            // CommonBox. The banner reads its message from the view model, while the sheet
            // receives everything through parameters.
            RewardShopDetailErrorMessage()
            // onChecked both asks the model to show the sheet and flips the local checkbox flag.
            // onAction posts the order with the detail's externalId, not the goodsId navigation
            // argument. Dismissal is built by RewardShopGoodsDetailDismissSheet from the model and
            // the checkbox state.
            RewardShopGoodsOrderConfirm(
                isBottomSheetVisible = bottomSheetVisible.value,
                rewardShopGoodsDetailData = rewardShopGoodsDetailData.value,
                isOrderCheck = orderCheck.value,
                onChecked = {
                    model.showRewardShopBottomSheet()
                    orderCheck.value = !orderCheck.value
                },
                onDismiss = RewardShopGoodsDetailDismissSheet(model, orderCheck),
                onAction = {
                    model.postRewardShopGoodsOrder(
                        goodsId = rewardShopGoodsDetailData.value.externalId
                    )
                }
            )
        }

        // The listener runs on every composition of the loaded branch. The wrapper's callback only
        // writes false, so repeated calls leave the flag unchanged after the first.
        onFirstLoadingListener()
    }
}

@Composable
private fun RewardShopGoodsLoadingContent() {}


@Composable
fun RewardShopGoodsImagesModule(
    modifier: Modifier,
    navController: NavHostController,
    images: List<String>,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // The page-count lambda reads images.size. An empty list gives a pager with zero pages, and
    // the indicator loop below draws no bars.
    val pagerState = rememberPagerState(0, 0f) { images.size }
    val imageSize = images.size
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            state = pagerState
        ) { imageIndex ->
            RewardShopItemTypeC(
                Modifier.fillMaxSize(),
                images[imageIndex]
            )
        }
        // Page indicator: one bar per image, the current page highlighted
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .height(2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Each image gets one 72dp bar with 6dp padding on each side, 84dp in all. Three
            // images therefore make a 252dp centered strip. The bar whose index equals
            // pagerState.currentPage is white, and the rest use wm_white_25.
            for (i in 0 until imageSize) {
                Box(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .size(width = 72.dp, height = 2.dp)
                        .background(
                            color(
                                if (pagerState.currentPage == i)
                                    R.color.wkm_white
                                else
                                    R.color.wm_white_25
                            )
                        )
                )
            }
        }
        // The exit button is placed after the pager inside the Box, so it draws over the top-left
        // of the images. Pressing it pops the navigation back stack.
        ExitButton(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp
            )
        ) {
            navController.popBackStack()
        }
    }
}


// User information module of the reward shop goods detail screen:
// lays out the avatar, nickname, and the WKM and WKG balances with the purchase status.
@Composable
fun RewardShopGoodsDetailUserInformationModule(
    modifier: Modifier,
    userAvatar: String,
    userNickname: String,
    userWkm: String,
    userWkg: String,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {
    // Both vals are assigned exactly once in every branch of the when below. Any new branch must
    // set both, or the code does not compile.
    val buyEnable: String
    val buyEnableColor: Color
    // The goods are available only when the balance of the purchase currency exceeds the sale price
    when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> {
            // The comparison is strictly less-than. With salePrice 100, a userWkm of "100" gives
            // unavailable, while "100.5" gives available. userWkm must be a numeric string,
            // because String.toFloat throws NumberFormatException otherwise.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkm.toFloat()) {
                buyEnable = string(R.string.common_available)
                buyEnableColor = color(R.color.wkm_dark_navy)
            } else {
                buyEnable = string(R.string.common_unavailable)
                buyEnableColor = color(R.color.wkm_red_06)
            }
        }

        "WKG" -> {
            // The same rule is checked against the WKG balance. A salePrice of 50 with userWkg
            // "49" shows unavailable in red.
            if (rewardShopGoodsDetailData.salePrice.toFloat() < userWkg.toFloat()) {
                buyEnable = string(R.string.common_available)
                buyEnableColor = color(R.color.wkm_dark_navy)
            } else {
                buyEnable = string(R.string.common_unavailable)
                buyEnableColor = color(R.color.wkm_red_06)
            }
        }

        else -> {
            // Any price type other than WKM or WKG, for example SOL or XPLA, always shows
            // unavailable regardless of both balances.
            buyEnable = string(R.string.common_unavailable)
            buyEnableColor = color(R.color.wkm_red_06)
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconUnit(
            modifier = Modifier
                .padding(start = 20.dp)
                .size(32.dp),
            imageVector = getAvatar(userAvatar)
        )
        TextKanit50015(
            modifier = Modifier.padding(start = 4.dp),
            text = userNickname,
            color = color(R.color.wkm_dark_navy)
        )
        // The weighted spacer takes all free width between the nickname and the balance column,
        // pushing the balances against the 20dp end padding.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both balances are shown exactly as the strings received, with no number formatting,
            // each after an 18dp coin icon.
            Row(
                modifier = Modifier.align(Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconUnit(
                    modifier = Modifier.size(18.dp), painter = painter(R.drawable.ic_coin_wkm)
                )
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
            // The availability label sits under the balances, aligned to the end and colored by
            // the branch chosen above.
            TextKanit30012(
                modifier = Modifier.align(Alignment.End),
                text = buyEnable,
                color = buyEnableColor
            )
        }
    }
}


// Draws the detail information block of a reward shop goods item, with its title, prices and discount label.
@Composable
fun RewardShopGoodsDetailInformationModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    // The coin icon follows purchasePriceType. WKM, WKG, SOL and XPLA each get their own coin
    // icon, and any other value falls back to the game energy icon.
    val painter: Painter = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> painterResource(R.drawable.ic_coin_wkm)
        "WKG" -> painterResource(R.drawable.ic_coin_wkg)
        "SOL" -> painterResource(R.drawable.ic_coin_sol)
        "XPLA" -> painterResource(R.drawable.ic_coin_xpla)
        else -> painterResource(R.drawable.ic_game_energy)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            TextKanit70028(
                text = rewardShopGoodsDetailData.title, modifier = Modifier,
                color = color(R.color.wkm_dark_navy)
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        TextKanit40014(
            text = rewardShopGoodsDetailData.subTitle, modifier = Modifier,
            color = color(R.color.wkm_gray_07)
        )
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .height(46.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            IconUnit(
                modifier = Modifier.size(36.dp),
                painter = painter
            )

            // Only discounted goods show the extra column, with the base price struck through and
            // the discount rate beneath it, between the coin icon and the sale price.
            if (rewardShopGoodsDetailData.isDiscount) {
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // 원가 취소선
                    Row(modifier = Modifier
                        .drawWithContent {
                            // The content is drawn first, so the line lands on top of the text.
                            // The line runs the full width at half the row height, so a 24px tall
                            // row gets a 1dp black line at y = 12px.
                            drawContent()
                            drawLine(
                                color = Color.Black,
                                start = Offset(0f, size.height / 2f),
                                end = Offset(size.width, size.height / 2f),
                                strokeWidth = 1.dp.toPx()
                            )
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start) {
                        // The base price has trailing decimal zeros removed by
                        // removeDecimalZerosToString, and it is always followed by the common_wkm
                        // unit string, whatever purchasePriceType is.
                        CommonText(
                            text = rewardShopGoodsDetailData.basePrice.removeDecimalZerosToString(),
                            fontSize = 16, color = colorDarkNavy(), fontWeight = 600
                        )
                        CommonText(
                            modifier = Modifier.padding(start = 4.dp),
                            text = string(R.string.common_wkm), fontSize = 14,
                            color = colorDarkNavy(), fontWeight = 500
                        )
                    }
                    // The discount rate and the common_sale_percent2 string are joined with no
                    // separator. A discountRate of 20 yields "20" immediately followed by that
                    // resource text.
                    CommonText(modifier = Modifier.align(alignment = Alignment.CenterHorizontally), text = "${rewardShopGoodsDetailData.discountRate}${string(
                        R.string.common_sale_percent2)}",
                        fontSize = 14, color = colorRed(6), fontWeight = 500
                    )
                }
            }

            // The sale price fills the row height with centered text. The raw price type code,
            // such as "WKG", follows it with a small top offset.
            TextKanit60030(text = rewardShopGoodsDetailData.salePrice.removeDecimalZerosToString(),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .fillMaxHeight(), textAlign = TextAlign.Center,
                color = color(R.color.wkm_dark_navy))
            TextKanit30016(text = rewardShopGoodsDetailData.purchasePriceType, modifier = Modifier
                .padding(start = 4.dp, top = 4.dp), color = color(R.color.wkm_dark_navy))
        }
    }
}


//굿즈상품세부페이지
/** 리워드 샵 굿즈 타입 모듈
 * 1. 리워드 샵 굿즈 상품 - 경품 수령 아이템의 아이콘과 아이템명 표시
 * 2. 리워드 샵 굿즈 수령 방법 - 경품 수령 방법 표시
 * @param modifier 기본 modifier
 * @param rewardShopGoodsDetailData 리워드 샵 굿즈 상세 데이터
 */
@Composable
fun RewardShopGoodsTypeModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 지급 상품
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 상품 라벨
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_product),
                color = color(R.color.wkm_gray_06)
            )

            // 상품 아이콘 및 이름
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For GAME_LOTTO, the trophy vector and the prize pot winnings label are drawn.
                // Every other category loads giftItemIcon through Coil into a 40dp rounded box,
                // with the logo shown while loading or on failure.
                if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
                    // 상금형 경품 (트로피 아이콘)
                    IconUnit(
                        modifier = Modifier.size(40.dp), // 아이콘 크기
                        imageVector = vector(R.drawable.ic_gold_trophy)
                    )
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = string(R.string.reward_shop_prize_pot_winnings),
                        color = color(R.color.wkm_gray_08)
                    )
                } else {
                    // 지급형 경품 (이미지 아이콘)
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(rewardShopGoodsDetailData.giftItemIcon)
                            .placeholder(R.drawable.ic_wkm_logo) // 로딩 중
                            .error(R.drawable.ic_wkm_logo) // 에러 발생
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        contentScale = ContentScale.Fit
                    )
                    TextKanit40014(
                        modifier = Modifier.padding(start = 8.dp),
                        text = rewardShopGoodsDetailData.giftItemName,
                        color = color(R.color.wkm_gray_08)
                    )
                }
            }
        }

        // 간격
        Spacer(modifier = Modifier.weight(1.0F))

        // 수령방법
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 수령방법 라벨
            TextKanit40013(
                modifier = Modifier,
                text = string(R.string.reward_shop_goods_purchase_type),
                color = color(R.color.wkm_gray_06)
            )

            // 수령 아이콘 및 이름
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Pair is destructured into icon and label. APPLY and GAME_LOTTO_APPLY share
                // the raffle icon but use different labels. BUY_NOW and any unknown purchaseType
                // both get the reward icon with the buy-now label.
                val (icon, value) = when (rewardShopGoodsDetailData.purchaseType) {
                    "GAME_LOTTO_APPLY" -> Pair(
                        vector(R.drawable.ic_symbol_raffle),
                        string(R.string.reward_shop_purchase_type_game_lotto_apply)
                    )

                    "APPLY" -> Pair(
                        vector(R.drawable.ic_symbol_raffle),
                        string(R.string.reward_shop_purchase_type_apply)
                    )

                    "BUY_NOW" -> Pair(
                        vector(R.drawable.ic_symbol_reward),
                        string(R.string.reward_shop_purchase_type_buy_now)
                    )

                    else -> Pair(
                        vector(R.drawable.ic_symbol_reward),
                        string(R.string.reward_shop_purchase_type_buy_now) // 기본값
                    )
                }

                IconUnit(
                    modifier = Modifier.size(36.dp), // 아이콘 크기
                    imageVector = icon
                )
                TextKanit40016(
                    modifier = Modifier.padding(start = 8.dp),
                    text = value,
                    color = color(R.color.wkm_gray_08))
            }
        }

        // 간격
        Spacer(modifier = Modifier.weight(1.0F))
    }
}


// Time-sale block of the reward shop goods detail: a title, then a row of four countdown
// cells (days, hours, minutes, seconds), each with a progress ring and its value and unit.
@Composable
fun RewardShopGoodsTimeSaleModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    model: RewardShopViewModel = viewModel(),
) {
    // Eight values, a display value and a progress value for each unit, are collected with
    // delegated properties, so each tick emitted by the view model recomposes only the readers of
    // these values.
    val countDownTimerDays by model.countDownTimerDays.collectAsState()
    val countDownTimerDaysProgress by model.countDownTimerDaysProgress.collectAsState()
    val countDownTimerHrs by model.countDownTimerHrs.collectAsState()
    val countDownTimerHrsProgress by model.countDownTimerHrsProgress.collectAsState()
    val countDownTimerMins by model.countDownTimerMins.collectAsState()
    val countDownTimerMinsProgress by model.countDownTimerMinsProgress.collectAsState()
    val countDownTimerSecs by model.countDownTimerSecs.collectAsState()
    val countDownTimerSecsProgress by model.countDownTimerSecsProgress.collectAsState()

    // Only COUNT_DOWN selects the start title. Every other saleStatus, including ON_SALE, selects
    // the end title.
    val title = if (rewardShopGoodsDetailData.saleStatus == "COUNT_DOWN") R.string.reward_shop_goods_time_sale_start_title.string() else R.string.reward_shop_goods_time_sale_end_title.string()
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        TextKanit40012(Modifier, text = title, color = R.color.wkm_gray_06.color())
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(72.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each of the four cells is a 68dp box in the 72dp row. The ring fills the box, with
            // the value and unit label centered over it. The cells differ only in progress, value
            // and unit string, and each passes gray for the first two colour slots and yellow for
            // the last two.
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerDaysProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerDays,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_days.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerHrsProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerHrs,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_hrs.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerMinsProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerMins,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_mins.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }
            Box(modifier = Modifier.size(68.dp)) {
                CircleProgress(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    color0 = R.color.wkm_gray_deact.color(),
                    color1 = R.color.wkm_gray_deact.color(),
                    color2 = R.color.wkm_yellow_01.color(),
                    color3 = R.color.wkm_yellow_01.color(),
                    progress = countDownTimerSecsProgress,
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextKanit50018(
                        Modifier.height(20.dp),
                        text = countDownTimerSecs,
                        color = R.color.wm_363636.color()
                    )
                    TextKanit30011(
                        Modifier.height(16.dp),
                        text = R.string.common_secs.string(),
                        color = R.color.wm_363636.color()
                    )
                }
            }

        }
    }
}

/**
 * Draws the delivery info title in gray_02. RewardShopGoodsModule7 draws the matching detail text
 * below it in gray_06.
 */
@Composable
private fun RewardShopGoodsModule6(
    modifier: Modifier,
) {
    TextKanit40014(
        modifier = modifier,
        text = R.string.reward_shop_goods_delivery_info_title.string(),
        color = R.color.wkm_gray_02.color(),
    )
}

@Composable
private fun RewardShopGoodsModule7(
    modifier: Modifier,
) {
    TextKanit30013(
        modifier = modifier,
        text = R.string.reward_shop_goods_delivery_info_detail.string(),
        color = R.color.wkm_gray_06.color(),
    )
}

/**
 * Draws the refund and exchange title in the same style as the delivery title, followed by
 * RewardShopGoodsModule9's detail text.
 */
@Composable
private fun RewardShopGoodsModule8(
    modifier: Modifier,
) {
    TextKanit40014(
        modifier = modifier,
        text = R.string.reward_shop_goods_refund_exchange_info_title.string(),
        color = R.color.wkm_gray_02.color(),
    )
}

@Composable
private fun RewardShopGoodsModule9(
    modifier: Modifier,
) {
    TextKanit30013(
        modifier = modifier,
        text = R.string.reward_shop_goods_delivery_info_detail.string(),
        color = R.color.wkm_gray_06.color(),
    )
}

/**
 * Draws the caution title. RewardShopGoodsModule11 draws the caution detail text in the smaller
 * gray_06 style.
 */
@Composable
private fun RewardShopGoodsModule10(
    modifier: Modifier,
) {
    TextKanit40014(
        modifier = modifier,
        text = R.string.reward_shop_goods_caution_info_title.string(),
        color = R.color.wkm_gray_02.color(),
    )
}

@Composable
private fun RewardShopGoodsModule11(
    modifier: Modifier,
) {
    TextKanit30013(
        modifier = modifier,
        text = R.string.reward_shop_goods_caution_info_detail.string(),
        color = R.color.wkm_gray_06.color(),
    )
}

/**
 * Loads one fixed remote image through WkmImageByUrl, scaled with ContentScale.Fit so the whole
 * image stays visible inside the given modifier.
 */
@Composable
private fun RewardShopGoodsModule12(
    modifier: Modifier,
) {
    WkmImageByUrl(
        modifier = modifier,
        url = "https://cdn.example/giftcon/ab52dbb56e3bb6cf093e91b15a9dab13.jpg",
        contentScale = ContentScale.Fit,
    )
}


@Composable
fun RewardShopGoodsPurchaseUserListModule(modifier: Modifier, lastApplyUserList: List<RewardShopGoodsDetailLastApplyUser>, applyUserCount: Int, onClick: () -> Unit) {
    // This caps the avatar count at five, as minOf would. Eight users give five avatars, and three
    // users give three.
    val applyUserListSize = if (lastApplyUserList.size < 5) lastApplyUserList.size else 5

    Box(modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .easyClick(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(Modifier) {
                // Avatars overlap, each shifted 16dp further than the previous one
                for (i in 0 until applyUserListSize) {
                    // Every avatar sits in the same Box with a start padding of i × 16dp, so later
                    // avatars overlap earlier ones. Five avatars span 0 to 96dp. A null
                    // profileImage is passed to getAvatar as "0".
                    IconUnit(Modifier
                        .padding(start = (i * 16).dp)
                        .size(32.dp), imageVector = getAvatar(lastApplyUserList[i].profileImage ?: "0"))
                }
            }
            // String.format fills the resource pattern with applyUserCount formatted by comma(),
            // so the shown count can differ from the five avatars drawn.
            val text = String.format(string(R.string.reward_shop_last_apply_users_contents), applyUserCount.comma())
            TextKanit40014(
                modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
                text = text, color = color(R.color.wkm_blue))
            IconUnit(
                Modifier
                    .padding(start = 8.dp)
                    .size(18.dp), vector(R.drawable.ic_arrow_right_blue)
            )
        }
    }

}

@Composable
fun RewardShopGoodsDetailBottomButtonModule(modifier: Modifier, purchaseCount: Int, purchaseAllowQuantity: Int, onClick: () -> Unit) {

    Column(modifier, verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
        // The label switches once purchaseCount reaches the allowed quantity. For example, 2 of 2
        // shows the already-purchased text, and 1 of 2 shows the purchase label. The button uses a
        // kobamelb_100 gradient with 16sp white text.
        ButtonBaseGradient(Modifier.fillMaxWidth(), color(R.color.kobamelb_100),
            WkmTextStyle(R.color.white, 16.sp), if (purchaseCount >= purchaseAllowQuantity) string(R.string.reward_shop_you_already_purchase_goods) else string(R.string.reward_shop_purchase_at), onClick)
    }
}


// Winners list module: draws up to five recent applicant avatars, overlapped,
// followed by a line of text and an arrow.
@Composable
fun RewardShopGoodsWinnersListModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    onClick: () -> Unit
) {
    // A null lastApplyUsers becomes an empty list, so winnersCount is 0 and only the text and the
    // arrow are drawn.
    val winners = rewardShopGoodsDetailData.lastApplyUsers ?: listOf()
    val winnersCount = if (winners.count() < 5) winners.count() else 5

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .easyClick {
                    onClick()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // repeat uses the same overlap as the purchaser list. The avatar at index idx is
                // offset 16 × idx dp inside one Box.
                repeat(winnersCount) { idx ->
                    IconUnit(
                        modifier = Modifier
                            .padding(start = (16 * idx).dp)
                            .size(32.dp),
                        imageVector = getAvatar(winners[idx].profileImage?: "0")
                    )
                }
            }

            // ENDED goods show a fixed winners-and-purchaser text without a number. Every other
            // status formats the comma-separated applyUserCount into the winners pattern.
            if (rewardShopGoodsDetailData.saleStatus == "ENDED") {
                TextKanit40014(
                    modifier = Modifier.padding(start = 8.dp),
                    text = string(R.string.reward_shop_winners_and_purchaser_contents),
                    color = color(id = R.color.wkm_blue))
            } else {
                TextKanit40014(
                    modifier = Modifier.padding(start = 8.dp),
                    text = String.format(
                        string(R.string.reward_shop_winners_contents),
                        rewardShopGoodsDetailData.applyUserCount.comma()
                    ),
                    color = color(id = R.color.wkm_blue))
            }

            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                imageVector = vector(id = R.drawable.ic_arrow_right_blue)
            )
        }
    }
}


// Draws the reward goods detail module: the title, sale dates, website, description,
// expandable notes and the expand toggle row.
@Composable
fun RewardShopGoodsDetailsModule(
    modifier: Modifier,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
) {
    val context = LocalContext.current

    // One TextView is created per composition slot and kept by remember. The AndroidView factory
    // hands back this same view, and update reconfigures it on each pass.
    val descView = remember { TextView(context) }

    // Expanded starts true, so notes, countries and notices are visible first. Plain remember
    // resets it to true whenever this module re-enters composition.
    var isExpanded by remember { mutableStateOf(true) }

    // The toggle's label and arrow follow isExpanded. Expanded shows view-less with an up arrow,
    // and collapsed shows view-more with a down arrow.
    val viewMoreText = string(if (isExpanded) R.string.common_view_less else R.string.common_view_more)
    val viewMoreIcon = vector(if (isExpanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue)

    // Seven fixed notice strings are read from resources on each composition and listed as bullets
    // at the end of the expanded section.
    val contentNotice = listOf(
        string(R.string.reward_shop_detail_notice_contents_1),
        string(R.string.reward_shop_detail_notice_contents_2),
        string(R.string.reward_shop_detail_notice_contents_3),
        string(R.string.reward_shop_detail_notice_contents_4),
        string(R.string.reward_shop_detail_notice_contents_5),
        string(R.string.reward_shop_detail_notice_contents_6),
        string(R.string.reward_shop_detail_notice_contents_7),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit70020(
            modifier = Modifier,
            text = string(R.string.reward_shop_goods_details_title),
            color = color(R.color.wkm_dark_navy)
        )

        // The sale period appears only while the countdown is positive and at least one date
        // string is non-empty. Its heading reuses the time-sale end title string.
        if (rewardShopGoodsDetailData.countDownMillisecond > 0) {
            val startDate = rewardShopGoodsDetailData.startSaleDate
            val endDate = rewardShopGoodsDetailData.endSaleDate

            if (!startDate.isNullOrEmpty() || !endDate.isNullOrEmpty()) {
                TextKanit50015(
                    modifier = Modifier.padding(top = 16.dp),
                    text = string(R.string.reward_shop_goods_time_sale_end_title),
                    color = color(R.color.wkm_gray_08)
                )

                // Both dates are joined with " - ", for example start and end rendered as "START -
                // END" in the order the data holds them.
                TextKanit30013(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = "${rewardShopGoodsDetailData.startSaleDate} - ${rewardShopGoodsDetailData.endSaleDate}",
                    color = color(R.color.wkm_gray_07)
                )
            }
        }

        val brandHomepage = rewardShopGoodsDetailData.brandHomepage
        // The website section needs a non-empty brandHomepage. Tapping the link text parses it
        // into a Uri and starts an ACTION_VIEW intent from the composition's context.
        if (!brandHomepage.isNullOrEmpty()) {
            TextKanit50015(
                modifier = Modifier.padding(top = 16.dp),
                text = string(R.string.reward_shop_goods_website_title),
                color = color(R.color.wkm_gray_08)
            )

            TextKanit30013(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .easyClick {
                        if (!brandHomepage.isNullOrEmpty()) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(brandHomepage)))
                        }
                    },
                text = brandHomepage.toString(),
                color = color(R.color.wkm_blue)
            )
        }

        val description = rewardShopGoodsDetailData.description
        if (!description.isNullOrEmpty()) {
            TextKanit50015(
                modifier = Modifier.padding(top = 16.dp),
                text = string(R.string.reward_shop_goods_about_this_item_title),
                color = color(R.color.wkm_gray_08)
            )

            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // update runs after the view is created and again when state it reads changes. It
                // turns each literal two-character backslash-n into a real line break, so "a\\nb"
                // shows as two lines. It sets 13sp Kanit light text, marks web URLs with Linkify,
                // and makes them tappable through LinkMovementMethod.
                AndroidView(
                    factory = { descView },
                    update = {
                        it.text = description.replace("\\n", "\n")
                        it.textSize = 13f
                        it.typeface = ResourcesCompat.getFont(context, R.font.kanit_light)
                        it.setTextColor(LanmeMexApp.color(R.color.wkm_gray_07))

                        LinkifyCompat.addLinks(it, Linkify.WEB_URLS)
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                )
            }
        }

        // The collapsible part holds product features, countries available and the fixed notice
        // list, in that order. The first two appear only when their data is non-empty.
        if (isExpanded) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val productNotes = rewardShopGoodsDetailData.productNotes
                if (!productNotes.isNullOrEmpty()) {
                    TextKanit50014(
                        modifier = Modifier.padding(top = 16.dp),
                        text = string(R.string.reward_shop_goods_product_features_title),
                        color = color(R.color.wkm_gray_08)
                    )

                    // Each product note becomes its own italic line prefixed with "∙ ", so an
                    // empty list skips the heading entirely because of the check above.
                    for (i in productNotes) {
                        TextKanit30011Italic(
                            modifier = Modifier.padding(top = 4.dp),
                            text = "∙ $i",
                            color = color(R.color.wkm_gray_07),
                        )
                    }
                }

                val countriesAvailable = rewardShopGoodsDetailData.countriesAvailable
                if (!countriesAvailable.isNullOrEmpty()) {
                    TextKanit50015(
                        modifier = Modifier.padding(top = 16.dp),
                        text = string(R.string.reward_shop_goods_countries_available_title),
                        color = color(R.color.wkm_gray_08)
                    )

                    // Countries text gets the same replacement of literal backslash-n sequences
                    // with line breaks that the description uses.
                    TextKanit30013(
                        modifier = Modifier.padding(top = 4.dp),
                        text = countriesAvailable.replace("\\n", "\n"),
                        color = color(R.color.wkm_gray_07),
                    )
                }

                TextKanit50013(
                    modifier = Modifier.padding(top = 16.dp),
                    text = string(R.string.reward_shop_goods_notice_title),
                    color = color(R.color.wkm_gray_08),
                )

                for (i in contentNotice) {
                    TextKanit30011Italic(
                        modifier = Modifier.padding(top = 4.dp),
                        text = "∙ $i",
                        color = color(R.color.wkm_gray_07),
                    )
                }
            }
        }

        // The whole 20dp row is the tap target. Flipping isExpanded recomposes the module, which
        // swaps the label and arrow and shows or hides the section above.
        Row(
            modifier = Modifier
                .padding(
                    top = 32.dp,
                    bottom = 8.dp
                )
                .fillMaxWidth()
                .height(20.dp)
                .easyClick {
                    isExpanded = !isExpanded
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextKanit40013(
                modifier = Modifier,
                text = viewMoreText,
                color = color(R.color.wkm_blue),
            )

            IconUnit(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp),
                imageVector = viewMoreIcon
            )
        }
    }
}

@Composable
fun RewardShopPriceUnit(
    modifier: Modifier,
    point1Count: Int,
    point2Count: Int,
) {
    // Draws a price heading, then one row: the first point icon with point1Count, a plus sign, and
    // the second point icon with point2Count. Both counts are formatted by formatPointToString.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextKanit70020(
            modifier = Modifier,
            text = string(R.string.reward_shop_goods_price_title),
            color = color(R.color.wkm_dark_navy)
        )

        Row(
            modifier = Modifier.padding(
                top = 8.dp,
                bottom = 8.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconUnit(
                modifier = Modifier.size(20.dp),
                painter = painter(R.drawable.ic_wkm_point_01)
            )

            TextKanit50013(
                modifier = Modifier.padding(start = 4.dp),
                text = point1Count.formatPointToString(),
                color = color(R.color.wkm_black)
            )

            TextKanit50014(
                modifier = Modifier.padding(start = 8.dp),
                text = string(R.string.common_plus),
                color = color(R.color.wkm_dark_gray_01)
            )

            IconUnit(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(20.dp),
                painter = painter(R.drawable.ic_wkm_point_02)
            )

            TextKanit50013(
                modifier = Modifier.padding(start = 4.dp),
                text = point2Count.formatPointToString(),
                color = color(R.color.wkm_black)
            )
        }
    }
}


// Picks the purchase button label and enabled state from the goods detail data.
@Composable
fun RewardShopGoodsActionModule(modifier: Modifier = Modifier, model: RewardShopViewModel = viewModel()) {

    // The detail data is collected straight from the view model, so the button follows the latest
    // loaded data without a parameter from the screen.
    val goodsDetailData by model.rewardShopGoodsDetailData.collectAsState()

    // Only ON_SALE enables the button. COUNT_DOWN, READY, SOLD_OUT, ENDED and any unknown status
    // leave it disabled.
    val buttonEnabled = when (goodsDetailData.saleStatus) {
        "ON_SALE" -> true
        else -> false
    }

    // COUNT_DOWN and READY both show the coming label. An unknown saleStatus yields an empty
    // label, with the button disabled by the rule above.
    val buttonStr = when (goodsDetailData.saleStatus) {
        "COUNT_DOWN" -> string(R.string.common_coming)
        "ON_SALE" -> string(R.string.common_buy_now)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        "READY" -> string(R.string.common_coming)
        else -> ""
    }

    // 구매 버튼
    var buyButtonText = buttonStr
    var buyButtonEnabled = buttonEnabled
    // The overrides apply only when the label equals the buy-now string, that is, for ON_SALE.
    // Later checks overwrite earlier ones: APPLY gives the raffle label, GAME_LOTTO replaces it
    // with buy-ticket, zero available quantity gives cant-buy-more and disables, and
    // insufficientBalance wins last. ON_SALE with quantity 0 and insufficient balance ends as
    // coin-lack, disabled.
    if(buttonStr == string(R.string.common_buy_now)) {
        if (goodsDetailData.purchaseType == "APPLY")
            buyButtonText = string(R.string.reward_shop_goods_enter_the_raffle)
        if (goodsDetailData.category == "GAME_LOTTO")
            buyButtonText = string(R.string.common_buy_ticket)
        if(goodsDetailData.availablePurchaseQuantity == 0) {
            buyButtonText = string(R.string.reward_shop_cant_buy_more)
            buyButtonEnabled = false
        }
        if(goodsDetailData.insufficientBalance) {
            buyButtonText = string(R.string.common_coin_lack)
            buyButtonEnabled = false
        }
    }

    // The surface rounds only its top corners, at 30dp, and uses 10dp elevation, so the 88dp bar
    // is set off from the scrolling content above.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        color = color(R.color.wkm_gray_01),
        elevation = 10.dp,
    ) {
        // The box fills the surface and centers the yellow button. A click hands the shared model
        // to rewardShopGoodsActionClick, which decides what the purchase tap does.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // 하단 - 버튼
            YellowButton22050(modifier = Modifier.align(Alignment.Center), isEnabled = buyButtonEnabled, buttonText = buyButtonText, onClick = { rewardShopGoodsActionClick(model) })
        }
    }
}


// Bottom sheet asking the user to confirm an order for a reward shop item.
@Composable
fun RewardShopGoodsOrderConfirm(
    isBottomSheetVisible: Boolean,
    rewardShopGoodsDetailData: RewardShopGoodsDetailDataDto,
    isOrderCheck: Boolean,
    onDismiss: () -> Unit,
    onChecked: () -> Unit,
    onAction: () -> Unit
) {
    // The price icon uses the same mapping as the information module. WKM, XPLA, SOL and WKG get
    // their coin icons, and anything else gets the game energy icon.
    val priceImage = when (rewardShopGoodsDetailData.purchasePriceType) {
        "WKM" -> painterResource(id = R.drawable.ic_coin_wkm)
        "XPLA" -> painterResource(id = R.drawable.ic_coin_xpla)
        "SOL" -> painterResource(id = R.drawable.ic_coin_sol)
        "WKG" -> painterResource(id = R.drawable.ic_coin_wkg)
        else -> painterResource(id = R.drawable.ic_game_energy)
    }
    val checkImage = if (isOrderCheck) vector(R.drawable.ic_checked) else vector(R.drawable.ic_unchecked)
    // COUNT_DOWN reads for-sale here, unlike the coming label in the action bar. GAME_LOTTO
    // replaces whatever status label was chosen with the enter-the-raffle text.
    var buttonText = when(rewardShopGoodsDetailData.saleStatus) {
        "READY" -> string(R.string.common_coming)
        "COUNT_DOWN" -> string(R.string.common_for_sale)
        "ON_SALE" -> string(R.string.common_buy_now)
        "SOLD_OUT" -> string(R.string.common_sold_out)
        "ENDED" -> string(R.string.common_ended)
        else -> ""
    }
    if (rewardShopGoodsDetailData.category == "GAME_LOTTO") {
        buttonText = string(R.string.reward_shop_goods_enter_the_raffle)
    }
    
    // Visibility is controlled entirely by the caller's flag. The sheet's own dismissal and the
    // close icon at the top end both call the same onDismiss.
    CustomBottomSheet(
        isBottomSheetVisible,
        onDismiss = {
            onDismiss()
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(532.dp)
                    .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                    .background(color(R.color.wkm_gray_01)),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The gift icon is forced into an 80dp square with FillBounds, so icons that
                    // are not square are stretched to fit.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(rewardShopGoodsDetailData.giftItemIcon)
                            .placeholder(R.drawable.ic_wkm_logo)         // 로딩 중 표시
                            .error(R.drawable.ic_wkm_logo)                // 로드 실패 시 표시
                            .crossfade(true)                // 페이드 인 효과
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 34.dp)
                            .size(80.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    TextKanit70025(
                        text = rewardShopGoodsDetailData.title,
                        color = color(R.color.wkm_dark_navy),
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 24.dp)
                    ) {
                        IconUnit(
                            painter = priceImage,
                            modifier = Modifier.size(34.dp)
                        )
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
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                            .fillMaxWidth()
                    ) {
                        TextKanit40012(
                            modifier = Modifier,
                            text = string(R.string.common_bullet),
                            color = color(R.color.wkm_gray_07)
                        )
                        TextKanit40012(
                            text = string(R.string.reward_shop_goods_caution_contents_1),
                            color = color(R.color.wkm_gray_07),
                            modifier = Modifier.padding(start = 4.dp)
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
                            modifier = Modifier,
                            text = string(R.string.common_bullet),
                            color = color(R.color.wkm_gray_07)
                        )
                        TextKanit40012(
                            text = string(R.string.reward_shop_goods_caution_contents_2),
                            color = color(R.color.wkm_gray_07),
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                    // The third caution row aligns to the top, and its bullet has a fixed 12dp
                    // height, so the bullet stays level with the first line when this caution text
                    // wraps.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(start = 24.dp, top = 4.dp, end = 24.dp)
                            .fillMaxWidth()
                    ) {
                        TextKanit40012(align = TextAlign.Center, 
                            text = string(R.string.common_bullet),
                            color = color(R.color.wkm_gray_07),
                            modifier = Modifier
                                .height(12.dp)
                        )
                        TextKanit40012(
                            text = string(R.string.reward_shop_goods_caution_contents_3),
                            color = color(R.color.wkm_gray_07),
                            modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                    // The entire row is clickable, not just the check icon. It only calls
                    // onChecked, and the caller flips the flag that decides the icon and the
                    // button state.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 18.dp)
                            .fillMaxWidth()
                            .easyClick {
                                onChecked()
                            }
                    ) {
                        IconUnit(imageVector = checkImage)
                        TextKanit40013(
                            text = string(R.string.reward_shop_goods_checked_contents),
                            color = color(R.color.wkm_dark_navy),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                    // The two weighted spacers split the height left in the 532dp sheet equally,
                    // which centers the order button between the checkbox row and the sheet
                    // bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    // The order button stays disabled until the agreement is ticked. onAction is
                    // passed straight through as the click handler.
                    YellowButton22050(
                        modifier = Modifier,
                        buttonText = buttonText,
                        isEnabled = isOrderCheck,
                        onClick = onAction
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                IconUnit(
                    imageVector = vector(R.drawable.ic_close_yellow),
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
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
    )
}


// Dialog shown after a reward shop order is completed, with its left and right actions.
@Composable
fun RewardShopGoodsOrderCompleteDialog(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit
) {
    // Dismissing from outside does nothing; the dialog closes only through its actions.
    Dialog(onDismissRequest = {}) {
        // The dialog content has a fixed 288 by 376dp white background. BoxWithConstraints gives
        // the content composable the full area and its constraints.
        BoxBackground(
            Modifier.size(288.dp, 376.dp),
            color(R.color.wkm_white)
        ) {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                RewardShopGoodsOrderCompleteDialogContent(onLeftClick = onLeftClick, onRightClick = onRightClick)
            }
        }
    }
}


// Red banner that drops down while the view model holds a non-empty error message.
@Composable
fun RewardShopDetailErrorMessage(model: RewardShopViewModel = viewModel()) {
    val errorMessage = model.rewardShopErrorMessage.collectAsState()
    // The banner drops in while the message is non-empty and hides again once the view model sets
    // it back to an empty string.
    DropDownAnimated(errorMessage.value.isNotEmpty()) {
        BoxBackground(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(62.dp),
            color = color(R.color.wkm_red_02)
        ) {
            Row(
                Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The message stays on one line and is cut with an ellipsis, so a long error never
                // grows the 62dp banner.
                Text(
                    text = errorMessage.value,
                    color = color(R.color.wkm_white_01),
                    softWrap = true,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}


@Composable
@Preview
fun RewardShopGoodsDetailScreenPreview() {
    // The preview passes an empty goodsId with a fresh nav controller, so it renders with whatever
    // the view model holds by default.
    RewardShopGoodsDetailScreenWrapper(rememberNavController(), "")
}

@Composable
fun RewardShopGoodsDetailScreenWrapper(navController: NavHostController, goodsId: String) {
    // rememberSaveable keeps the flag through configuration changes and saved-state restoration.
    // It starts true until the screen reports that its content has loaded.
    val isFirstLoading = rememberSaveable {
        mutableStateOf(true)
    }

    // The status bar color is set to gray_01, matching the background of the detail layout and the
    // action bar.
    StatusBarHandler(color(R.color.wkm_gray_01))

    RewardShopGoodsDetailScreen(
        navController, goodsId, onFirstLoadingListener = remember(isFirstLoading) {{
            isFirstLoading.value = false
        }}
    )

    // The lifecycle composable receives the flag's current value, so later ON_RESUME reloads can
    // tell the model whether the first load is still pending.
    RewardShopGoodsDetailLifeCycle(
        isFirstLoading = isFirstLoading.value,
        goodsId = goodsId
    )
}

// Reloads the goods detail every time the screen resumes.
@Composable
fun RewardShopGoodsDetailLifeCycle(
    isFirstLoading: Boolean,
    goodsId: String,
    model: RewardShopViewModel = viewModel(),
) {
    // Only ON_RESUME acts. It asks the model to reload the detail for this goodsId, passing the
    // first-loading flag. Every other lifecycle event is ignored.
    LifecycleEventHandler { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                model.getRewardShopGoodsDetail(goodsId, isFirstLoading)
            }

            else -> {}
        }
    }
}


// Reward shop detail prize pot module: lays out the jackpot title
// and the coin amount over a yellow background.
@Composable
fun RewardShopDetailPrizePotModule(
    modifier: Modifier = Modifier,
    rewardShopViewModel: RewardShopViewModel = viewModel()
) {

    // The amount comes from rewardShopPrizePotAmount, which the screen fills by calling
    // getRewardShopPrizePotAmount with the goods externalId for GAME_LOTTO goods.
    val prizePotAmount by rewardShopViewModel.rewardShopPrizePotAmount.collectAsState()

    BoxBackground(
        modifier = modifier,
        color = color(R.color.wkm_yellow_01)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextKanit60016(
                modifier = Modifier.padding(top = 2.dp),
                text = string(R.string.reward_shop_prize_pot_jackpot_title),
                color = color(R.color.wkm_dark_navy),
            )
            // The white inner box takes all height left under the title through weight(1f). It has
            // 10dp rounded corners and 8dp side padding inside the 128dp yellow block.
            Box(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 10.dp
                    )
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(
                        shape =  RoundedCornerShape(10.dp)
                    )
                    .background(color(R.color.wkm_white)),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 4.dp)
                        .height(60.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    IconUnit(
                        imageVector = vector(R.drawable.ic_coins)
                    )
                    // The amount is shown exactly as the string held by the model, in large yellow
                    // text. The WKM unit label aligns to the row bottom with 10dp bottom padding,
                    // which sets it near the number's baseline.
                    TextKanit70040(
                        modifier = Modifier
                            .padding(
                                start = 8.dp
                            ),
                        text = prizePotAmount,
                        color = color(R.color.wkm_yellow_01),
                    )
                    TextKanit40015(
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(
                                start = 4.dp,
                                bottom = 10.dp
                            ),
                        text = string(R.string.common_wkm),
                        color = color(R.color.wkm_dark_navy),
                    )
                }
            }
        }
    }
}
