// Stand-in for the Bidmad SDK's reward listener (not served by any registry). The app implements two forms of
// it: no-argument callbacks (AchievementScreen) and callbacks with BMAdInfo (Mining), so both are default
// methods here. RewardModule calls the BMAdInfo form, whose defaults pass on to the no-argument form.
package com.prilatec.sdk.reward;

import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;

public interface RewardListener {
    default void onLoadAd() {}

    default void onShowAd() {}

    default void onClickAd() {}

    default void onCompleteAd() {}

    default void onSkipAd() {}

    default void onCloseAd() {}

    default void onLoadFailAd(BMAdError error) {}

    default void onLoadAd(BMAdInfo info) { onLoadAd(); }

    default void onShowAd(BMAdInfo info) { onShowAd(); }

    default void onShowFailAd(BMAdError error, BMAdInfo info) {}

    default void onClickAd(BMAdInfo info) { onClickAd(); }

    default void onCompleteAd(BMAdInfo info) { onCompleteAd(); }

    default void onSkipAd(BMAdInfo info) { onSkipAd(); }

    default void onCloseAd(BMAdInfo info) { onCloseAd(); }
}
