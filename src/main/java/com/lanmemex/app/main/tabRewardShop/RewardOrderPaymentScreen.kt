/*
 * Places a reward shop order and hands in the receiving detail the user typed: a phone number with
 * region, an e-mail or a wallet address. OrderPaymentViewModel posts the order, then puts the
 * detail as the order's additional information through sendForm. It publishes the order id once
 * that step is settled, and the screen moves to the in-progress history when orderId turns
 * non-empty. placedOrderId is shared between order and sendForm so that a retry after a failed
 * form step resends only the form.
 */
package com.lanmemex.app.main.tabRewardShop

import com.lanmemex.app.main.tabRewardShop.orderPaymentMobile.OrderPaymentMobileState

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.RewardShopAPI
import com.lanmemex.app.api.body.RewardShopAdditionalInformationBody
import com.lanmemex.app.api.body.RewardShopGoodsOrderBody
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.AppBarTypeA
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40014
import com.lanmemex.app.main.components.TextKanit50015
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.colorBlue
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Orders goods with the receiving mobile number / e-mail / wallet address given on the screen. */
class OrderPaymentViewModel : BaseViewModel() {
    /**
     * The API is looked up through ApiClient on each access rather than kept in a field.
     */
    private val api get() = ApiClient.api(RewardShopAPI::class.java)
    private val _state = MutableStateFlow(OrderPaymentMobileState())
    val state: StateFlow<OrderPaymentMobileState> = _state
    /**
     * The screen leaves for the history as soon as this turns non-empty, so it is written only
     * once the form step is settled.
     */
    private val _orderId = MutableStateFlow("")
    /** The id of the order placed, empty until then. */
    val orderId: StateFlow<String> = _orderId
    /** The order placed whose receive form is not yet in, empty when none. */
    private var placedOrderId = ""

    /** The phone regions of the region picker (GET shop/gifts/common/support-phone-regions). */
    fun getPhoneRegions() {
        // Success replaces the region list. An HTTP error goes to onErrorController with this same
        // call as its retry.
        viewModelScope.launch {
            when (val response = api.getPhoneRegions()) {
                is ApiResponse.Success -> _state.value = _state.value.copy(phoneRegions = response.data)
                is ApiResponse.Failure.Error -> onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code) { getPhoneRegions() }
                is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
            }
        }
    }

    /** Places the order, then hands in [information] as its receive form when the order asks for one. */
    fun order(externalId: String, optionExternalId: String, information: String) {
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)
            // retry launches a fresh order call with the same arguments. onErrorController
            // receives it for both the order step and the form step.
            val retry = { order(externalId, optionExternalId, information) }
            // Once sendForm has recorded an id, this branch sends only the form for it, so a retry
            // after a failed form does not post a second order.
            if (placedOrderId.isNotEmpty()) sendForm(placedOrderId, information, retry)
            else when (val response = api.postRewardShopGoodsOrder(RewardShopGoodsOrderBody(externalId, optionExternalId))) {
                is ApiResponse.Success -> sendForm(response.data.orderId, information, retry)
                is ApiResponse.Failure.Error -> onErrorController(WMErrorUtils.converter(response.errorBody), response.statusCode.code, retry)
                is ApiResponse.Failure.Exception -> onExceptionController(response.exception, response.message)
            }
            // Reached after the suspending sendForm returns, so the loading box covers both
            // requests.
            _state.value = _state.value.copy(isLoading = false)
        }
    }

    /**
     * Hands in [information] as the receive form of [orderId]; the order id is set once the form is in or not asked for.
     * [retry] runs [order] again, which then sends only the form.
     */
    private suspend fun sendForm(orderId: String, information: String, retry: () -> Unit) {
        // Recorded before the request, so the id is kept even if the form fails and a retry comes
        // straight back here.
        placedOrderId = orderId
        when (val form = api.putRewardShopAdditionalInformation(orderId, RewardShopAdditionalInformationBody(information))) {
            is ApiResponse.Failure.Error -> if (form.statusCode.code == 400) _orderId.value = orderId else {
                onErrorController(WMErrorUtils.converter(form.errorBody), form.statusCode.code, retry)
            }
            is ApiResponse.Failure.Exception -> onExceptionController(form.exception, form.message)
            else -> _orderId.value = orderId
        }
    }
}

/**
 * The order-payment routes: [type] "MOBILE" (with the phone-region picker), "EMAIL" or "WALLET" says what the
 * user gives to receive the goods [externalId] / option [optionExternalId]. The order leads to the history.
 */
@Composable
fun RewardOrderPaymentScreenWrapper(
    navController: NavHostController,
    externalId: String,
    optionExternalId: String,
    type: String,
    model: OrderPaymentViewModel = viewModel(),
) {
    val state by model.state.collectAsState()
    val orderId by model.orderId.collectAsState()
    // region and information are kept with rememberSaveable, so typed values outlive recreation of
    // the screen.
    var region by rememberSaveable { mutableStateOf("") }
    var information by rememberSaveable { mutableStateOf("") }
    // Only the MOBILE route loads phone regions; the effect runs again if type changes.
    LaunchedEffect(type) { if (type == "MOBILE") model.getPhoneRegions() }
    // Keyed on orderId, this fires when the view model publishes an id and navigates to the
    // history's in-progress tab.
    LaunchedEffect(orderId) {
        if (orderId.isNotEmpty()) {
            navController.navigateSingleTopTo("${WMDestination.RewardShopHistoryScreen.route}/REWARD_SHOP_HISTORY_TAB_IN_PROGRESS")
        }
    }
    CommonBox(Modifier.fillMaxSize().whiteBackground(), isLoading = state.isLoading, model = model) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            AppBarTypeA(navController, string(R.string.reward_shop_order_payment_title), colorWhite())
            Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                IconUnit(Modifier.size(32.dp), imageVector = getAvatar(state.profile))
                TextKanit50015(Modifier.padding(start = 8.dp), text = state.nickname, color = colorDarkNavy())
            }
            if (type == "MOBILE") {
                TextKanit40014(Modifier.padding(horizontal = 20.dp), text = string(R.string.reward_shop_order_payment_region), color = colorDarkNavy())
                // Tapping a region stores its phone code, and the row whose code equals the stored
                // one is drawn blue.
                state.phoneRegions.forEach { phoneRegion ->
                    TextKanit40014(
                        Modifier.padding(horizontal = 20.dp, vertical = 4.dp).easyClick { region = phoneRegion.phoneCode },
                        text = "${phoneRegion.countryCode} ${phoneRegion.phoneCode}",
                        color = if (region == phoneRegion.phoneCode) colorBlue() else colorDarkNavy(),
                    )
                }
            }
            // The field's label is the raw type string, such as EMAIL.
            OutlinedTextField(
                value = information,
                onValueChange = { information = it },
                modifier = Modifier.padding(20.dp).fillMaxWidth(),
                label = { Text(type) },
            )
            // Buying needs non-blank text, and on the MOBILE route a chosen region as well.
            YellowButton22050(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                isEnabled = information.isNotBlank() && (type != "MOBILE" || region.isNotEmpty()),
                buttonText = string(R.string.common_buy_now),
            ) {
                // For MOBILE, the region code and the number are joined with a hyphen: region 82
                // and number 1012345678 send 82-1012345678. Other types send the text as typed,
                // without trimming.
                model.order(externalId, optionExternalId, if (type == "MOBILE") "$region-$information" else information)
            }
        }
    }
}
