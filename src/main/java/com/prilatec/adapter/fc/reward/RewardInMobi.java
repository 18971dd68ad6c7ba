/*
 * Connects an InMobi interstitial to the RewardModule bridge for rewarded video. loadReward stores
 * the module, entry and activity and clears isComplete. It then starts InMobiSdk.init with a
 * consent object, and only a successful init callback reaches inmobiLoadAd, which builds and loads
 * the interstitial. The shared listener turns InMobi callbacks into RewardModule calls: load
 * success or failure, click, display failure, and on dismissal either skipped or completed,
 * followed by closed. Show works only after a load, since it needs both mRewardAd and
 * mReward.isLoaded().
 */
package com.prilatec.adapter.fc.reward;

import android.app.Activity;

import com.prilatec.adapter.fc.FCLog;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.RewardModule;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance holds one load at a time: every loadReward call overwrites its fields, and the
 * listener callbacks read them.
 */
public class RewardInMobi {

    /**  AdEntry Model Component */
    private AdEntry adEntry = null;
    /**  AdOption Model Component */
    private AdOption adOpt = null;
    /** 브릿지에서 사용할 Reward */
    private RewardModule mReward;
    /** AdapterRate Model Component */
    private ARPMEntry mLabelEntry;
    /** 매체에서 사용할 String App_id */
    private String APP_ID = null;
    /** 매체에서 사용할 Zone Id */
    private String ZONE_ID = null;
    /** 매체에서 사용할 Activity 객체 */
    private Activity mActivity;

    /**  비디오가 끝까지 시청됬는지 확인하기 위한 변수 */
    private boolean isComplete = false;

    /**
     * loadReward returns this value and load success copies it into nSuccesCode; it is also the
     * log tag for FCLog and BMAdError.
     */
    private String TAG = "f32a2be4-476b-4ddb-85dc-27e98e81e111";
    /**
     * Stays null until the first successful SDK init and is replaced on each later load, so Show
     * acts on the most recent interstitial.
     */
    private InMobiInterstitial mRewardAd;

    private JSONObject consentObject;

    /**
     * Every interstitial this object creates uses this one listener, and its callbacks read the
     * adEntry and mReward set by the latest loadReward.
     */
    private InterstitialAdEventListener rewardAdEventListener = new InterstitialAdEventListener() {
        @Override
        public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
            super.onAdWillDisplay(inMobiInterstitial);
            FCLog.write(TAG, "onAdWillDisplay : " + inMobiInterstitial.isReady() + " / metaInfo : " + inMobiInterstitial.getAdMetaInfo());
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
            super.onAdDisplayed(ad,info);
            FCLog.write(TAG, "onAdDisplayed");
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDisplayFailed(inMobiInterstitial);
            FCLog.write(TAG, "onAdDisplayFailed");
            // This callback reports only showFailed; it makes no skip or close call itself.
            mReward.showFailed("onAdDisplayFailed", adEntry);
        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            super.onAdDismissed(inMobiInterstitial);
            FCLog.write(TAG, "onAdDismissed");

            // isComplete is true only if onRewardsUnlocked ran since the last loadReward, and in
            // both cases the module hears skipped or completed before closed.
            if(!isComplete){
                mReward.loadSkipped(adEntry);
            }else{
                mReward.loadCompleted(adEntry);
            }

            mReward.loadClosed(adEntry);
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            super.onUserLeftApplication(inMobiInterstitial);
            FCLog.write(TAG, "onUserLeftApplication");
        }

        @Override
        public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onRewardsUnlocked(inMobiInterstitial,map);
            FCLog.write(TAG, "onRewardsUnlocked");

            // The reward keys and values are only logged; the module is not given the amount.
            for (Object key : map.keySet()) {
                Object value = map.get(key);
                FCLog.write(TAG, "Unlocked " + value + " " + key);
            }

            // Set to true here and reset to false by loadReward for each later load on the same
            // object.
            isComplete = true;
        }

        @Override
        public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
            super.onAdFetchSuccessful(ad,info);
            FCLog.write(TAG, "onAdFetchSuccessful");
        }


        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
            FCLog.write(TAG, "onAdLoadSucceeded");
            // Marks which adapter answered, using the same TAG that loadReward returned.
            mReward.nSuccesCode = TAG;
            mReward.loadAd(adEntry);
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
            FCLog.write(TAG, "onAdLoadFailed : " + inMobiAdRequestStatus.getMessage() + "/ code : " + inMobiAdRequestStatus.getStatusCode());

            new BMAdError(301).printMsg(TAG, inMobiAdRequestStatus.getMessage());

            // NO_FILL maps to the no-fill log type, and every other status maps to TYPE_FAIL.
            if(inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL){
                mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            }else{
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        @Override
        public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            super.onAdClicked(inMobiInterstitial,map);
            FCLog.write(TAG, "onAdClicked");
            mReward.loadClicked(adEntry);
        }
    };


    /**
     * 적용시키려는 SDK버전에 맞게 변경해줍니다. 일반적으로 3가지 인자를 필수로 받아야 합니다. loadReward() 는 필수적으로 사용됩니다.
     * @param reward RewardModule
     * @param adEntry AdEntry Server Data
     * @param adapterGroup AdapterGroup Server Data
     */
    public String loadReward(RewardModule reward, AdEntry adEntry, ARPMEntry adapterGroup) {

        this.mReward = reward;
        this.adOpt = AdOption.getInstance();
        // Reset before the new load so that a reward unlocked during an earlier ad on this object
        // does not count for this one.
        this.isComplete = false;

        this.adEntry = adEntry;
        this.mLabelEntry = adapterGroup;

        /** App ID 및 Zone Id 값은 항상 필요합니다. **/
        APP_ID = adEntry.getAdcode();
        // inmobiLoadAd must parse the zone id from getPubid as a long, for example "1234567890";
        // if it cannot, the load fails there.
        ZONE_ID = adEntry.getPubid();
        mActivity = this.mReward.getCurrentActivity();


        consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
        } catch(Exception e){
            new BMAdError(300).printMsg(TAG, e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        // Initialization is asynchronous and the ad request starts only from this callback, so
        // loadReward returns TAG before any request exists.
        InMobiSdk.init(mActivity, APP_ID, consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if (null != error) {
                    /** SDK 초기화 이슈 발생 시 Failed 이슈를 전달합니다. */

                    new BMAdError(300).printMsg(TAG, error.getMessage());
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                } else {
                    FCLog.write(TAG, "Init Successful");
                    inmobiLoadAd();
                }
            }
        });

        return TAG;
    }

    private void inmobiLoadAd(){
        try {
            FCLog.write(TAG, "load call");
            // Long.parseLong throws NumberFormatException for a null, empty or non-numeric zone
            // id; the catch below handles it and reports TYPE_FAIL, not no-fill.
            mRewardAd = new InMobiInterstitial(mActivity, Long.parseLong(ZONE_ID), rewardAdEventListener);
            mRewardAd.load();
        }catch (Exception e){
            /** 기타 SDK 이슈 발생 시 Failed 이슈를 전달합니다. */

            new BMAdError(301).printMsg(TAG, e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);

        }
    }

    /** 성공적으로 load가 되었을 때, Show 호출 시 실행되는 부분입니다. */
    public void Show() {
        // Does nothing if no interstitial exists or the module does not report a loaded ad; showAd
        // is reported as soon as show() is requested, before any display callback.
        if (mRewardAd != null && mReward.isLoaded()) {
            mRewardAd.show();
            mReward.showAd(adEntry);
        }
    }

}
