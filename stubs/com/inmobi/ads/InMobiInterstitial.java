// Stand-in for the InMobi SDK 9.x/10.x interstitial (not served in this form): only the members the adapters
// call. load() reports a fetched and loaded ad; show() reports it displayed, its rewards unlocked (none listed)
// and dismissed, without displaying anything. Both answer on the main thread afterwards, as a real SDK does.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private final AdMetaInfo info;
    private boolean ready = false;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
        this.info = new AdMetaInfo(placementId);
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdFetchSuccessful(this, info);
            listener.onAdLoadSucceeded(this, info);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public AdMetaInfo getAdMetaInfo() {
        return info;
    }

    public void show() {
        if (!ready) {
            listener.onAdDisplayFailed(this);
            return;
        }
        listener.onAdWillDisplay(this);
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(this, info);
            listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }
}
