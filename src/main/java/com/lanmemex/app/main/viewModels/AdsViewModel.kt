package com.lanmemex.app.main.viewModels

import androidx.lifecycle.ViewModel
import com.lanmemex.app.api.body.AdsLoggingBody
import com.lanmemex.app.api.body.AdsSuccessLoggingBody

/**
 * Ad load results of the ad screens and managers (also named AdViewModel in the ad package). No API
 * takes these logs, so the view model keeps them.
 */
class AdsViewModel : ViewModel() {
    val failedLogs = mutableListOf<AdsLoggingBody>()
    val successLogs = mutableListOf<AdsSuccessLoggingBody>()

    fun postAdsLogging(adsId: String, errorAds: String, errorText: String) {
        failedLogs.add(AdsLoggingBody(adsId, errorAds, errorText))
    }

    fun postAdsFailedLogging(adsId: String, errorAds: String, errorText: String) =
        postAdsLogging(adsId, errorAds, errorText)

    fun postAdsSuccessLogging() {
        successLogs.add(AdsSuccessLoggingBody())
    }
}
