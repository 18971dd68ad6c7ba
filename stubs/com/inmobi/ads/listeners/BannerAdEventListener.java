// Stand-in for the InMobi SDK 9.x/10.x banner listener (not served in this form): every callback AdViewInMobi
// overrides, each a no-op here.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public abstract class BannerAdEventListener {
    public void onAdDisplayed(InMobiBanner banner) {}

    public void onAdDismissed(InMobiBanner banner) {}

    public void onUserLeftApplication(InMobiBanner banner) {}

    public void onRewardsUnlocked(InMobiBanner banner, Map<Object, Object> rewards) {}

    public void onAdFetchSuccessful(InMobiBanner banner, AdMetaInfo info) {}

    public void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo info) {}

    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {}

    public void onAdClicked(InMobiBanner banner, Map<Object, Object> params) {}
}
