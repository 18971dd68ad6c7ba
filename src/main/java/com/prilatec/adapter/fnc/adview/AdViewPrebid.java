/*
 * Loads a Prebid banner into an AdViewModule for one AdEntry and passes its outcome back to that
 * module. loadAdView stores the module and entry, then initializes the Prebid SDK. Only the init
 * success callback calls loadBanner, which builds the banner, attaches a listener and starts the
 * load, so the fields set in loadAdView must already be in place. onDestroy releases the banner.
 */
package com.prilatec.adapter.fnc.adview;

import android.view.View;
import android.view.ViewGroup;

import com.prilatec.prebid.AdopPrebid;
import com.prilatec.prebid.adview.BaseAdListener;
import com.prilatec.prebid.adview.PrebidBanner;
import com.prilatec.prebid.listener.PrebidInitializeListener;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.adview.AdViewModule;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

import org.prebid.mobile.api.rendering.BannerView;

public class AdViewPrebid {

    private String TAG = "f797ee95-1172-11ed-a117-026864a21938";
    private PrebidBanner PrebidView = null;
    private AdViewModule mAdView;
    private AdEntry adEntry = null;

    private int adSize = -1;

    /**
     * Init failures, through onInitFailed or an exception, are reported as TYPE_FAIL with code
     * 300. The return value is whatever PrebidView holds when initialize returns: null unless
     * loadBanner has already run. The loaded banner is added to the module inside onLoaded
     * instead.
     */
    public View loadAdView(AdViewModule module, AdEntry adEntry, ARPMEntry labelEntry) {
        try {
            mAdView = module;
            this.adEntry = adEntry;
            if (Common.isDEBUG()) {
                AdopPrebid.setDebug(true);
            }

            AdopPrebid.initialize(mAdView.getCurrentActivity(), new PrebidInitializeListener() {
                @Override
                public void onInitSuccess() {
                    LogUtil.write_Log(TAG, "onInitSuccess");
                    loadBanner();
                }

                @Override
                public void onInitFailed(String failedMsg) {
                    LogUtil.write_Log(TAG, "onInitFailed : " + failedMsg);
                    new BMAdError(300).printMsg(TAG, failedMsg);
                    mAdView.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), AdViewPrebid.this.adEntry);
                }
            });
        }
        catch (Exception e) {
            new BMAdError(300).printMsg(TAG, e.getMessage());
            mAdView.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), this.adEntry);
        }

        return PrebidView;
    }


    public void loadBanner(){
        // 1 = 320x50, 2 = any other banner size
        adSize = 2;
        // Example: a bSize of "320x50" gives adSize 1, while "300x250" keeps 2.
        if (adEntry.getbSize().equals("320x50")) {
            adSize = 1;
        }

        PrebidView = new PrebidBanner(mAdView.getCurrentActivity(), adEntry.getAdcode());

        PrebidView.setBannerListener(new BaseAdListener() {
            @Override
            public void onLoaded(BannerView bannerView) {
                LogUtil.write_Log(TAG,"onLoaded");
                ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                mAdView.addView(mAdView.setPlaceCenter(bannerView, adEntry));
                mAdView.loadSuccess(adEntry);
            }

            @Override
            public void onFailed(String failedMsg) {
                LogUtil.write_Log(TAG,"onFailed");
                new BMAdError(301).printMsg(TAG, failedMsg);
                // Only the exact message "SDK internal error" counts as no-fill. Every other
                // message, including null, counts as a general failure, and both cases log code
                // 301.
                if("SDK internal error".equals(failedMsg)){
                    mAdView.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
                }else {
                    mAdView.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            }

            @Override
            public void onDisplay() {
                LogUtil.write_Log(TAG,"onClicked");
            }

            @Override
            public void onClicked() {
                LogUtil.write_Log(TAG,"onClicked");
                mAdView.loadClicked(adEntry);
            }
        });

        PrebidView.setSize(adSize);
        PrebidView.load();
    }

    /**
     * Does nothing when no banner was created, for example after a failed initialization.
     */
    public void onDestroy() {
        if (PrebidView != null) {
            PrebidView.onDestroy();
        }
    }

}
