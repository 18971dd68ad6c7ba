/*
 * Loads and shows a Prebid interstitial for an InterstitialModule. loadInterstitial stores the
 * module and entry and initializes the Prebid SDK. On success, loadPrebidInterstitial creates the
 * PrebidInterstitial, attaches a listener and requests the ad. The listener tells the module when
 * the ad is loaded, has failed, is displayed or is closed, and Show displays it afterwards. The
 * TAG string returned by loadInterstitial is the same value written to the module's nSuccesCode
 * when the ad loads.
 */
package com.prilatec.adapter.fnc.interstitial;

import com.prilatec.prebid.AdopPrebid;
import com.prilatec.prebid.interstitial.InterstitialPrebidListener;
import com.prilatec.prebid.interstitial.PrebidInterstitial;
import com.prilatec.prebid.listener.PrebidInitializeListener;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.InterstitialModule;

public class InterstitialPrebid {
    private String TAG = "f797ee95-1172-11ed-a117-026864a21938";
    private InterstitialModule mInterstitial;
    private ARPMEntry mLabelEntry;

    private AdEntry adEntry = null;
    private AdOption adOpt = null;
    private PrebidInterstitial PrebidInterstitial;

    /**
     * Returns TAG whatever the outcome, because results reach the module later through loadFailed
     * or loadAd. Init failures and exceptions thrown while starting initialization are both
     * reported as TYPE_FAIL with code 300.
     */
    public String loadInterstitial(InterstitialModule interstitialModule, AdEntry adEntry, ARPMEntry labelEntry) {
        try {
            mInterstitial = interstitialModule;
            this.adEntry = adEntry;
            adOpt = AdOption.getInstance();

            if (Common.isDEBUG()) {
                AdopPrebid.setDebug(true);
            }

            AdopPrebid.initialize(mInterstitial.getCurrentActivity(), new PrebidInitializeListener() {
                @Override
                public void onInitSuccess() {
                    LogUtil.write_Log(TAG, "onInitSuccess");
                    loadPrebidInterstitial();
                }

                @Override
                public void onInitFailed(String failedMsg) {
                    LogUtil.write_Log(TAG, "onInitFailed : " + failedMsg);
                    new BMAdError(300).printMsg(TAG, failedMsg);
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                }
            });

        } catch (Exception e) {
            new BMAdError(300).printMsg(TAG, e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }

        return TAG;
    }

    /**
     * Runs only from onInitSuccess, after loadInterstitial has set mInterstitial and adEntry,
     * which this method reads for the activity and the ad code.
     */
    private void loadPrebidInterstitial(){
        PrebidInterstitial = new PrebidInterstitial(mInterstitial.getCurrentActivity(), adEntry.getAdcode());
        PrebidInterstitial.setInterstitialListener(new InterstitialPrebidListener() {
            @Override
            public void onLoaded() {
                LogUtil.write_Log(TAG, "onLoaded");
                // Set before loadAd, so the module already holds this TAG when loadAd runs.
                mInterstitial.nSuccesCode = TAG;
                mInterstitial.loadAd();
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtil.write_Log(TAG, "onFailed : " + errorMsg);
                new BMAdError(301).printMsg(TAG, errorMsg);
                // The exact message "SDK internal error" is reported as no-fill. Any other
                // message, null included, is reported as a general failure, and both log code 301.
                if("SDK internal error".equals(errorMsg)){
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                }else {
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                }
            }

            @Override
            public void onDisplay() {
                LogUtil.write_Log(TAG, "onDisplay");
                // The module learns of the display from this SDK callback, not from Show.
                mInterstitial.showAd();
            }

            @Override
            public void onClosed() {
                LogUtil.write_Log(TAG, "onClosed");
                mInterstitial.loadClose();
            }

            @Override
            public void onClicked() {
                LogUtil.write_Log(TAG, "onClicked");
            }
        });

        PrebidInterstitial.load();
    }

    /**
     * Does nothing if no interstitial was created, for example when initialization failed or has
     * not yet succeeded. It does not check whether the ad finished loading.
     */
    public void Show(){
        if(PrebidInterstitial != null){
            PrebidInterstitial.show();
        }
    }
}
