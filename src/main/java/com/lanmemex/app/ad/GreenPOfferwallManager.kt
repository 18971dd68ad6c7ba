package com.lanmemex.app.ad

import android.content.Context
import androidx.activity.ComponentActivity
import com.adbc.sdk.greenp.v3.GreenpReward
import com.adbc.sdk.greenp.v3.OfferwallBuilder
import com.lanmemex.app.app.LanmeMexApp

class GreenPOfferwallManager(val context: Context, val activity: ComponentActivity, val adViewModel: AdViewModel) {
    /**
     * The builder is fetched on first use, which happens only after a successful init.
     */
    private val offerwallBuilder: OfferwallBuilder by lazy { GreenpReward.getOfferwallBuilder() }
    private var isReady = false

    fun initOfferwall() {

        val appKey = "ihiDzeuS3g"
        val customUserId = LanmeMexApp.getUserId()
        // Readiness is set only from this callback, so showOfferwall does nothing until it
        // reports success.
        GreenpReward.init(context, appKey, customUserId) { isReady, resultMsg ->
            onInitResult(isReady, resultMsg)
        }
    }

    private fun onInitResult(isReady: Boolean, resultMsg: String) {
        // A failed init sets readiness to false, so later show calls are ignored.
        this.isReady = isReady
        if (isReady) {
            offerwallBuilder.setUseGreenpFontStyle(true)
        }
    }

    // Shows the offerwall only once the SDK reported a successful init.
    fun showOfferwall() {
        if (isReady) {
            offerwallBuilder.showOfferwall(activity)
        }
    }
}
