/*
 * Holds the reward shop state that the screens collect as StateFlows, each written only through
 * its private mutable twin. Most loaders launch in viewModelScope, raise a loading flag, route the
 * answer through handle, write the result into a backing flow and then lower the flag. The goods
 * detail and history detail loads call loadUser first, so the wallet balances, e-mail and e-mail
 * verification are current when their answer arrives. The order flow runs in a fixed order: a
 * detail load sets userEmailCertified, showRewardShopBottomSheet reads it, and
 * postRewardShopGoodsOrder then closes the sheet and reloads the detail. History tabs fill
 * separate lists, the completed list also picks a prize-pot winner, and the one-shot success flags
 * stay true until their reset methods are called.
 */
package com.lanmemex.app.main.tabRewardShop

import androidx.lifecycle.viewModelScope
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.RewardShopAPI
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.body.RewardShopAdditionalInformationBody
import com.lanmemex.app.api.body.RewardShopGoodsOrderBody
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.dto.RewardShopGoodsContent
import com.lanmemex.app.dto.RewardShopGoodsDetailDataDto
import com.lanmemex.app.dto.RewardShopHistoryContent
import com.lanmemex.app.dto.RewardShopPromotionGoodsDataDto
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.getPref
import com.lanmemex.app.util.removeDecimalZerosToString
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The reward shop's view model, shared by the shop list, goods detail, Binance gift card and reward
 * history screens: goods, the signed-in user's wallet, orders and their delivery information.
 */
class RewardShopViewModel : BaseViewModel() {
    /**
     * A getter, so ApiClient.api is called again at each use; this class keeps no instance of its
     * own.
     */
    private val api get() = ApiClient.api(RewardShopAPI::class.java)
    private val userApi get() = ApiClient.api(UserAPI::class.java)

    /**
     * Full-screen loading for list, detail and history loads, while _isDialogLoading covers the
     * order, history detail and delivery-information calls.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _isDialogLoading = MutableStateFlow(false)
    fun isDialogLoading(): StateFlow<Boolean> = _isDialogLoading
    private val _isEmailCertification = MutableStateFlow(false)
    /** True while the e-mail verification request dialog is to be shown. */
    fun isEmailCertification(): StateFlow<Boolean> = _isEmailCertification

    // ----- shop list -----
    private val _rewardShopGoodsList = MutableStateFlow<List<RewardShopGoodsContent>>(emptyList())
    val rewardShopGoodsList: StateFlow<List<RewardShopGoodsContent>> = _rewardShopGoodsList
    private val _rewardShopPromotionGoodsList = MutableStateFlow<List<RewardShopPromotionGoodsDataDto>>(emptyList())
    val rewardShopPromotionGoodsList: StateFlow<List<RewardShopPromotionGoodsDataDto>> = _rewardShopPromotionGoodsList

    // ----- goods detail -----
    private val _rewardShopGoodsDetailData = MutableStateFlow(RewardShopGoodsDetailDataDto())
    val rewardShopGoodsDetailData: StateFlow<RewardShopGoodsDetailDataDto> = _rewardShopGoodsDetailData
    private val _rewardShopGoodsOrderSuccess = MutableStateFlow(false)
    val rewardShopGoodsOrderSuccess: StateFlow<Boolean> = _rewardShopGoodsOrderSuccess
    private val _rewardShopBottomSheetVisible = MutableStateFlow(false)
    val rewardShopBottomSheetVisible: StateFlow<Boolean> = _rewardShopBottomSheetVisible
    private val _rewardShopErrorMessage = MutableStateFlow("")
    val rewardShopErrorMessage: StateFlow<String> = _rewardShopErrorMessage
    /**
     * Stays "0" until getRewardShopPrizePotAmount succeeds, and a failed call leaves the last
     * amount in place.
     */
    private val _rewardShopPrizePotAmount = MutableStateFlow("0")
    val rewardShopPrizePotAmount: StateFlow<String> = _rewardShopPrizePotAmount

    /**
     * Seeded from LanmeMexApp when the view model is built, then replaced by each successful
     * loadUser.
     */
    private val _userAvatar = MutableStateFlow(LanmeMexApp.userProfile)
    val userAvatar: StateFlow<String> = _userAvatar
    private val _userNickname = MutableStateFlow(LanmeMexApp.userNickname)
    val userNickname: StateFlow<String> = _userNickname
    private val _userWkm = MutableStateFlow("0")
    val userWkm: StateFlow<String> = _userWkm
    private val _userWkg = MutableStateFlow("0")
    val userWkg: StateFlow<String> = _userWkg
    /**
     * Written only by a successful loadUser; userEmail goes into the history detail and
     * userEmailCertified gates the order sheet.
     */
    private var userEmail = ""
    private var userEmailCertified = false

