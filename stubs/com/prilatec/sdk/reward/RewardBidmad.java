// Stand-in for the Bidmad SDK's base of reward adapters (not served by any registry): the fields and methods
// the repo's RewardIronSourceAdapter uses and overrides.
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.arpm.model.ARPMEntry;

public abstract class RewardBidmad {
    protected Context mContext;
    protected Activity mActivity;
    protected RewardModule mReward;
    protected AdEntry adEntry;
    protected ARPMEntry arpmEntry;
    protected boolean isLoadable = false;

    public RewardBidmad(RewardModule reward, AdEntry adEntry, ARPMEntry arpmEntry) {
        this.mReward = reward;
        this.adEntry = adEntry;
        this.arpmEntry = arpmEntry;
        this.mActivity = reward.getCurrentActivity();
        this.mContext = reward.getContext();
    }

    public abstract void loadAd();

    public abstract void showAd();

    public boolean isLoaded() {
        return mReward.isLoaded();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
