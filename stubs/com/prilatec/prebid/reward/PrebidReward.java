// Stand-in for ADOP's Prebid rewarded ad (not served by any registry): only the members RewardPrebid calls. It
// loads at once; show() reports displayed, earned and closed without displaying anything. Both answer on the
// main thread afterwards, as a real SDK does.
package com.prilatec.prebid.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PrebidReward {
    private RewardPrebidListener listener;
    private boolean loaded = false;

    public PrebidReward(Activity activity, String adUnitId) {
    }

    public void setRewardListener(RewardPrebidListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onLoaded();
        });
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onDisplay();
            listener.onEarned();
            listener.onClosed();
        });
    }
}