    private val _countDownTimerDays = MutableStateFlow("00")
    val countDownTimerDays: StateFlow<String> = _countDownTimerDays
    private val _countDownTimerDaysProgress = MutableStateFlow(0f)
    val countDownTimerDaysProgress: StateFlow<Float> = _countDownTimerDaysProgress
    private val _countDownTimerHrs = MutableStateFlow("00")
    val countDownTimerHrs: StateFlow<String> = _countDownTimerHrs
    private val _countDownTimerHrsProgress = MutableStateFlow(0f)
    val countDownTimerHrsProgress: StateFlow<Float> = _countDownTimerHrsProgress
    private val _countDownTimerMins = MutableStateFlow("00")
    val countDownTimerMins: StateFlow<String> = _countDownTimerMins
    private val _countDownTimerMinsProgress = MutableStateFlow(0f)
    val countDownTimerMinsProgress: StateFlow<Float> = _countDownTimerMinsProgress
    private val _countDownTimerSecs = MutableStateFlow("00")
    val countDownTimerSecs: StateFlow<String> = _countDownTimerSecs
    private val _countDownTimerSecsProgress = MutableStateFlow(0f)
    val countDownTimerSecsProgress: StateFlow<Float> = _countDownTimerSecsProgress
    /**
     * The one running countdown; startCountDown cancels it before launching another, so two loops
     * never write the timer flows at once.
     */
    private var countDownJob: Job? = null

    // ----- history -----
    private val _listOfInProgressHistory = MutableStateFlow<List<RewardShopHistoryContent>>(emptyList())
    val listOfInProgressHistory: StateFlow<List<RewardShopHistoryContent>> = _listOfInProgressHistory
    private val _listOfCompleteHistory = MutableStateFlow<List<RewardShopHistoryContent>>(emptyList())
    val listOfCompleteHistory: StateFlow<List<RewardShopHistoryContent>> = _listOfCompleteHistory
    private val _listOfEndedHistory = MutableStateFlow<List<RewardShopHistoryContent>>(emptyList())
    val listOfEndedHistory: StateFlow<List<RewardShopHistoryContent>> = _listOfEndedHistory
    private val _rewardShopHistoryBottomSheetVisible = MutableStateFlow(false)
    val rewardShopHistoryBottomSheetVisible: StateFlow<Boolean> = _rewardShopHistoryBottomSheetVisible
    /**
     * Everything the history bottom sheet shows, built as one value by getRewardShopHistoryDetail.
     */
    private val _rewardShopHistoryDetailTotalData = MutableStateFlow(RewardShopHistoryDetailTotalData())
    val rewardShopHistoryDetailTotalData: StateFlow<RewardShopHistoryDetailTotalData> = _rewardShopHistoryDetailTotalData
    /**
     * Null hides the prize-pot winner popup; findPrizePotWinner sets it and
     * resetPrizePotWinnerData clears it.
     */
    private val _rewardShopHistoryPrizePotWinnerData = MutableStateFlow<RewardShopHistoryContent?>(null)
    val rewardShopHistoryPrizePotWinnerData: StateFlow<RewardShopHistoryContent?> = _rewardShopHistoryPrizePotWinnerData
    private val _rewardShopAdditionalInformationSuccess = MutableStateFlow(false)
    val rewardShopAdditionalInformationSuccess: StateFlow<Boolean> = _rewardShopAdditionalInformationSuccess
    /**
     * putRewardShopAdditionalInformation clears this before each attempt and sets it on failure.
     */
    private val _rewardShopAdditionalInformationFailed = MutableStateFlow(false)
    val rewardShopAdditionalInformationFailed: StateFlow<Boolean> = _rewardShopAdditionalInformationFailed

