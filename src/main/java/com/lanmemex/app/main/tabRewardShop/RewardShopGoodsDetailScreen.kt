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

// Main goods detail screen: collects the view model state and lays out the detail
// sections inside the scrolling column, with the action bar, error message and order confirm.
@Composable
fun RewardShopGoodsDetailScreen(
    navController: NavHostController,
    goodsId: String,
    onFirstLoadingListener: () -> Unit,
    model: RewardShopViewModel = viewModel(),
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    val isLoading = model.isLoading().collectAsState()
    val isDialogLoading = model.isDialogLoading().collectAsState()
    val rewardShopGoodsDetailData = model.getRewardShopGoodsDetailData().collectAsState()
    val orderSuccess = model.getRewardShopGoodsOrderSuccess().collectAsState()
    val avatar = model.getUserAvatar().collectAsState()
    val nickname = model.getUserNickname().collectAsState()
    val wkm = model.getUserWkm().collectAsState()
    val wkg = model.getUserWkg().collectAsState()
    val bottomSheetVisible = model.getRewardShopBottomSheetVisible().collectAsState()
    // The checkbox state lives only in this composition, not in the model, so it starts unchecked
    // whenever the screen is composed anew.
    val orderCheck = remember { mutableStateOf(false) }
    val isCertificationEmail = model.isEmailCertification().collectAsState()

    // These dialogs sit outside the loading branch, so they can appear over either the loading
    // content or the loaded content.
    if (isDialogLoading.value) CircleLoadingDialog()
    if (isCertificationEmail.value) {
        ShowEmailAuthRequestDialog(
            onConfirm = {
                context.startActivity(Intent(context, EmailAuthActivity::class.java))
                model.dismissEmailCertificationDialog()
            },
            onCancel = { model.dismissEmailCertificationDialog() }
        )
    }

    // This block runs during composition, so while the success flag stays true every recomposition
    // clears the checkbox and asks the model to close the bottom sheet. Both dialog callbacks
    // reset the flag; only confirm also opens the history screen on its in-progress tab.
    if (orderSuccess.value) {
        orderCheck.value = false
        model.dismissRewardShopBottomSheet()
        RewardShopGoodsOrderCompleteDialog(
            onConfirm = {
                model.rewardShopGoodsOrderSuccessReset()
                navController.navigateSingleTopTo(
                    "${WMDestination.RewardShopHistoryScreen.route}/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS"
                )
            },
            onDismiss = { model.rewardShopGoodsOrderSuccessReset() },
        )
    }

    if (isLoading.value) {
        CommonBox(
            whiteBackground(Modifier.fillMaxSize()),
            baseViewModel = model,
        ) {
            RewardShopGoodsLoadingContent()
        }
    } else {
        CommonBox(
            whiteBackground(Modifier.fillMaxSize()),
            baseViewModel = model,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color(R.color.wkm_gray_01))
            ) {
                // weight(1f) gives the scrolling column only the height left over, which keeps the
                // 88dp action bar fixed at the bottom instead of scrolling away.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    RewardShopGoodsImagesModule(
                        modifier = Modifier.fillMaxWidth(),
                        navController = navController,
                        images = rewardShopGoodsDetailData.value.images,
                        data = rewardShopGoodsDetailData.value,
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
                        avatar = avatar.value,
                        nickname = nickname.value,
                        wkm = wkm.value,
                        wkg = wkg.value,
                        data = rewardShopGoodsDetailData.value
                    )
                    RewardShopGoodsDetailInformationModule(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                            .fillMaxWidth(),
                        data = rewardShopGoodsDetailData.value
                    )
                    RewardShopGoodsTypeModule(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(60.dp),
                        data = rewardShopGoodsDetailData.value
                    )
                    // For GAME_LOTTO the prize pot module below takes the place of this divider;
                    // every other category gets the divider and no prize pot.
                    if(rewardShopGoodsDetailData.value.category != "GAME_LOTTO"){
                        Divider(
                            modifier = Modifier.padding(top = 20.dp),
                            color = color(R.color.wkm_gray_06),
                            thickness = 0.3.dp
                        )
                    }
                    if (rewardShopGoodsDetailData.value.category == "GAME_LOTTO") {
                        // This is called from composition, so the prize pot request fires on every
                        // recomposition of this column while the category is GAME_LOTTO, not once
                        // per screen.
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
                    // A countdown of zero or below hides the time sale module entirely.
                    if (rewardShopGoodsDetailData.value.countDownMillisecond > 0L) {
                        RewardShopGoodsTimeSaleModule(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 8.dp, end = 20.dp)
                                .fillMaxWidth(),
                            data = rewardShopGoodsDetailData.value
                        )
                    }
                    // A null or empty user list hides both modules, and a purchase type other than
                    // APPLY or BUY_NOW shows nothing here.
                    if (!rewardShopGoodsDetailData.value.lastApplyUsers.isNullOrEmpty()) {
                        when (rewardShopGoodsDetailData.value.purchaseType) {
                            "APPLY" -> {
                                // The winners route is built from path segments in this order:
                                // goods id, goods name, then the first image entry.
                                RewardShopGoodsWinnersListModule(
                                    modifier = Modifier
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    data = rewardShopGoodsDetailData.value,
                                    onClick = {
                                        navController.navigate(
                                            WMDestination.RewardShopGoodsWinnersScreen.route +
                                                    "/${goodsId}" +
                                                    "/${rewardShopGoodsDetailData.value.name}" +
                                                    "/${rewardShopGoodsDetailData.value.images?.get(0)}"
                                        )
                                    }
                                )
                            }
                            "BUY_NOW" -> {
                                // The non-null assertion holds because the enclosing check already
                                // excluded a null or empty list.
                                RewardShopGoodsPurchaseUserListModule(
                                    modifier = Modifier
                                        .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    users = rewardShopGoodsDetailData.value.lastApplyUsers!!,
                                    count = rewardShopGoodsDetailData.value.applyUserCount,
                                    onClick = {
                                        navController.navigate(WMDestination.RewardShopGoodsHistoryUserScreen.route)
                                    }
                                )
                            }
                        }
                    }
                    RewardShopGoodsDetailsModule(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                            .fillMaxWidth(),
                        data = rewardShopGoodsDetailData.value
                    )
                }
                RewardShopGoodsActionModule(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                )
            }

            RewardShopDetailErrorMessage()
            // Confirm both asks the model to show the sheet and flips the local checkbox. Dismiss
            // only clears the checkbox and leaves the sheet visibility to the model. Submit sends
            // the externalId of the current detail data.
            RewardShopGoodsOrderConfirm(
                visible = bottomSheetVisible.value,
                data = rewardShopGoodsDetailData.value,
                checked = orderCheck.value,
                onConfirm = {
                    model.showRewardShopBottomSheet()
                    orderCheck.value = !orderCheck.value
                },
                onDismiss = {
                    orderCheck.value = false
                },
                onSubmit = {
                    model.applyRewardShopGoods(
                        externalId = rewardShopGoodsDetailData.value.externalId
                    )
                }
            )
        }

        // This is invoked on every composition of the loaded branch, not only the first, so the
        // listener must tolerate repeated calls.
        onFirstLoadingListener()
    }
}

@Composable
private fun RewardShopGoodsLoadingContent() {}
