package com.lanmemex.app.main.tabRewardShop.binance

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.main.EmailAuthActivity
import com.lanmemex.app.main.ShowEmailAuthRequestDialog
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.main.tabRewardShop.RewardShopViewModel
import com.lanmemex.app.util.color
import com.lanmemex.app.util.whiteBackground
import com.lanmemex.app.R

// Gift card screen: its dialogs, the loading state and the scrollable detail content.
@Composable
fun BinanceGiftCardScreen(
    navController: NavHostController,
    goodsId: String,
    onFirstLoadingListener: () -> Unit,
    model: RewardShopViewModel = viewModel()
) {
    val context = LocalContext.current

    // Remembered above the loading branch, so the scroll position is kept when the content is
    // swapped for the loading layout and back.
    val scrollState = rememberScrollState()
    val isLoading by model.isLoading().collectAsState()
    val isDialogLoading by model.isDialogLoading().collectAsState()

    val goodsDetailData by model.rewardShopGoodsDetailData.collectAsState()
    val goodsOrderSuccess by model.rewardShopGoodsOrderSuccess.collectAsState()

    val avatar by model.userAvatar.collectAsState()
    val nickname by model.userNickname.collectAsState()
    val wkm by model.userWkm.collectAsState()
    val wkg by model.userWkg.collectAsState()

    val rewardShopBottomSheetVisible by model.rewardShopBottomSheetVisible.collectAsState()

    // Kept in remembered local state, not in the model, so it is lost when the screen leaves
    // composition. It is cleared on cancel and on order success so a new order always starts
    // unchecked.
    var isOrderCheck by remember { mutableStateOf(false) }
    val emailCertification by model.isEmailCertification().collectAsState()

    // This is composed before and outside the isLoading branch, so it can appear over either the
    // loading layout or the content.
    if (isDialogLoading) {
        CircleLoadingDialog()
    }

    // Both buttons dismiss through the model. Confirm also opens EmailAuthActivity, and dismissing
    // keeps the dialog from showing again when the user returns.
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

    // Runs during composition while the flag is true. It clears the local checkbox and closes the
    // order sheet so neither is left open behind the completion dialog. The dialog stays until one
    // of its callbacks resets the flag through the model.
    if (goodsOrderSuccess) {
        isOrderCheck = false
        model.dismissRewardShopBottomSheet()

        RewardShopGoodsOrderCompleteDialog(
            onConfirm = {
                model.rewardShopGoodsOrderSuccessReset()
                navController.navigateSingleTopTo("${WMDestination.RewardShopHistoryScreen.route}/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
            },
            onDismiss = { model.rewardShopGoodsOrderSuccessReset() }
        )
    }

    // While loading, only the loading layout fills the box. The dialogs above are still composed.
    if (isLoading) {
        CommonBox(
            modifier = whiteBackground(modifier = Modifier.fillMaxSize()),
            it = model
        ) {
            LoadingLayout(modifier = Modifier.fillMaxSize())
        }
    } else {
        CommonBox(
            modifier = whiteBackground(modifier = Modifier.fillMaxSize()),
            it = model
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color(R.color.wkm_gray_01)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1F) gives the scrolling part only the height left over, which keeps the
                // action module below it fixed at the bottom.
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
                        goodsDetail = goodsDetailData
                    )

                    // Opens the registration page in an external app through ACTION_VIEW.
                    BinanceAccountRequired(
                        onClick = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.binance.com/en/register"))
                            )
                        }
                    )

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
                        avatarUrl = avatar,
                        nickname = nickname,
                        wkm = wkm,
                        wkg = wkg,
                        goodsDetail = goodsDetailData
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
                        goodsDetail = goodsDetailData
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
                        goodsDetail = goodsDetailData
                    )

                    // Every category except GAME_LOTTO gets this divider. For GAME_LOTTO, the
                    // padded prize pot module below takes its place.
                    if (goodsDetailData.category != "GAME_LOTTO") {
                        Divider(
                            modifier = Modifier
                                .padding(top = 20.dp),
                            color = color(R.color.wkm_gray_06),
                            thickness = 0.3.dp
                        )
                    }

                    // Only the GAME_LOTTO category shows the prize pot module. The request is made
                    // directly in composition, so it is sent again each time this block
                    // recomposes.
                    if (goodsDetailData.category == "GAME_LOTTO") {
                        model.getRewardShopPrizePotAmount(goodsDetailData.externalId)

                        RewardShopDetailPrizePotModule(
                            modifier = Modifier
                                .padding(20.dp)
                                .fillMaxWidth()
                                .height(128.dp)
                        )
                    }

                    // Shown only for a positive countdown. Zero or a negative value hides the time
                    // sale module.
                    if (goodsDetailData.countDownMillisecond > 0L) {
                        RewardShopGoodsTimeSaleModule(
                            modifier = Modifier
                                .padding(
                                    start = 20.dp,
                                    top = 8.dp,
                                    end = 20.dp
                                )
                                .fillMaxWidth(),
                            goodsDetail = goodsDetailData
                        )
                    }

                    // With no recent users, neither list is shown. A purchase type other than
                    // APPLY or BUY_NOW also shows nothing.
                    if (!goodsDetailData.lastApplyUsers.isNullOrEmpty()) {
                        when (goodsDetailData.purchaseType) {
                            "APPLY" -> {
                                // The winners route needs both the goodsId argument and the item's
                                // externalId. The purchase-user route below carries neither.
                                RewardShopGoodsWinnersListModule(
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp,
                                            top = 16.dp,
                                            end = 20.dp
                                        )
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    goodsDetail = goodsDetailData,
                                    action = {
                                        navController.navigateSingleTopTo(
                                            "${WMDestination.RewardShopWinnersScreen.route}/$goodsId/${goodsDetailData.externalId}"
                                        )
                                    }
                                )
                            }

                            "BUY_NOW" -> {
                                // The outer isNullOrEmpty check has already excluded null here.
                                RewardShopGoodsPurchaseUserListModule(
                                    modifier = Modifier
                                        .padding(
                                            start = 20.dp,
                                            top = 16.dp,
                                            end = 20.dp
                                        )
                                        .fillMaxWidth()
                                        .height(56.dp),
                                    users = goodsDetailData.lastApplyUsers!!,
                                    applyCount = goodsDetailData.applyUserCount,
                                    action = {
                                        navController.navigateSingleTopTo(WMDestination.RewardShopPurchaseUserListScreen.route)
                                    }
                                )
                            }

                            else -> {}
                        }
                    }

                    // NECESSARY INFORMATION MODULE
                    BinanceNecessaryInformation(
                        onConfirm = {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.binance.com/en/gift-card"))
                            )
                        },
                        onCancel = {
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
                        goodsDetail = goodsDetailData
                    )
                }

                // PRODUCT ACTION MODULE
                RewardShopGoodsActionModule(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(88.dp)
                )
            }

            // The error message and the order sheet are composed after the scrolling column and
            // action module, inside the same CommonBox.
            RewardShopDetailErrorMessage()

            // Visibility comes from the model. The checkbox state lives only in this composable,
            // and confirm sends the detail data that is current at the time of the tap.
            RewardShopGoodsOrderConfirm(
                isVisible = rewardShopBottomSheetVisible,
                goodsDetail = goodsDetailData,
                isChecked = isOrderCheck,
                onCancel = {
                    model.dismissRewardShopBottomSheet()
                    isOrderCheck = false
                },
                onChecked = { isOrderCheck = !isOrderCheck },
                onConfirm = { model.requestRewardShopGoodsOrder(goodsDetailData) }
            )
        }

        // This runs every time the non-loading branch composes, not just once. Each recomposition
        // after loading ends calls it again.
        onFirstLoadingListener()
    }
}
