/*
 * Shows one prize pot with a live countdown to the end of its sale and lets the user buy one
 * ticket. The screen's LaunchedEffect calls getPrizePotDetail, whose success stores the data and
 * the formatted amount, then starts a once-a-second countdown that reads the end date from the
 * current state on each tick. Buying runs confirm sheet, then postPrizePotPurchase, then the
 * completion dialog; a successful purchase fetches the detail again so the shown amount changes.
 * isInitLoading covers the first load and isLoading the purchase, and the overlay shows for
 * either.
 */
package com.lanmemex.app.main.prizePot.prizePotDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.PrizePotAPI
import com.lanmemex.app.api.body.PrizePotPurchaseBody
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.CustomBottomSheet
import com.lanmemex.app.main.components.DialogButton
import com.lanmemex.app.main.components.DialogContentText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.toDate
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * One prize pot (GET shop/gifts/{externalId}) with its sale countdown, and buying a ticket
 * (POST shop/gifts/orders).
 */
class PrizePotDetailViewModel : BaseViewModel(), ContainerHost<PrizePotDetailState, Nothing> {

    /**
     * Starts with isInitLoading true so the overlay covers the screen until the first response.
     */
    override val container: Container<PrizePotDetailState, Nothing> = container(PrizePotDetailState(isInitLoading = true))

    /**
     * The one ticker coroutine; startCountDown checks it so refetches after a purchase or a retry
     * do not start a second ticker.
     */
    private var countDownJob: Job? = null

    fun getPrizePotDetail(externalId: String) {
        intent {
            // The request runs in its own coroutine on Dispatchers.IO inside the intent block; the
            // reduce calls below still go through that intent.
            viewModelScope.launch(Dispatchers.IO) {
                val response = ApiClient.api(PrizePotAPI::class.java).getPrizePotDetail(externalId)
                if (response is ApiResponse.Success) {
                    // On success the loading flag clears together with the new data, and only then
                    // does the countdown start, so its first tick already reads the end date.
                    commonJsonObject(response.response) { data ->
                        reduce { state.copy(isInitLoading = false, prizePotDetailData = data, prizePotAmount = data.prizePotAmount.decimalComma()) }
                        startCountDown()
                    }
                }
                if (response is ApiResponse.Failure.Error) {
                    reduce { state.copy(isInitLoading = false) }
                    // The retry repeats the same fetch for the same externalId.
                    onErrorController(
                        message = WMErrorUtils.converter(response.errorBody),
                        statusCode = response.statusCode.code,
                    ) { getPrizePotDetail(externalId) }
                }
                if (response is ApiResponse.Failure.Exception) {
                    // Each failure branch clears isInitLoading first so the overlay does not stay
                    // up behind the error.
                    reduce { state.copy(isInitLoading = false) }
                    onExceptionController(throwable = response.exception, title = response.message)
                }
            }
        }
    }

