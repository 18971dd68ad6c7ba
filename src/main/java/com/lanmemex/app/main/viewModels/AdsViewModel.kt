/*
 * Reports ad load outcomes to the server and gives nothing back to the caller. Each public method
 * builds a request body and passes a suspending UserAPI call to post, which launches it in
 * viewModelScope and hands the reply to handleResponse. The failed-load variant only delegates to
 * postAdsLogging, so both kinds of report use the same call and body.
 */
package com.lanmemex.app.main.viewModels

import androidx.lifecycle.viewModelScope
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.body.AdsLoggingBody
import com.lanmemex.app.api.body.AdsSuccessLoggingBody
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.main.components.handleResponse
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Ad load results of the ad screens and managers (also named AdViewModel in the ad package), posted to
 * the server (POST users/ads-logging, users/ads-success-logging).
 */
class AdsViewModel : BaseViewModel() {
    /**
     * This is a getter, so ApiClient.api is asked for the UserAPI on every access instead of once
     * per view model.
     */
    private val userApi get() = ApiClient.api(UserAPI::class.java)

    fun postAdsLogging(adsId: String, errorAds: String, errorText: String) {
        post { userApi.postAdsLogging(AdsLoggingBody(adsId, errorAds, errorText)) }
    }

    fun postAdsFailedLogging(adsId: String, errorAds: String, errorText: String) =
        postAdsLogging(adsId, errorAds, errorText)

    fun postAdsSuccessLogging() {
        post { userApi.postAdsSuccessLogging(AdsSuccessLoggingBody()) }
    }

    private fun post(call: suspend () -> ApiResponse<JSONObject>) {
        // The second argument re-posts the same call in a new coroutine, given to handleResponse
        // for retrying. The trailing block is empty, so no state here changes in reply.
        viewModelScope.launch { handleResponse(call(), { post(call) }) {} }
    }
}
