// Stand-in for the Bidmad SDK's app-open module (not served by any registry): holds the current activity and
// zone, and passes what an app-open adapter reports on to the AppOpenListener. AppOpenManager sets mArpmLabel
// and mAdList by reflection.
package com.prilatec.sdk.appopen;

import android.app.Activity;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.arpm.ARPMLabel;

import java.util.ArrayList;

public class AppOpenModule {
    private Activity mActivity;
    private String mZoneId;
    private AppOpenListener mListener;
    private ARPMLabel mArpmLabel;
    private ArrayList<AdEntry> mAdList = new ArrayList<>();
    private boolean loaded = false;

    public AppOpenModule(Activity activity) {
        this.mActivity = activity;
    }

    public void setAdInfo(String zoneId) {
        this.mZoneId = zoneId;
    }

    public void setAppOpenListener(AppOpenListener listener) {
        this.mListener = listener;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Only an entry the ad list holds counts as loaded.
    public void loadSuccess(AdEntry entry) {
        if (!mAdList.contains(entry)) {
            loadFailed(entry);
            return;
        }
        loaded = true;
        if (mListener != null) mListener.onLoadAd();
    }

    public void loadFailed(AdEntry entry) {
        loaded = false;
        BMAdError error = new BMAdError(301);
        error.printMsg(null, "zone " + mZoneId + " : " + entry);
        if (mListener != null) mListener.onLoadFailAd(error);
    }

    public void showAd() {
        if (mListener != null) mListener.onShowAd();
    }

    public void loadClose() {
        loaded = false;
        if (mListener != null) mListener.onCloseAd();
    }
}
