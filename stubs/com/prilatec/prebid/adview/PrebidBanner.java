// Stand-in for ADOP's Prebid banner (not served by any registry): only the members AdViewPrebid calls. load()
// puts an empty BannerView of the set size inside this view and reports it loaded on the main thread.
package com.prilatec.prebid.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import org.prebid.mobile.api.rendering.BannerView;

public class PrebidBanner extends FrameLayout {
    private BaseAdListener listener;
    private int size = 1;

    public PrebidBanner(Activity activity, String adUnitId) {
        super(activity);
    }

    public void setBannerListener(BaseAdListener listener) {
        this.listener = listener;
    }

    /** 1 = 320x50; 2 = any other size, taken here as 300x250. */
    public void setSize(int size) {
        this.size = size;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            float density = getResources().getDisplayMetrics().density;
            int width = size == 1 ? 320 : 300;
            int height = size == 1 ? 50 : 250;
            BannerView banner = new BannerView(getContext());
            removeAllViews();
            addView(banner, new LayoutParams(Math.round(width * density), Math.round(height * density)));
            if (listener != null) {
                listener.onLoaded(banner);
                listener.onDisplay();
            }
        });
    }

    public void onDestroy() {
        removeAllViews();
        listener = null;
    }
}
