/*
 * Holds the state of a prize pot detail screen as one immutable value: loading flags, user and pot
 * data, a countdown split into day, hour, minute and second text with a progress value for each,
 * and flags for which dialog or bottom sheet shows.
 */
package com.lanmemex.app.main.prizePot.prizePotDetail

import com.lanmemex.app.api.reponse.PrizePotDetailResponse
import com.lanmemex.app.api.reponse.SimpleUserDataResponse

/**
 * Every field has a default, so building it with no arguments gives a starting state with the
 * amount at "0", blank countdown text and all dialog flags off.
 */
data class PrizePotDetailState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val userData: SimpleUserDataResponse = SimpleUserDataResponse(),
    val prizePotDetailData: PrizePotDetailResponse = PrizePotDetailResponse(),
    val prizePotAmount: String = "0",
    val countDownTimerDays: String = "",
    val countDownTimerHrs: String = "",
    val countDownTimerMins: String = "",
    val countDownTimerSecs: String = "",
    val countDownTimerDaysProgress: Float = 0f,
    val countDownTimerHrsProgress: Float = 0f,
    val countDownTimerMinsProgress: Float = 0f,
    val countDownTimerSecsProgress: Float = 0f,
    val isShowPrizePotNotificationOnDialog: Boolean = false,
    val isShowPrizePotNotificationOffDialog: Boolean = false,
    val isShowPrizePotPurchaseConfirmBottomSheet: Boolean = false,
    val isShowPrizePotPurchaseCompleteDialog: Boolean = false
)
