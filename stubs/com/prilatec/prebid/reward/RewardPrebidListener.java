// Stand-in for ADOP's Prebid reward listener (not served by any registry): the callbacks RewardPrebid
// implements.
package com.prilatec.prebid.reward;

public interface RewardPrebidListener {
    void onLoaded();

    void onFailed(String message);

    void onDisplay();

    void onEarned();

    void onClosed();

    void onClicked();
}
