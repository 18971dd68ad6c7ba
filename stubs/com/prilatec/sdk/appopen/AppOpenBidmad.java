// Stand-in for the Bidmad SDK's base of app-open adapters (not served by any registry): AppOpenManager builds
// an adapter by reflection with (AppOpenModule, AdEntry, ARPMEntry) and calls loadAd/showAd on it.
package com.prilatec.sdk.appopen;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.arpm.model.ARPMEntry;

public abstract class AppOpenBidmad {
    protected AppOpenModule mAppOpen;
    protected AdEntry adEntry;
    protected ARPMEntry arpmEntry;

    public AppOpenBidmad(AppOpenModule appOpen, AdEntry adEntry, ARPMEntry arpmEntry) {
        this.mAppOpen = appOpen;
        this.adEntry = adEntry;
        this.arpmEntry = arpmEntry;
    }

    public abstract void loadAd();

    public abstract void showAd();
}
