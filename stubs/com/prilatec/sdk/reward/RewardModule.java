// Stand-in for the Bidmad SDK's reward module (not served by any registry): what a reward adapter reports to,
// passing each event on to the app's RewardListener.
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;

public class RewardModule {
    /** Tag of the adapter that loaded the current ad. */
    public String nSuccesCode;

    private final Activity activity;
    private RewardListener listener;
    private boolean loaded = false;

    public RewardModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public RewardListener getRewardListener() {
        return listener;
    }

    public void setRewardListener(RewardListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdEntry entry) {
        loaded = true;
        if (listener != null) listener.onLoadAd(new BMAdInfo(entry));
    }

    public void loadFailed(String logType, AdEntry entry) {
        loaded = false;
        BMAdError error = new BMAdError(301);
        error.printMsg(null, logType);
        if (listener != null) listener.onLoadFailAd(error);
    }

    public void showAd(AdEntry entry) {
        if (listener != null) listener.onShowAd(new BMAdInfo(entry));
    }

    public void showFailed(String msg, AdEntry entry) {
        loaded = false;
        BMAdError error = new BMAdError(301);
        error.printMsg(null, msg);
        if (listener != null) listener.onShowFailAd(error, new BMAdInfo(entry));
    }

    public void loadClicked(AdEntry entry) {
        if (listener != null) listener.onClickAd(new BMAdInfo(entry));
    }

    public void loadCompleted(AdEntry entry) {
        if (listener != null) listener.onCompleteAd(new BMAdInfo(entry));
    }

    public void loadSkipped(AdEntry entry) {
        if (listener != null) listener.onSkipAd(new BMAdInfo(entry));
    }

    public void loadClosed(AdEntry entry) {
        loaded = false;
        if (listener != null) listener.onCloseAd(new BMAdInfo(entry));
    }
}