    /** Runs [success] on the body; an error answer goes to the error banner, a failed call to the timeout dialog. */
    private suspend fun <T> handle(response: ApiResponse<T>, retry: () -> Unit, success: suspend (T) -> Unit) {
        // The retry lambda goes to onErrorController only; a success hands response.response and
        // success to commonJsonObject.
        when (response) {
            is ApiResponse.Success -> commonJsonObject(response.response, success)
            is ApiResponse.Failure.Error -> onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, retry)
            is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
        }
    }

    /** The signed-in user's avatar, nickname, WKM/WKG balances and e-mail state (GET users/me). */
    private suspend fun loadUser() {
        // Does not use handle: a failed answer updates nothing and shows no dialog, so the earlier
        // values stay.
        val response = userApi.getUserData()
        if (response is ApiResponse.Success) {
            val user = response.data
            _userAvatar.value = user.profileImage
            _userNickname.value = user.nickname
            // Balances are kept as display strings, not numbers.
            _userWkm.value = user.wkm.removeDecimalZerosToString()
            _userWkg.value = user.wkg.removeDecimalZerosToString()
            userEmail = user.email
            userEmailCertified = user.isEmailCertification
        }
    }

    /** The shop list of [purchaseType] (BUY_NOW / APPLY / GAME_LOTTO_APPLY, "ALL" for every type) with its promotion list. */
    fun getRewardShopGoodsList(
        priceType: String = "ALL",
        country: String = "ALL",
        categories: String = "ALL",
        purchaseType: String = "ALL",
        isEnded: Boolean = false,
    ) {
        viewModelScope.launch {
            // The spinner covers the screen only when no goods are shown yet, so a refresh over an
            // existing list stays quiet.
            _isLoading.value = _rewardShopGoodsList.value.isEmpty()
            // The two requests run one after the other in this coroutine, promotion list first;
            // either retry reloads both with the same filters.
            handle(api.getRewardShopPromotionGoodsList(priceType, country, purchaseType), { getRewardShopGoodsList(priceType, country, categories, purchaseType, isEnded) }) {
                _rewardShopPromotionGoodsList.value = it
            }
            // Asks for a single page of up to 100 goods and replaces the whole list with its
            // content.
            handle(
                api.getRewardShopGoodsList(priceType, country, categories, purchaseType = purchaseType, size = 100, isEnded = isEnded),
                { getRewardShopGoodsList(priceType, country, categories, purchaseType, isEnded) },
            ) {
                _rewardShopGoodsList.value = it.content
            }
            // Lowered only after both requests have been handled.
            _isLoading.value = false
        }
    }

    fun getRewardShopGoodsDetail(goodsId: String, isFirstLoading: Boolean) {
        viewModelScope.launch {
            // The order flow reloads with isFirstLoading false, so the screen refreshes without
            // the full-screen spinner.
            if (isFirstLoading) _isLoading.value = true
            // Runs before the detail request, so balances and e-mail state are fresh when the
            // detail lands.
            loadUser()
            handle(api.getRewardShopGoodsDetail(goodsId), { getRewardShopGoodsDetail(goodsId, isFirstLoading) }) {
                _rewardShopGoodsDetailData.value = it
                // Every successful detail load restarts the countdown from the server's remaining
                // milliseconds.
                startCountDown(it.countDownMillisecond)
            }
            _isLoading.value = false
        }
    }

    fun getRewardShopPrizePotAmount(externalId: String) {
        viewModelScope.launch {
            // No retry or error handling here.
            val response = api.getRewardShopPrizePotAmount(externalId)
            if (response is ApiResponse.Success) _rewardShopPrizePotAmount.value = response.data.prizePotAmount.removeDecimalZerosToString()
        }
    }

    /** Counts [millis] down second by second into the days/hours/minutes/seconds and their ring progress. */
    private fun startCountDown(millis: Long) {
        // The old loop is cancelled before the early return, so a zero or negative duration stops
        // the timer and leaves the last digits shown.
        countDownJob?.cancel()
        if (millis <= 0L) return
        // A fixed end time is used, and each tick recomputes from the clock, so delay drift does
        // not add up over long countdowns.
        val end = System.currentTimeMillis() + millis
        countDownJob = viewModelScope.launch {
            while (true) {
                // Example: 90061 s left gives 1 day (86400), 1 hour (3600), 1 minute (60) and 1
                // second, shown as "01" each, with day progress 1/30 and hour progress 1/24.
                val left = ((end - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
                val days = left / 86400
                val hrs = left % 86400 / 3600
                val mins = left % 3600 / 60
                val secs = left % 60
                _countDownTimerDays.value = "%02d".format(days)
                // Days are capped at 30, so the day ring is full for 30 days or more.
                _countDownTimerDaysProgress.value = days.coerceAtMost(30) / 30f
                _countDownTimerHrs.value = "%02d".format(hrs)
                _countDownTimerHrsProgress.value = hrs / 24f
                _countDownTimerMins.value = "%02d".format(mins)
                _countDownTimerMinsProgress.value = mins / 60f
                _countDownTimerSecs.value = "%02d".format(secs)
                _countDownTimerSecsProgress.value = secs / 60f
                // Breaks only after the all-zero values have been published once.
                if (left == 0L) break
                delay(1000)
            }
        }
    }

    /**
     * Opens the order-confirm sheet, or the e-mail verification request when the e-mail is not verified
     * (by the last user load, or since then by EmailAuthActivity, which sets the preference).
     */
    fun showRewardShopBottomSheet() {
        // Either source counts, so a verification made after the last user load still lets the
        // sheet open.
        val certified = userEmailCertified || LanmemexPref.PREF_USER_EMAIL_CERTIFICATION.getPref(false)
        // Exactly one of the two flows is raised, and each has its own dismiss method.
        if (certified) _rewardShopBottomSheetVisible.value = true else _isEmailCertification.value = true
    }

    fun dismissRewardShopBottomSheet() {
        _rewardShopBottomSheetVisible.value = false
    }

    fun dismissEmailCertificationDialog() {
        _isEmailCertification.value = false
    }

    fun rewardShopGoodsOrderSuccessReset() {
        _rewardShopGoodsOrderSuccess.value = false
    }

    /** Places the order (POST shop/gifts/orders); a refused order shows the server's message in the error row. */
    fun postRewardShopGoodsOrder(goodsId: String, goodsOptionId: String = "") {
        viewModelScope.launch {
            _isDialogLoading.value = true
            // Handled by hand rather than through handle, so refused orders other than 401 can
            // show the server's message inline.
            when (val response = api.postRewardShopGoodsOrder(RewardShopGoodsOrderBody(goodsId, goodsOptionId))) {
                is ApiResponse.Success -> {
                    // The sheet closes on success and on an error answer, but stays open on an
                    // exception.
                    _rewardShopBottomSheetVisible.value = false
                    _rewardShopGoodsOrderSuccess.value = true
                    // Refreshes balances, stock and countdown; it launches its own coroutine, so
                    // _isDialogLoading drops before that reload ends.
                    getRewardShopGoodsDetail(goodsId, false)
                }
                is ApiResponse.Failure.Error -> {
                    _rewardShopBottomSheetVisible.value = false
                    // Only 401 goes to the shared error controller, with a retry that places the
                    // same order again.
                    if (response.statusCode.code == 401) {
                        onErrorController(WMErrorUtils.converter(response.errorBody), 401) { postRewardShopGoodsOrder(goodsId, goodsOptionId) }
                    } else {
                        showErrorMessage(WMErrorUtils.converter(response.errorBody).errorMessage)
                    }
                }
                is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
            }
            _isDialogLoading.value = false
        }
    }

    /**
     * The message shows for 3000 ms and then goes back to "".
     */
    private fun showErrorMessage(message: String) {
        viewModelScope.launch {
            _rewardShopErrorMessage.value = message
            delay(3000)
            _rewardShopErrorMessage.value = ""
        }
    }

    // ----- history -----

    /** Loads the orders of one history tab (REWARD_SHOP_HISTORY_TAB_IN_PROGRESS / _COMPLETED / _ENDED). */
    fun getRewardShopHistoryList(tab: String, isFirstLoading: Boolean) {
        // Maps the tab to the comma-joined statuses the server filters on and to the flow to fill;
        // an unknown tab returns before anything is launched.
        val (statuses, target) = when (tab) {
            "REWARD_SHOP_HISTORY_TAB_IN_PROGRESS" -> "APPLY,CHECKING_PURCHASER,REQUEST_RECEIVE_FORM,PREPARING_GOODS" to _listOfInProgressHistory
            "REWARD_SHOP_HISTORY_TAB_COMPLETED" -> "COMPLETED" to _listOfCompleteHistory
            "REWARD_SHOP_HISTORY_TAB_ENDED" -> "CANCEL_REFUNDED,LOST" to _listOfEndedHistory
            else -> return
        }
        viewModelScope.launch {
            if (isFirstLoading) _isLoading.value = true
            handle(api.getRewardShopHistoryList(statuses), { getRewardShopHistoryList(tab, isFirstLoading) }) {
                target.value = it.content
                // An identity check on the completed list: only that tab looks for a prize-pot
                // winner.
                if (target === _listOfCompleteHistory) findPrizePotWinner(it.content)
            }
            _isLoading.value = false
        }
    }

    /** The first won prize pot whose popup has not been dismissed yet. */
    private fun findPrizePotWinner(list: List<RewardShopHistoryContent>) {
        // Already dismissed order ids are kept as one comma-joined preference string.
        val shown = LanmeMexApp.prefs.getString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_DIALOG_ORDER_ID", "").orEmpty().split(",")
        // Matches only when the order's first item has GAME_LOTTO delivery; when none match, the
        // value becomes null and the popup hides.
        _rewardShopHistoryPrizePotWinnerData.value = list.firstOrNull { order ->
            order.items.firstOrNull()?.delivery?.category == "GAME_LOTTO" && order.orderId !in shown
        }
    }

    /** Dismisses the prize-pot winner popup and keeps [orderId] so it is not shown again. */
    fun resetPrizePotWinnerData(orderId: String) {
        val shown = LanmeMexApp.prefs.getString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_DIALOG_ORDER_ID", "").orEmpty()
        // Appends with a comma, e.g. "a1" then "b2" gives "a1,b2"; ids are not checked for
        // duplicates.
        LanmeMexApp.prefs.setString("PREF_REWARD_SHOP_PRIZE_POT_WINNER_DIALOG_ORDER_ID", if (shown.isEmpty()) orderId else "$shown,$orderId")
        // The list is not searched again, so another unseen winner appears only at the next
        // completed-tab load.
        _rewardShopHistoryPrizePotWinnerData.value = null
    }

    /** Loads an order (and its gift image when it has one) and opens its bottom sheet. */
    fun getRewardShopHistoryDetail(orderId: String) {
        viewModelScope.launch {
            _isDialogLoading.value = true
            loadUser()
            handle(api.getRewardShopHistoryDetail(orderId), { getRewardShopHistoryDetail(orderId) }) { detail ->
                val delivery = detail.items.firstOrNull()?.delivery
                var image = ""
                // The gift image is fetched only for completed orders whose first item's delivery
                // flags one; a failed fetch leaves it empty and the sheet still opens.
                if (detail.orderStatus == "COMPLETED" && delivery?.isGiftImage == true) {
                    val response = api.getRewardShopHistoryDetailGiftImage(orderId)
                    if (response is ApiResponse.Success) image = response.data.image
                }
                _rewardShopHistoryDetailTotalData.value = RewardShopHistoryDetailTotalData(
                    rewardShopHistoryDetailData = detail,
                    rewardShopHistoryGiftImage = image,
                    isRewardShopHistoryPrizePotWinner = delivery?.category == "GAME_LOTTO",
                    userEmail = userEmail,
                )
                // The sheet opens only when the detail request succeeded.
                _rewardShopHistoryBottomSheetVisible.value = true
            }
            _isDialogLoading.value = false
        }
    }

    fun resetRewardShopHistoryVisible() {
        _rewardShopHistoryBottomSheetVisible.value = false
    }

    /** Sends the delivery information of an order (PUT shop/gifts/orders/{orderId}/receive-form). */
    fun putRewardShopAdditionalInformation(orderId: String, info: String) {
        viewModelScope.launch {
            _isDialogLoading.value = true
            // Clearing first makes a repeated failure show up as a new change, since a StateFlow
            // does not emit an equal value again.
            _rewardShopAdditionalInformationFailed.value = false
            val response = api.putRewardShopAdditionalInformation(orderId, RewardShopAdditionalInformationBody(info))
            if (response is ApiResponse.Success) {
                _rewardShopHistoryBottomSheetVisible.value = false
                _rewardShopAdditionalInformationSuccess.value = true
            } else {
                _rewardShopAdditionalInformationFailed.value = true
                // response is never a Success here, so the empty success block does not run;
                // handle only routes the error or exception.
                handle(response, { putRewardShopAdditionalInformation(orderId, info) }) {}
            }
            _isDialogLoading.value = false
        }
    }

    fun resetAdditionalInformationSuccess() {
        // The success flag stays true until the screen calls this.
        _rewardShopAdditionalInformationSuccess.value = false
    }
}
