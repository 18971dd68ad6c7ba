package com.lanmemex.app.main.viewModels

import android.util.Log
import androidx.lifecycle.ViewModel

/**
 * Reports ads that failed to load. The backend declares no ads-logging endpoint, so the failure is
 * written to the log.
 */
class AdsViewModel : ViewModel() {
    fun postAdsLogging(adsId: String, errorAds: String, errorText: String) {
        Log.w("AdsViewModel", "ad $adsId ($errorAds) failed: $errorText")
    }
}
