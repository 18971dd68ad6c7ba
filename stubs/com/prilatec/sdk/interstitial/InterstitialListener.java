// Stand-in for the Bidmad SDK's interstitial listener (not served by any registry): the callbacks the app
// implements.
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.BMAdError;

public interface InterstitialListener {
    void onLoadAd();

    void onLoadFailAd(BMAdError error);

    void onShowAd();

    void onCloseAd();
}