    /** Ticks once a second until the sale ends. */
    private fun startCountDown() {
        // A running ticker is kept as it is; one that has finished because the time ran out can be
        // replaced by a new one.
        if (countDownJob?.isActive == true) return
        countDownJob = viewModelScope.launch(Dispatchers.Default) {
            while (isActive) {
                // Reading the end date from the current state on each tick means a refetched date
                // is used without restarting the ticker.
                val end = container.stateFlow.value.prizePotDetailData.endSaleDate.toDate().time
                // Whole seconds left, never negative; for example 90061 s gives days 1, hrs 01,
                // mins 01, secs 01 below.
                val left = ((end - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
                intent {
                    reduce {
                        state.copy(
                            countDownTimerDays = "${left / 86400}",
                            countDownTimerHrs = "%02d".format(left / 3600 % 24),
                            countDownTimerMins = "%02d".format(left / 60 % 60),
                            countDownTimerSecs = "%02d".format(left % 60),
                        )
                    }
                }
                // After showing all zeros once, the loop stops and the job ends.
                if (left == 0L) break
                // The wait can drift, but no error builds up because each tick recomputes the
                // seconds left from the clock.
                delay(1000)
            }
        }
    }

    fun showPurchaseConfirm(isShow: Boolean) {
        intent { reduce { state.copy(isShowPrizePotPurchaseConfirmBottomSheet = isShow) } }
    }

    fun closePurchaseComplete() {
        intent { reduce { state.copy(isShowPrizePotPurchaseCompleteDialog = false) } }
    }

    /** Buys one ticket; the pot then grows, so the detail is fetched again. */
    fun postPrizePotPurchase(externalId: String) {
        intent {
            // The sheet closes and the overlay shows before the request is sent, so the confirm
            // button is gone while the purchase runs.
            reduce { state.copy(isLoading = true, isShowPrizePotPurchaseConfirmBottomSheet = false) }
            viewModelScope.launch(Dispatchers.IO) {
                // Exactly one ticket per call, with the pot's externalId sent as goodsId.
                val response = ApiClient.api(PrizePotAPI::class.java).postPrizePotPurchase(PrizePotPurchaseBody(goodsId = externalId, quantity = 1))
                if (response is ApiResponse.Success) {
                    commonJsonObject(response.response) {
                        reduce { state.copy(isLoading = false, isShowPrizePotPurchaseCompleteDialog = true) }
                        // The refetch updates the amount; its startCountDown call returns early
                        // while the ticker still runs.
                        getPrizePotDetail(externalId)
                    }
                }
                if (response is ApiResponse.Failure.Error) {
                    reduce { state.copy(isLoading = false) }
                    // The retry posts the same purchase again.
                    onErrorController(
                        message = WMErrorUtils.converter(response.errorBody),
                        statusCode = response.statusCode.code,
                    ) { postPrizePotPurchase(externalId) }
                }
                if (response is ApiResponse.Failure.Exception) {
                    reduce { state.copy(isLoading = false) }
                    onExceptionController(throwable = response.exception, title = response.message)
                }
            }
        }
    }
}

@Composable
fun PrizePotDetailScreenWrapper(navController: NavHostController, externalId: String) {
    // Sets the status bar color before drawing the screen.
    StatusBarHandler(colorMint(2))
    PrizePotDetailScreen(navController, externalId)
}

@Composable
fun PrizePotDetailScreen(
    navController: NavHostController,
    externalId: String,
    viewModel: PrizePotDetailViewModel = viewModel(),
) {
    // Keyed on externalId: fetches once for each id and again if the id changes while this view
    // model is kept.
    LaunchedEffect(externalId) { viewModel.getPrizePotDetail(externalId) }
    val state by viewModel.collectAsState()
    val data = state.prizePotDetailData

    CommonBox(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite()),
        model = viewModel,
        isLoading = state.isInitLoading || state.isLoading,
    ) {
        LazyColumn(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
            item(content = mintSpacerItem)
            item {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    CommonText(text = data.title, fontSize = 24, color = colorDarkNavy(), fontWeight = 600)
                    CommonText(text = String.format(string(R.string.prize_pot_round), data.turnNo), fontSize = 15, color = colorGray(6))
                    CommonText(text = String.format(string(R.string.prize_pot_current_jackpot_title), data.purchasePriceType), fontSize = 13)
                    CommonText(text = "${state.prizePotAmount} ${data.purchasePriceType}", fontSize = 30, color = colorDarkNavy(), fontWeight = 700)
                    // The four parts come already formatted by the ticker, with hours, minutes and
                    // seconds padded to two digits.
                    CommonText(
                        text = String.format(string(R.string.prize_pot_detail_ends_in), state.countDownTimerDays, state.countDownTimerHrs, state.countDownTimerMins, state.countDownTimerSecs),
                        fontSize = 15)
                    CommonText(text = String.format(string(R.string.prize_pot_detail_ticket_price), data.salePrice.decimalComma(), data.purchasePriceType), fontSize = 15)
                    // Only opens the confirm sheet; nothing is bought until the sheet's confirm
                    // button is tapped.
                    YellowButton22050(modifier = Modifier, isEnabled = true, buttonText = string(R.string.prize_pot_buy_ticket_button_text)) {
                        viewModel.showPurchaseConfirm(true)
                    }
                    CommonText(
                        modifier = Modifier.easyClick {
                            // Opens the winners and purchasers list for the same pot.
                            navController.navigate("${WMDestination.PrizePotScreen.PrizePotWinnerAndPurchaserScreen.route}/$externalId")
                        },
                        text = string(R.string.prize_pot_winner_and_purchaser_title), fontSize = 14, color = colorGray(6))
                }
            }
            item(content = bottomSpacerItem)
        }
        ExitButton(modifier = Modifier.padding(start = 16.dp, top = 12.dp)) { navController.popBackStack() }

        // Dismissing only hides the sheet; no request is sent.
        CustomBottomSheet(
            isVisible = state.isShowPrizePotPurchaseConfirmBottomSheet,
            onDismiss = { viewModel.showPurchaseConfirm(false) },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DialogContentText(String.format(string(R.string.prize_pot_purchase_confirm), data.salePrice.decimalComma(), data.purchasePriceType))
                // postPrizePotPurchase closes this sheet itself before it posts.
                DialogButton(string(R.string.common_confirm), { viewModel.postPrizePotPurchase(externalId) }, 50.dp, 220.dp)
            }
        }

        // Set after a successful purchase; both the dismiss and the button only clear this flag.
        if (state.isShowPrizePotPurchaseCompleteDialog) {
            Dialog(onDismissRequest = { viewModel.closePurchaseComplete() }) {
                Column(
                    modifier = Modifier
                        .background(colorWhite(), RoundedCornerShape(15.dp))
                        .padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    DialogContentText(string(R.string.prize_pot_purchase_complete))
                    DialogButton(string(R.string.common_confirm), { viewModel.closePurchaseComplete() }, 44.dp, 200.dp)
                }
            }
        }
    }
}
