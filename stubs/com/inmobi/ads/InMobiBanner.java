// Stand-in for the InMobi SDK 9.x/10.x banner (not served in this form): only the members AdViewInMobi calls.
// It is an empty view; load() reports a fetched and loaded ad on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends RelativeLayout {
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            AdMetaInfo info = new AdMetaInfo(placementId);
            listener.onAdFetchSuccessful(this, info);
            listener.onAdLoadSucceeded(this, info);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
