/*
 * Bridges a Prebid rewarded ad to the host RewardModule. loadReward initializes the Prebid SDK
 * with the module's current activity, and only once that succeeds does loadPrebidReward create and
 * load a PrebidReward for the entry's ad code. Listener callbacks pass each event (loaded, failed,
 * earned, closed, clicked) back to the module with the same AdEntry. Show acts only after a
 * PrebidReward exists, and it tells the module before asking Prebid to display.
 */
package com.prilatec.adapter.fnc.reward;

import android.app.Activity;

import com.prilatec.prebid.AdopPrebid;
import com.prilatec.prebid.listener.PrebidInitializeListener;
import com.prilatec.prebid.reward.PrebidReward;
import com.prilatec.prebid.reward.RewardPrebidListener;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.RewardModule;

public class RewardPrebid {
    private String TAG = "f797ee95-1172-11ed-a117-026864a21938";
    private RewardModule mReward;
    private AdEntry adEntry = null;

    private Activity mActivity = null;

    private PrebidReward mPrebidReward;

    /**
     * Returns TAG at once; the real outcome reaches the module later through callbacks. Exceptions
     * thrown while starting initialization are reported as a failed load with error code 300
     * instead of being rethrown.
     */
    public String loadReward(RewardModule object , AdEntry entry , ARPMEntry mLabelEntry){
        try {
            mReward = object;
            mActivity = mReward.getCurrentActivity();
            adEntry = entry;

            if(Common.isDEBUG()){
                AdopPrebid.setDebug(true);
            }
            AdopPrebid.initialize(mActivity, new PrebidInitializeListener() {
                @Override
                public void onInitSuccess() {
                    LogUtil.write_Log(TAG,"onInitSuccess");
                    // The ad can only be created after the SDK is ready, so loading starts from
                    // this callback.
                    loadPrebidReward();
                }

                @Override
                public void onInitFailed(String s) {
                    LogUtil.write_Log(TAG,"onInitFailed : "+s);
                    BMAdError error = new BMAdError(300);
                    error.printMsg(TAG, s);
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            });
        }catch (Exception e){
            BMAdError error = new BMAdError(300);
            error.printMsg(TAG, e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
        return TAG;
    }

    private void loadPrebidReward() {
            mPrebidReward = new PrebidReward(mActivity, adEntry.getAdcode());
            mPrebidReward.setRewardListener(new RewardPrebidListener() {
                @Override
                public void onLoaded() {
                    LogUtil.write_Log(TAG, "onLoaded");
                    mReward.loadAd(adEntry);
                    // Records this adapter's TAG as the module's success code after the loaded ad
                    // is handed over.
                    mReward.nSuccesCode = TAG;
                }

                @Override
                public void onFailed(String s) {
                    LogUtil.write_Log(TAG, "onFailed");
                    BMAdError error = new BMAdError(301);
                    error.printMsg(TAG, s);
                    // Only the exact message "SDK internal error" counts as no-fill; every other
                    // failure message is reported as a general failure.
                    if(s.equals("SDK internal error")){
                        mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
                    }else {
                        mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                    }
                }

                @Override
                public void onDisplay() {
                    LogUtil.write_Log(TAG, "onDisplay");
                }

                @Override
                public void onEarned() {
                    LogUtil.write_Log(TAG, "onEarned");
                    mReward.loadCompleted(adEntry);
                }

                @Override
                public void onClosed() {
                    LogUtil.write_Log(TAG, "onClosed");
                    mReward.loadClosed(adEntry);
                }

                @Override
                public void onClicked() {
                    LogUtil.write_Log(TAG, "onClicked");
                    mReward.loadClicked(adEntry);
                }
            });
            mPrebidReward.load();
    }

    public void Show(){
        // mPrebidReward is assigned only after initialization succeeds, so calling Show earlier
        // does nothing; it does not check that the load has finished.
        if(mPrebidReward != null){
            mReward.showAd(adEntry);
            mPrebidReward.show();
        }
    }

}
