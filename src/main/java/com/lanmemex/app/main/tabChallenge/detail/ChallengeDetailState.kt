/*
 * Immutable UI state for the challenge detail screen. It holds loading flags, one visibility flag
 * for each information panel and dialog, the fetched challenge detail, and a countdown split into
 * days, hours, minutes and seconds.
 */
package com.lanmemex.app.main.tabChallenge.detail

import com.lanmemex.app.api.reponse.ChallengeDetailResponse

/**
 * The defaults describe an idle screen with nothing shown and an empty ChallengeDetailResponse.
 * Each countdown unit is held twice, as display text and as a progress float, and stays blank or
 * zero until it is set.
 */
data class ChallengeDetailState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val isShowChallengeInformation: Boolean = false,
    val isShowChallengeInformation2: Boolean = false,
    val isShowJoinDialog: Boolean = false,
    val isShowLeaveDialog: Boolean = false,
    val isShowLeaveProgressDialog: Boolean = false,
    val isShowJoinErrorDialog: Boolean = false,
    val isShowClaimSuccessDialog: Boolean = false,
    val challengeDetail: ChallengeDetailResponse = ChallengeDetailResponse(),
    val isChallengeStart: Boolean = false,
    val countDownTimerDays: String = "",
    val countDownTimerHrs: String = "",
    val countDownTimerMins: String = "",
    val countDownTimerSecs: String = "",
    val countDownTimerDaysProgress: Float = 0f,
    val countDownTimerHrsProgress: Float = 0f,
    val countDownTimerMinsProgress: Float = 0f,
    val countDownTimerSecsProgress: Float = 0f
)
