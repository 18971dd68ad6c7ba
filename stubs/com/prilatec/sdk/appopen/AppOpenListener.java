// Stand-in for the Bidmad SDK's app-open ad listener (not served by any registry). The repo only passes it on;
// these are the events AppOpenModule reports, all optional.
package com.prilatec.sdk.appopen;

import com.prilatec.sdk.BMAdError;

public interface AppOpenListener {
    default void onLoadAd() {}

    default void onLoadFailAd(BMAdError error) {}

    default void onShowAd() {}

    default void onCloseAd() {}
}
