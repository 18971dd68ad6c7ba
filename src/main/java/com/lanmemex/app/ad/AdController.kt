package com.lanmemex.app.ad

import ad.helper.openbidding.adview.BidmadBannerAd
import android.app.Activity

/**
 * The mining banner ad (Bidmad) shown before a mining. Ready once there is a banner; load() makes one from
 * the activity when there is none and hands it to [onLoaded], so the screen shows that banner.
 */
class AdController(
    private val activity: Activity?,
    private var bannerAd: BidmadBannerAd?,
    private val onLoaded: (BidmadBannerAd) -> Unit,
) {
    fun isReady(): Boolean = bannerAd != null

    fun load() {
        if (bannerAd != null || activity == null) return
        val banner = BidmadBannerAd(activity, "YOUR_BIDMAD_BANNER_ZONE_ID")
        bannerAd = banner
        onLoaded(banner)
    }

    /** Told when a video ad starts or stops playing. */
    interface OnVideoStateListener
}
