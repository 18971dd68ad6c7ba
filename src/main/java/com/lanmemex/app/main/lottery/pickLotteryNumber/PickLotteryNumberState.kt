/*
 * Holds immutable state for the lottery number picking screen: loading flags, lottery data, ball
 * lists and dialog visibility.
 */
package com.lanmemex.app.main.lottery.pickLotteryNumber

import com.lanmemex.app.api.reponse.LotteryNumbersResponse

/**
 * Defaults describe the first load: isInitLoading is true, lists are empty, and the button and
 * dialogs start off.
 */
data class PickLotteryNumberState(
    val isInitLoading: Boolean = true,
    val isLoading: Boolean = false,
    val lotteryData: LotteryNumbersResponse = LotteryNumbersResponse(),
    val lotteryBallList: List<Pair<String, Boolean>> = emptyList(),
    val pickLotteryBallList: List<Pair<Int, String>> = emptyList(),
    val isChooseButtonEnabled: Boolean = false,
    val isShowPurchaseDialog: Boolean = false,
    val isShowPurchaseCompleteDialog: Boolean = false,
    val isShowLotteryFreeTicketUseAd: Boolean = false
)
