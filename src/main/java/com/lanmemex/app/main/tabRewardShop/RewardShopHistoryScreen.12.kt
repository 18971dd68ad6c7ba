package com.lanmemex.app.main.tabRewardShop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.bottomNavigate
import com.lanmemex.app.util.string

// RewardHistoryBottomSheet picks and shows the reward shop history sheet
// that fits the selected order's status and delivery type.

@Composable
fun RewardHistoryBottomSheet(
    navController: NavHostController,
    rewardShopViewModel: RewardShopViewModel = viewModel(),
) {

    // The context is captured once for the share and copy helpers called from the Binance sheets.
    val context = LocalContext.current

    // Every sheet below shares this one flag. Each sheet's dismiss and close callbacks clear it
    // through resetRewardShopHistoryVisible.
    val isBottomSheetVisible by rewardShopViewModel.rewardShopHistoryBottomSheetVisible.collectAsState()
    // The order status on this data alone decides the branch. A status other than PREPARING_GOODS,
    // COMPLETED or REQUEST_RECEIVE_FORM composes no sheet.
    val rewardShopHistoryDetailTotalData by rewardShopViewModel.rewardShopHistoryDetailTotalData.collectAsState()
    // While this flag is true, the success dialog is composed before any history sheet and hides
    // them.
    val rewardShopAdditionalInformationSuccess by rewardShopViewModel.rewardShopAdditionalInformationSuccess.collectAsState()
    // This flag is read only by the generic submission form. It is not reset in this file.
    val rewardShopAdditionalInformationFailed by rewardShopViewModel.rewardShopAdditionalInformationFailed.collectAsState()

    // Success Dialog
    when (rewardShopAdditionalInformationSuccess) {
        // Nothing is shown when no additional information submission has succeeded.
        false -> {}
        true  -> {
            // The dialog's onAfter asks for the in-progress tab list before it clears the success
            // flag. Clearing the flag is what removes this dialog on the next recomposition.
            RewardShopHistorySubmissionSuccessDialog(
                onAfter = {
                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_IN_PROGRESS", false)
                    rewardShopViewModel.resetAdditionalInformationSuccess()
                }
            )
            // This runs during composition, on every recomposition while the success flag is true.
            // The history sheet therefore stays hidden for as long as the success dialog is up.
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
                        rewardShopDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                        onAfter = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                            navController.bottomNavigate(WMDestination.RewardShopTab.route)
                        },
                        onClose = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        }
                    )
                }
            )
        }
        "COMPLETED" -> {
            // first() throws NoSuchElementException on an empty items list, so a COMPLETED order
            // must carry at least one item. Only that first item's delivery type picks the sheet.
            // A null delivery, or a type not listed below, shows no sheet at all.
            when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.items.first().delivery?.deliveryType) {
                "LANMEMEX_WALLET" -> {
                    // Wallet deliveries split on the prize pot winner flag of the detail total
                    // data, not of an item.
                    when (rewardShopHistoryDetailTotalData.rewardShopHistoryPrizePotWinner) {
                        // A non-winner sees the gift card sheet with the vested inventory text as
                        // its validity line. Its follow-up refreshes the completed tab list.
                        false -> {
                            // 미당첨 - 보유 : 끝
                            CustomBottomSheet(
                                isVisible = isBottomSheetVisible,
                                onDismiss = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                },
                                content = {
                                    RewardShopHistoryGiftCardTypeA(
                                        state = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                        validityPeriod = string(R.string.reward_shop_history_reward_vested_inventory),
                                        onAfterClick = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                            rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETE", true)
                                        },
                                        onClose = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                        }
                                    )
                                }
                            )
                        }
                        // The winner sheet is not wrapped in CustomBottomSheet, so it takes
                        // isVisible itself. Its follow-up navigates to the reward shop tab instead
                        // of refreshing the history list.
                        true  -> {
                            // 당첨 - 보유 : 끝
                            PrizePotWinnerDetailBottomSheet(
                                isVisible = isBottomSheetVisible,
                                detailTotalState = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                             afterOnClick = {
                                                 rewardShopViewModel.resetRewardShopHistoryVisible()
                                                 navController.bottomNavigate(WMDestination.RewardShopTab.route)
                                             },
                                             onClose = {
                                                 rewardShopViewModel.resetRewardShopHistoryVisible()
                                             }
                            )
                        }
                    }
                }
                "GIFT_CARD_REDEEM_CODE" -> {
                    // Comparing with true sends a null isGiftImage, or a null delivery, down the
                    // false path, which is the text-code sheets.
                    when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.items.first().delivery?.isGiftImage == true) {
                        false -> {
                            // The external form type is read from the order detail, not from the
                            // first item. Any value other than the Binance email form falls
                            // through to the generic gift card sheet.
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
                                                binanceHistoryData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                                referralLinkOnShare = {
                                                    context.shareSimpleUrl(rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.externalFormDto?.referralLink?.link.orEmpty())
                                                },
                                                inviteOnShare = {
                                                    context.shareSimpleUrl(rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.externalFormDto?.inviteFriendLink?.link.orEmpty())
                                                },
                                                afterOnClick = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETE", true)
                                                },
                                                onClose = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                }
                                            )
                                        }
                                    )
                                }
                                // 기타
                                else                    -> {
                                    // The validity period is left blank here. Only the wallet
                                    // non-winner case passes the vested inventory text.
                                    CustomBottomSheet(
                                        isVisible = isBottomSheetVisible,
                                        onDismiss = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                        },
                                        content = {
                                            RewardShopHistoryGiftCardTypeA(
                                                state = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                                validityPeriod = "",
                                                onAfterClick = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETE", true)
                                                },
                                                onClose = {
                                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                                }
                                            )
                                        }
                                    )
                                }
                            }
                        }
                        // Type B is built from the separate gift image state rather than from the
                        // order detail data.
                        true -> {
                            // codeImage
                            CustomBottomSheet(
                                isVisible = isBottomSheetVisible,
                                onDismiss = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                },
                                content = {
                                    RewardShopHistoryGiftCardTypeB(
                                        state = rewardShopHistoryDetailTotalData.rewardShopHistoryGiftImage,
                                        afterOnClick = {
                                            rewardShopViewModel.resetRewardShopHistoryVisible()
                                            rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETE", true)
                                        },
                                        onClose = {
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
                                onAfter = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                    rewardShopViewModel.getRewardShopHistoryList("REWARD_SHOP_HISTORY_TAB_COMPLETE", true)
                                },
                                onClose = {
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
            // An order waiting for a receive form picks its sheet by external form type. The
            // Binance form collects an email, and every other form collects a name.
            when (rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.deliveryExternalFormType) {
                // 바이낸스용
                "BINANCE_CONFIRM_EMAIL" -> {
                    // Unlike the other sheets, submitting here posts the Binance application with
                    // the user's email and does not reset visibility in the callback. Only
                    // onDismiss and onClose hide this sheet directly.
                    CustomBottomSheet(
                        isVisible = isBottomSheetVisible,
                        onDismiss = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        },
                        content = {
                            BinanceClaimBottomSheet(
                                isVisible = isBottomSheetVisible,
                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                userEmail = rewardShopHistoryDetailTotalData.userEmail,
                                copyReferralCode = {
                                    context.copySimpleData(rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.externalFormDto?.referralCode)
                                },
                                copyUserEmail = {
                                    context.copySimpleData(rewardShopHistoryDetailTotalData.userEmail)
                                },
                                afterOnClick = {
                                    rewardShopViewModel.postRewardShopBinanceApplication(rewardShopHistoryDetailTotalData.userEmail)
                                },
                                onClose = {
                                    rewardShopViewModel.resetRewardShopHistoryVisible()
                                }
                            )
                        }
                    )
                }
                // 기타
                else -> {
                    // The order key ties the submitted name to the order being shown. This is the
                    // only sheet that gets the failed flag, so a failed submission is shown inside
                    // the form and the sheet stays open.
                    CustomBottomSheet(
                        isVisible = isBottomSheetVisible,
                        onDismiss = {
                            rewardShopViewModel.resetRewardShopHistoryVisible()
                        },
                        content = {
                            RewardShopHistorySubmissionForm(
                                rewardShopHistoryDetailData = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData,
                                rewardShopApplicationFailed = rewardShopAdditionalInformationFailed,
                                afterOnClick = {
                                    rewardShopViewModel.postRewardShopAdditionalInformation(name = it, rewardHistoryOrderKey = rewardShopHistoryDetailTotalData.rewardShopHistoryDetailData.orderKey)
                                },
                                onClose = {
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
