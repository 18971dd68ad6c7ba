package com.lanmemex.app.ad

import android.content.Context
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.sdk.InitializationListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the IronSource ad server, which tests can't reach: the SDK's init completes and a banner
 * load reports a loaded ad to the banner's listener.
 */
@Implements(IronSource::class)
class ShadowIronSource {
    companion object {
        @JvmStatic @Implementation
        fun init(context: Context, appKey: String, listener: InitializationListener) = listener.onInitializationComplete()

        @JvmStatic @Implementation
        fun loadBanner(banner: IronSourceBannerLayout) = banner.levelPlayBannerListener.onAdLoaded(null)
    }
}
