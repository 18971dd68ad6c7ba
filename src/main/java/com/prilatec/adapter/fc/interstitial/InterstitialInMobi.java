/*
 * Loads and shows an InMobi interstitial for an interstitial module and forwards its events to
 * that module. loadInterstitial stores the module, takes the activity from it and starts InMobi
 * SDK initialization with the entry's adcode as app ID, returning this object's tag at once. After
 * an error-free init, inmobiLoadAd creates the interstitial for the numeric pubid with the event
 * listener and requests an ad. A successful load records the tag in the module and calls loadAd,
 * after which Show may display the ad. Dismissal or display failure calls loadClose, and load
 * failures call loadFailed as either no-fill or fail.
 */
package com.prilatec.adapter.fc.interstitial;

import android.app.Activity;

import com.prilatec.adapter.fc.FCLog;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.InterstitialModule;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Map;

import org.json.JSONObject;

public class InterstitialInMobi {
    private String TAG = "f32a2be4-476b-4ddb-85dc-27e98e81e111";

    private Activity mActivity;
    private InterstitialModule mInterstitial;
    private InMobiInterstitial mInmobiInterstitialAd;

    private AdOption adOpt = null;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry;

    private String APP_ID = null;
    private String ZONE_ID = null;

    private JSONObject consentObject;

    public String loadInterstitial(InterstitialModule interstitial, AdEntry entry, ARPMEntry labelEntry){
        mInterstitial = interstitial;
        adOpt = AdOption.getInstance();
        mLabelEntry = labelEntry;

        APP_ID = entry.getAdcode();     /*adcode : App ID */
        ZONE_ID = entry.getPubid();     /* pubid : Placement ID*/

        mActivity = mInterstitial.getCurrentActivity();

        // If put throws, a failure is reported to the module, but init below still runs with the
        // empty consent object.
        consentObject = new JSONObject();
        try
        {
            consentObject.put("gdpr_consent_available", true);
        }catch (Exception e){
            new BMAdError(300).printMsg(TAG, e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }

        // A non-null init error reports error 300 with its message and calls loadFailed. No ad
        // object is created in that case, so Show stays a no-op.
        InMobiSdk.init(mActivity, APP_ID, consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if ( error != null) {
                    new BMAdError(300).printMsg(TAG, error.getMessage());
                    mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                } else {
                    FCLog.write(TAG, "Init Successful");
                    inmobiLoadAd();
                }
            }
        });
        // The tag is returned before any load finishes; it is the same value that
        // onAdLoadSucceeded later writes to nSuccesCode.
        return TAG;
    }

    private void inmobiLoadAd(){
        try {

            FCLog.write(TAG,"load call");
            // The listener is passed to the constructor, so it is in place before load(). A null
            // or non-numeric pubid makes parseLong throw, which is caught below as error 300 and
            // loadFailed.
            mInmobiInterstitialAd = new InMobiInterstitial(mActivity, Long.parseLong(ZONE_ID), interstitialAdEventListener);
            mInmobiInterstitialAd.load();

        } catch (Exception e) {
            new BMAdError(300).printMsg(TAG, e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
    }

    /**
     * Shows the ad only when an ad object exists and the module reports it loaded; otherwise
     * nothing happens. The module's showAd is called right after the SDK's show call.
     */
    public void Show() {
        if (mInmobiInterstitialAd != null && mInterstitial.isLoaded()) {
            mInmobiInterstitialAd.show();
            mInterstitial.showAd();
        }
    }

    private InterstitialAdEventListener interstitialAdEventListener = new InterstitialAdEventListener() {

        @Override
        public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            super.onAdWillDisplay(inMobiInterstitial);
            // Logs whether the ad reports itself ready, along with its meta info, just before
            // display.
            FCLog.write(TAG,"onAdWillDisplay : " + inMobiInterstitial.isReady() + " / metaInfo : " + inMobiInterstitial.getAdMetaInfo());
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
            FCLog.write(TAG, "onAdDisplayed");
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            FCLog.write(TAG, "onAdDisplayFailed");
            // A display failure closes the ad on the module side without any separate failure
            // report.
            mInterstitial.loadClose();
        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            FCLog.write(TAG, "onAdDismissed");
            // Dismissal and display failure are the display-phase events forwarded, both as
            // loadClose.
            mInterstitial.loadClose();
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            super.onUserLeftApplication(inMobiInterstitial);
            FCLog.write(TAG, "onUserLeftApplication");
        }

        @Override
        public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiInterstitial, map);
            FCLog.write(TAG, "onRewardsUnlocked");
        }

        @Override
        public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            super.onAdFetchSuccessful(inMobiInterstitial, adMetaInfo);
            FCLog.write(TAG, "onAdFetchSuccessful");
        }

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);

            FCLog.write(TAG, "onAdLoadSucceeded");

            // The tag is stored before loadAd, so the module already holds it when loadAd runs.
            mInterstitial.nSuccesCode = TAG;
            mInterstitial.loadAd();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            FCLog.write(TAG, "onAdLoadFailed : " + inMobiAdRequestStatus.getMessage() + "/ code : " + inMobiAdRequestStatus.getStatusCode());
            new BMAdError(301).printMsg(TAG, inMobiAdRequestStatus.getMessage());

            // NO_FILL maps to TYPE_NOFILL and every other status maps to TYPE_FAIL; error 301 is
            // logged in both cases.
            if(inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL)
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
            else
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }

        @Override
        public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial, map);
            // Clicks are only logged here; nothing is forwarded to the module.
            FCLog.write(TAG, "onAdClicked");
        }
    };
}
