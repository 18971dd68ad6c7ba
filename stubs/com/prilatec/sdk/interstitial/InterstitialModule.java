// Stand-in for the Bidmad SDK's interstitial module (not served by any registry): what an interstitial adapter
// reports to, passing each event on to the app's InterstitialListener.
package com.prilatec.sdk.interstitial;

import android.app.Activity;

import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.LogUtil;

public class InterstitialModule {
    /** Tag of the adapter that loaded the current ad. */
    public String nSuccesCode;

    private final Activity activity;
    private InterstitialListener listener;
    private boolean loaded = false;

    public InterstitialModule(Activity activity) {
        this.activity = activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    public InterstitialListener getInterstitialListener() {
        return listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.onLoadAd();
    }

    public void loadFailed(String logType) {
        loaded = false;
        BMAdError error = new BMAdError(301);
        error.printMsg(null, logType);
        if (listener != null) listener.onLoadFailAd(error);
    }

    public void showAd() {
        LogUtil.write_Log(null, "interstitial shown, loaded by " + nSuccesCode);
        if (listener != null) listener.onShowAd();
    }

    public void loadClose() {
        loaded = false;
        if (listener != null) listener.onCloseAd();
    }
}
