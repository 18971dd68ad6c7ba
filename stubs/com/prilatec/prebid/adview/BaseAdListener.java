// Stand-in for ADOP's Prebid banner listener (not served by any registry): the callbacks AdViewPrebid
// implements.
package com.prilatec.prebid.adview;

import org.prebid.mobile.api.rendering.BannerView;

public interface BaseAdListener {
    void onLoaded(BannerView bannerView);

    void onFailed(String message);

    void onDisplay();

    void onClicked();
}
