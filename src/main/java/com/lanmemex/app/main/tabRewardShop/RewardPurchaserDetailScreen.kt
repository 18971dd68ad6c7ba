/*
 * Lists the reward shop's recent purchases. PurchaserDetailViewModel fetches them into a StateFlow
 * and toggles isLoading around the request. The screen asks for them when it enters composition
 * and draws one row per purchase with avatar, buyer name, goods name and time.
 */
package com.lanmemex.app.main.tabRewardShop

import com.lanmemex.app.main.tabRewardShop.purchaserDetail.PurchaserDetailState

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
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The latest purchases of the shop (GET shop/gifts/recent-orders). */
class PurchaserDetailViewModel : BaseViewModel() {
    /**
     * Starts from the default PurchaserDetailState, which the screen shows until the first
     * successful answer replaces the list.
     */
    private val _state = MutableStateFlow(PurchaserDetailState())
    val state: StateFlow<PurchaserDetailState> = _state

    fun getPurchaserDetail() {
        viewModelScope.launch {
            // The loading flag is raised here and lowered once whichever branch below has run.
            _state.value = _state.value.copy(isLoading = true)
            // Success replaces the whole list. An HTTP error is passed to onErrorController with a
            // retry that launches this load again. An exception goes to onExceptionController and
            // keeps the previous list.
            when (val response = ApiClient.api(RewardShopAPI::class.java).getPurchaserDetail()) {
                is ApiResponse.Success -> _state.value = _state.value.copy(purchaserDetailData = response.data)
                is ApiResponse.Failure.Error -> onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code) { getPurchaserDetail() }
                is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
            }
            _state.value = _state.value.copy(isLoading = false)
        }
    }
}

/** Recent purchasers: avatar, name, goods and time of each recent order. */
@Composable
fun RewardPurchaserDetailScreenWrapper(navController: NavHostController, model: PurchaserDetailViewModel = viewModel()) {
    val state by model.state.collectAsState()
    // Keyed on Unit, the load runs each time this screen enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) { model.getPurchaserDetail() }
    CommonBox(Modifier.fillMaxSize().whiteBackground(), isLoading = state.isLoading, model = model) {
        Column(Modifier.fillMaxSize()) {
            AppBarTypeA(navController, string(R.string.reward_shop_purchaser_title), colorWhite())
            LazyColumn(Modifier.fillMaxSize()) {
                // No item key is given, so rows are tracked by their position in the list.
                items(state.purchaserDetailData) { purchaser ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconUnit(Modifier.size(32.dp), imageVector = getAvatar(purchaser.profileImage))
                        // The middle column takes the remaining width with weight 1f, which pushes
                        // the time to the row's right end.
                        Column(Modifier.padding(start = 8.dp).weight(1f)) {
                            TextKanit50014(Modifier, text = purchaser.userName, color = colorDarkNavy())
                            TextKanit30012(Modifier, text = purchaser.giftItemName, color = colorGray())
                        }
                        TextKanit30012(Modifier, text = purchaser.dateTime, color = colorGray())
                    }
                }
            }
        }
    }
}
