/*
 * Loads an InMobi banner for an ad view module and reports the outcome back to that module.
 * loadAdView stores the module and entry, then starts InMobi SDK initialization with the entry's
 * adcode as app ID. Only when that init callback reports no error does inmobiLoadAd build the
 * banner from the numeric pubid, size it, add it centered to the module and request an ad. The
 * banner listener turns load success, load failure and clicks into loadSuccess, loadFailed and
 * loadClicked calls, and only logs its other events. onDestroy releases the banner if one was
 * built.
 */
package com.prilatec.adapter.fc.adview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.prilatec.adapter.fc.FCLog;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.adview.AdViewModule;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * One instance handles one banner; loadAdView, the init callback and the listener all read and
 * write the same fields.
 */
public class AdViewInMobi {

    private String TAG = "f32a2be4-476b-4ddb-85dc-27e98e81e111";

    private Context mContext;
    private AdViewModule mAdView;
    private InMobiBanner inmobiAdView;
    private ARPMEntry mLabelEntry;

    private AdEntry adEntry = null;

    private String APP_ID = null;
    private String ZONE_ID = null;

    private JSONObject consentObject;

    private boolean isInitialized = false;

    public View loadAdView(AdViewModule adView, AdEntry entry, ARPMEntry labelEntry)
    {
        mAdView = adView;
        mLabelEntry = labelEntry;
        adEntry = entry;

        mContext = mAdView.getCurrentContext();

        APP_ID = entry.getAdcode();     /* adcode : App ID */
        ZONE_ID = entry.getPubid();     /* pubid : Placement ID */

        // JSONObject.put declares a checked JSONException, hence the try; if put failed, the
        // object would stay empty and init would still run with it.
        consentObject = new JSONObject();
        try
        {
            consentObject.put("gdpr_consent_available", true);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Initialization reports back through this callback. A non-null error ends the attempt
        // with error 300 and loadFailed; otherwise the banner is built and loaded.
        InMobiSdk.init(mContext, APP_ID, consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if ( error != null) {
                    new BMAdError(300).printMsg();
                    mAdView.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                } else {
                    FCLog.write(TAG, "InMobi Init Successful");
                    inmobiLoadAd();
                }
            }
        });
        // The banner is created only inside the init callback, so this returns it only if that
        // callback has already run. Otherwise it returns whatever the field held before, which is
        // null on a first call.
        return inmobiAdView;
    }

    private void inmobiLoadAd() {
        try
        {
            // parseLong throws NumberFormatException for a null or non-numeric pubid, and the
            // catch below turns that into error 300 and loadFailed.
            inmobiAdView = new InMobiBanner(mContext, Long.parseLong(ZONE_ID));
            // The listener is attached before load() so that the load result is delivered to the
            // module.
            inmobiAdView.setListener(bannerAdEventListener);

            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            float density = metrics.density;

            RelativeLayout.LayoutParams bannerParams;

            // Only a size of exactly "300x250" gets that box, and any other value falls back to
            // 320x50. Sizes are dp multiplied by density and rounded, e.g. density 2.75 gives
            // 825x688 pixels for 300x250. A null size throws here and ends in the catch below.
            if (adEntry.getbSize().equals("300x250")) {
                bannerParams = new RelativeLayout.LayoutParams(Math.round(300*density), Math.round(250*density));
            } else {
                bannerParams = new RelativeLayout.LayoutParams(Math.round(320*density), Math.round(50*density));
            }

            inmobiAdView.setLayoutParams(bannerParams);
            // The banner is placed and attached before load(), so it is already in the module's
            // layout when content arrives.
            mAdView.addView(mAdView.setPlaceCenter(inmobiAdView, adEntry));
            inmobiAdView.load();
        }
        catch (Exception e) {
            new BMAdError(300).printMsg(TAG, e.getMessage());
            mAdView.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void onDestroy()
    {
        // The banner exists only after an error-free init and a successful build, hence the null
        // check.
        if(inmobiAdView != null)
            inmobiAdView.destroy();
    }

    private BannerAdEventListener bannerAdEventListener = new  BannerAdEventListener() {
        @Override
        public void onAdDisplayed(InMobiBanner inMobiBanner) {
            super.onAdDisplayed(inMobiBanner);
            FCLog.write(TAG, "onAdDisplayed");
        }

        @Override
        public void onAdDismissed(InMobiBanner inMobiBanner) {
            super.onAdDismissed(inMobiBanner);
            FCLog.write(TAG, "onAdDismissed");
        }

        @Override
        public void onUserLeftApplication(InMobiBanner inMobiBanner) {
            super.onUserLeftApplication(inMobiBanner);
            FCLog.write(TAG, "onUserLeftApplication");
        }

        @Override
        public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiBanner, map);
            FCLog.write(TAG, "onRewardsUnlocked");
        }

        @Override
        public void onAdFetchSuccessful(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
            super.onAdFetchSuccessful(inMobiBanner, adMetaInfo);
            FCLog.write(TAG, "onAdFetchSuccessful");
        }

        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiBanner, adMetaInfo);
            FCLog.write(TAG, "onAdLoadSucceeded");
            // Only this event reports success to the module; the fetch and display events above
            // are only logged.
            mAdView.loadSuccess(adEntry);
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
            FCLog.write(TAG, "onAdLoadFailed");
            // Every load failure is reported with error 301 and the SDK's status message and is
            // passed on as TYPE_FAIL; no-fill is not told apart here.
            new BMAdError(301).printMsg(TAG, inMobiAdRequestStatus.getMessage());
            mAdView.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        @Override
        public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            super.onAdClicked(inMobiBanner, map);
            FCLog.write(TAG, "onAdClicked");
            // Clicks are forwarded to the module with the same entry that was loaded.
            mAdView.loadClicked(adEntry);
        }
    };
}
