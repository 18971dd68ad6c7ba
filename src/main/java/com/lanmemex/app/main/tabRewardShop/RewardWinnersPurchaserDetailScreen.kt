/*
 * Loads one raffle's entries into a single WinnersDetailState and lists them under the prize text.
 * The screen starts the load from a LaunchedEffect keyed on externalId, and CommonBox shows the
 * loading flag that the view model raises and lowers around the request. Each row shows an avatar,
 * name and time, plus a winner badge when the sale has ended and the entry is a winner. The
 * sale-ended flag arrives as a string and is parsed in the row.
 */
package com.lanmemex.app.main.tabRewardShop

import com.lanmemex.app.main.tabRewardShop.winnersDetail.WinnersDetailState

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.RewardShopAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.AppBarTypeA
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit30012
import com.lanmemex.app.main.components.TextKanit50014
import com.lanmemex.app.main.components.TextKanit60016
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The entries of a raffle and, once drawn, its winners (GET shop/gifts/{externalId}/recent-raffle-orders). */
class WinnersDetailViewModel : BaseViewModel() {
    private val _state = MutableStateFlow(WinnersDetailState())
    val state: StateFlow<WinnersDetailState> = _state

    fun getRaffleWinnersDetail(externalId: String) {
        viewModelScope.launch {
            // copy keeps the entries already shown while loading, and an error leaves them as they
            // were.
            _state.value = _state.value.copy(isLoading = true)
            when (val response = ApiClient.api(RewardShopAPI::class.java).getRaffleWinnersDetail(externalId)) {
                is ApiResponse.Success -> _state.value = _state.value.copy(winnersDetailData = response.data)
                is ApiResponse.Failure.Error -> onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code) { getRaffleWinnersDetail(externalId) }
                is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
            }
            // Lowered in every branch, including after an error or exception.
            _state.value = _state.value.copy(isLoading = false)
        }
    }
}

/** A raffle's entries for goods [externalId] with the prize [raffleMaxPrize]; after the sale ended ([saleEnded]) the winners are marked. */
@Composable
fun RewardWinnersPurchaserDetailScreenWrapper(
    navController: NavHostController,
    externalId: String,
    raffleMaxPrize: String,
    saleEnded: String,
    model: WinnersDetailViewModel = viewModel(),
) {
    val state by model.state.collectAsState()
    // Runs on first composition and again only when externalId changes, not on each recomposition.
    LaunchedEffect(externalId) { model.getRaffleWinnersDetail(externalId) }
    CommonBox(Modifier.fillMaxSize().whiteBackground(), isLoading = state.isLoading, model = model) {
        Column(Modifier.fillMaxSize()) {
            AppBarTypeA(navController, string(R.string.reward_shop_winners_title), colorWhite())
            // The prize text is shown exactly as passed in, with no formatting.
            TextKanit60016(Modifier.padding(horizontal = 20.dp), text = raffleMaxPrize, color = colorDarkNavy())
            LazyColumn(Modifier.fillMaxSize()) {
                // One row per entry, in the order the server sent them.
                items(state.winnersDetailData) { entry ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconUnit(Modifier.size(32.dp), imageVector = getAvatar(entry.profileImage))
                        TextKanit50014(Modifier.padding(start = 8.dp).weight(1f), text = entry.userName, color = colorDarkNavy())
                        // toBoolean is true only for "true" in any letter case, so values such as
                        // "1" or "yes" hide the badge; the entry must also be a winner.
                        if (saleEnded.toBoolean() && entry.isWinner) {
                            TextKanit50014(Modifier.padding(end = 8.dp), text = string(R.string.reward_shop_winner_badge), color = colorRed(6))
                        }
                        TextKanit30012(Modifier, text = entry.dateTime, color = colorGray())
                    }
                }
            }
        }
    }
}
