// Stand-in app-open adapter for the one network the stand-in ad server offers (adtype "Bidmad", see
// ConnectionUtil): the ad "loads" at once (reported on the main thread, like a real SDK) and "shows" by
// reporting shown and closed without displaying anything.
package com.prilatec.sdk.adapter.bidmad;

import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.appopen.AppOpenBidmad;
import com.prilatec.sdk.appopen.AppOpenModule;
import com.prilatec.sdk.arpm.model.ARPMEntry;

public class AppOpenBidmadAdapter extends AppOpenBidmad {
    private final Handler main = new Handler(Looper.getMainLooper());

    public AppOpenBidmadAdapter(AppOpenModule appOpen, AdEntry adEntry, ARPMEntry arpmEntry) {
        super(appOpen, adEntry, arpmEntry);
    }

    @Override
    public void loadAd() {
        main.post(() -> mAppOpen.loadSuccess(adEntry));
    }

    @Override
    public void showAd() {
        if (mAppOpen.isLoaded()) {
            mAppOpen.showAd();
            mAppOpen.loadClose();
        }
    }
}
