// Stand-in for ADOP's Prebid interstitial (not served by any registry): only the members InterstitialPrebid
// calls. It loads at once; show() reports displayed and closed without displaying anything. Both answer on the
// main thread afterwards, as a real SDK does.
package com.prilatec.prebid.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PrebidInterstitial {
    private InterstitialPrebidListener listener;
    private boolean loaded = false;

    public PrebidInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialListener(InterstitialPrebidListener listener) {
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
            listener.onClosed();
        });
    }
}
