// Stand-in for ADOP's Prebid interstitial listener (not served by any registry): the callbacks
// InterstitialPrebid implements.
package com.prilatec.prebid.interstitial;

public interface InterstitialPrebidListener {
    void onLoaded();

    void onFailed(String message);

    void onDisplay();

    void onClosed();

    void onClicked();
}
