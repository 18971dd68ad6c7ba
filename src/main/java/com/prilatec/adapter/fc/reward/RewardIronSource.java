/*
 * Runs IronSource rewarded video through the process-wide IronSource singleton and reports its
 * events to RewardModule instances. All instances share static state. mappingReward holds
 * per-request data keyed by the module's hashCode string, prepareHashCode names the request
 * waiting for a video, and usingHashCode names the one whose video is ready or showing. loadReward
 * claims the pending slot; when no video is in use and the zone id is non-empty, it configures the
 * SDK, calls init and requests a video. manualRewardListener moves the key from pending to in use
 * when a video is ready, and clears it on load failure, close or show failure. Show, onResume and
 * onPause act on the map's entries.
 */
package com.prilatec.adapter.fc.reward;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.prilatec.adapter.fc.FCLog;
import com.prilatec.adapter.fc.consent.GDPRSettings;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.RewardModule;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoManualListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RewardIronSource Custom Ad-ON 을 적용합니다.
 */
public class RewardIronSource{

    /**<CODE>TAG</CODE> Log창에 사용되는 디버그 */
    private String TAG = "defa83bc-d2e0-11ea-8e02-021baddf8c08";

    /** 매체에 로드된 Reward객체를 맵핑하기 위한 Set */
    private static HashMap<String, IronSourceData> mappingReward = new HashMap<>();

    /** 매체에서 현재 로드 및 사용 중인 RewardModule HashCode */
    private static String prepareHashCode;

    /**
     * Key of the module whose video became ready. It stays set through show until close or show
     * failure, and while it is set, loadReward refuses new loads.
     */
    private static String usingHashCode;

    /** 매체에 로드된 데이터를 저장하는 자료형 */
    private class IronSourceData{
        /** 브릿지에서 사용할 매체 객체 */
        private RewardModule mReward;
        /**  AdEntry Model Component */
        private AdEntry adEntry;
        /**  AdOption Model Component */
        private AdOption adOpt = null;
        /** AdapterRate Model Component */
        private ARPMEntry mLabelEntry;
        /** 매체에서 사용할 Activity 객체 */
        private Activity mActivity;
        /** 매체에서 사용할 String App_id */
        private String APP_ID = null;
        /** 매체에서 사용할 Zone Id */
        private String ZONE_ID = null;

        /**
         * onRewardedVideoAdRewarded sets this, and the close callback reads it to decide whether
         * to report a skip.
         */
        private boolean isComplete = false;

        /**
         * adOpt comes from the AdOption singleton rather than from a parameter; loadReward always
         * passes false for isComplete.
         */
        public IronSourceData(RewardModule reward, AdEntry adEntry,
                              ARPMEntry adaptePer, Activity activity,
                              String APP_ID, String ZONE_ID, boolean isComplete){
            this.mReward = reward;
            this.adEntry = adEntry;
            this.adOpt = AdOption.getInstance();

            this.mLabelEntry = adaptePer;
            this.mActivity = activity;

            this.APP_ID = APP_ID;
            this.ZONE_ID = ZONE_ID;

            this.isComplete = isComplete;
        }

        public RewardModule getmReward() { return mReward; }

        public AdEntry getAdEntry() { return adEntry; }

        public AdOption getAdOpt() { return adOpt; }

        public ARPMEntry getmLabelEntry() { return mLabelEntry; }

        public Activity getmActivity() { return mActivity; }

        public String getAPP_ID() { return APP_ID; }

        public String getZONE_ID() { return ZONE_ID; }

        public boolean getComplete() { return isComplete; }

        public void setComplete(boolean complete) { isComplete = complete; }
    }

    /**
     * Holds the last three or fewer orientations seen by checkConfiguration, as "P" or "L", shared
     * by all instances.
     */
    static ArrayList<String> rotationList = new ArrayList<>();

    /**
     * 적용시키려는 SDK버전에 맞게 변경해줍니다. 일반적으로 3가지 인자를 필수로 받아야 합니다. loadReward() 는 필수적으로 사용됩니다.
     * @param reward RewardModule
     * @param adEntry AdEntry Server Data
     * @param adapterGroup AdapterGroup Server Data
     */
    public String loadReward(RewardModule reward, AdEntry adEntry, ARPMEntry adapterGroup) {
        // Runs first so that a mixed orientation history clears the pending slot before the
        // pending check below.
        checkConfiguration();

        // Only one request may wait for a video at a time, so a module that loads while another
        // request is pending fails at once and the pending entry is left in place.
        if(prepareHashCode != null){
            new BMAdError(300).printMsg(TAG, "already prepared ad failed");
            reward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            return TAG;
        }

        // The key is the module's hashCode as a string, and put overwrites any entry already
        // stored under that key.
        prepareHashCode = String.valueOf(reward.hashCode());


        mappingReward.put(prepareHashCode, new IronSourceData(reward, adEntry, adapterGroup,
                reward.getCurrentActivity(), adEntry.getAdcode(), adEntry.getPubid(), false));

        IronSourceData ironSourceData = mappingReward.get(prepareHashCode);

        try {

            // Setup and loading run only when no video is in use and the zone id is non-empty; a
            // null zone id throws in equals and ends in the catch below.
            if(usingHashCode == null && !ironSourceData.getZONE_ID().equals("")){
                String userId = IronSource.getAdvertiserId(ironSourceData.getmActivity());
                // for client side callbacks
                SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

                IronSource.setUserId(userId);
                // Manual load mode: loadRewardedVideo below requests the video, and all rewarded
                // video events go to manualRewardListener.
                IronSource.setManualLoadRewardedVideo(manualRewardListener);

                GDPRSettings gdprSettings = new GDPRSettings(ironSourceData.getmReward().getContext());
                gdprSettings.setIronSourceAds();

                if(ironSourceData.getAdOpt().isChildDirected()) {
                    IronSource.setMetaData("is_child_directed", "true");
                }else{
                    IronSource.setMetaData("is_child_directed", "false");
                }

                // The init callback only logs, and the load request below is issued right after
                // init without waiting for that callback.
                IronSource.init(ironSourceData.getmActivity(), ironSourceData.getAPP_ID(), () -> {
                    FCLog.write(TAG, "init reward video type success");
                });

                IronSource.loadRewardedVideo();

            }else{
                // Refusing the load releases the slot claimed above, so the next loadReward can
                // try again.
                new BMAdError(300).printMsg(TAG, "already Loaded");
                ironSourceData.getmReward().loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), ironSourceData.getAdEntry());
                mappingReward.remove(prepareHashCode);
                prepareHashCode = null;
            }
        }catch (Exception e) {
            // Any exception from the setup calls is reported as TYPE_FAIL and releases the pending
            // slot the same way.
            new BMAdError(301).printMsg(TAG, e.getMessage());
            ironSourceData.getmReward().loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), ironSourceData.getAdEntry());
            mappingReward.remove(prepareHashCode);
            prepareHashCode = null;
        }

        return TAG;
    }

    /** 최근 세 번의 화면 방향이 섞여 있으면 로드 상태를 초기화합니다. */
    private void checkConfiguration(){
        // Reads the system resources configuration rather than the activity's, and records "L" for
        // landscape and "P" for every other value.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        String s = "P";
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            s = "L";
        }

        rotationList.add(s);

        // Keeps a window of three. For example, with P,P,L, landscapeCnt is 1, which is greater
        // than 0 and less than 3, so the pending slot is reset. With L,L,L or P,P,P nothing is reset.
        if(rotationList.size() > 3){
            rotationList.remove(0);
        }

        int landscapeCnt = 0;
        for (String ss : rotationList) {
            if(ss.equals("L")){
                landscapeCnt++;
            }
        }

        if (landscapeCnt < rotationList.size() && landscapeCnt > 0) {
            mappingReward.remove(prepareHashCode);
            prepareHashCode = null;
        }
    }

    /**
     * 매체내에서 Event를 처리하기 위한 Listener 구현 영역
     */
    private RewardedVideoManualListener manualRewardListener
            = new RewardedVideoManualListener() {

        /**
         * 동영상 정상적으로 로드시 호출됨
         */
        @Override
        public void onRewardedVideoAdReady() {
            FCLog.write(TAG, "IronSource onRewardedVideoAdReady");

            // The pending key is promoted to in use only if the SDK reports a video as available;
            // otherwise the slot stays pending.
            if(IronSource.isRewardedVideoAvailable()) {
                usingHashCode = prepareHashCode;
                prepareHashCode = null;
                IronSourceData ironSourceData = mappingReward.get(usingHashCode);
                RewardModule module = ironSourceData.getmReward();
                module.nSuccesCode = TAG;
                FCLog.write(TAG, "onRewardedVideoAdReady loadAd : " + ironSourceData.getAdEntry() + " / BaseReward hashCode : " + module.hashCode());
                module.loadAd(ironSourceData.getAdEntry());
            }
        }
        /**
         * 동영상 로드 실패시 호출됨
         */
        @Override
        public void onRewardedVideoAdLoadFailed(IronSourceError error) {
            FCLog.write(TAG, "IronSource onRewardedVideoAdLoadFailed ironSourceError : " + error.getErrorCode() + "/ m : " + error.getErrorMessage());
            // A load failure belongs to the pending request, so this callback looks it up by
            // prepareHashCode, whereas the show-time callbacks use usingHashCode.
            IronSourceData ironSourceData = mappingReward.get(prepareHashCode);
            RewardModule module = ironSourceData.getmReward();

            new BMAdError(301).printMsg(TAG, error.getErrorMessage());

            // Error code 1058 is reported as no-fill and any other code as TYPE_FAIL; show
            // failures use the same split.
            if(error.getErrorCode() == 1058){
                module.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(),
                        ironSourceData.getAdEntry());
            }else{
                module.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(),
                        ironSourceData.getAdEntry());
            }

            mappingReward.remove(prepareHashCode);
            prepareHashCode = null;
        }

        /**
         * 비디오 오픈시 호출됨
         */
        @Override
        public void onRewardedVideoAdOpened() {
            FCLog.write(TAG, "IronSource onRewardedVideoAdOpened hashCode : " + usingHashCode);
            IronSourceData ironSourceData = mappingReward.get(usingHashCode);
            RewardModule module = ironSourceData.getmReward();

        }
        /**
         * 비디오 종료시 호출됨
         */
        @Override
        public void onRewardedVideoAdClosed() {
            FCLog.write(TAG, "IronSource onRewardedVideoAdClosed hashCode : " + usingHashCode);
            IronSourceData ironSourceData = mappingReward.get(usingHashCode);
            RewardModule module = ironSourceData.getmReward();

            // Skipped is reported only when no reward callback came. Completed was already
            // reported by onRewardedVideoAdRewarded, so in that case close adds only loadClosed;
            // closing before the reward gives skipped, then closed.
            if(!ironSourceData.getComplete()) {
                module.loadSkipped(ironSourceData.getAdEntry());
            }

            module.loadClosed(ironSourceData.getAdEntry());

            // Clearing the in-use key lets the next loadReward pass the usingHashCode check and
            // start a new load.
            mappingReward.remove(usingHashCode);
            usingHashCode = null;
        }
        /**
         * 비디오 가용성 변화시 호출됨
         */
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            FCLog.write(TAG, "IronSource onRewardedVideoAvailabilityChanged : " + available);
        }
        /**
         * 비디오 시작시 호출됨
         */
        @Override
        public void onRewardedVideoAdStarted() {
            FCLog.write(TAG, "IronSource onRewardedVideoAdStarted");
        }
        /**
         * 비디오 끝나길때 호출됨
         */
        @Override
        public void onRewardedVideoAdEnded() {
            FCLog.write(TAG, "IronSource onRewardedVideoAdEnded");
        }
        /**
         * 비디오 리워드 호출시 호출됨
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            FCLog.write(TAG, "IronSource onRewardedVideoAdRewarded hashCode : " + usingHashCode);
            IronSourceData ironSourceData = mappingReward.get(usingHashCode);
            RewardModule module = ironSourceData.getmReward();
            // Completion is reported as soon as the reward arrives, before the close callback.
            ironSourceData.setComplete(true);
            module.loadCompleted(ironSourceData.getAdEntry());
        }
        /**
         * 비디오 표시 실패시 호출됨
         */
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            FCLog.write(TAG, "IronSource onRewardedVideoAdShowFailed ironSourceError : " + error.getErrorMessage() + " / hashCode : " + usingHashCode);
            IronSourceData ironSourceData = mappingReward.get(usingHashCode);
            RewardModule module = ironSourceData.getmReward();

            new BMAdError(301).printMsg(TAG, error.getErrorMessage());

            if(error.getErrorCode() == 1058){
                module.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(),
                        ironSourceData.getAdEntry());
            }else{
                module.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(),
                        ironSourceData.getAdEntry());
            }

            // A show failure ends the request the way a close does, freeing the key for the next
            // load.
            mappingReward.remove(usingHashCode);
            usingHashCode = null;
        }
        /**
         * 비디오 클릭시 호출됨
         */
        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            FCLog.write(TAG, "IronSource onRewardedVideoAdClicked placement : " + placement + " / hashCode : " + usingHashCode);
            IronSourceData ironSourceData = mappingReward.get(usingHashCode);
            RewardModule module = ironSourceData.getmReward();
            module.loadClicked(ironSourceData.getAdEntry());
        }
    };

    /** 성공적으로 load가 되었을 때, Show 호출 시 실행되는 부분입니다. */
    public void Show() {
        /** 로드가 정상적으로 되었을 때 필수로 사용합니다. */
        FCLog.write(TAG, "IronSource Show() hashCode : " + usingHashCode);
        // Needs both a ready key and an available video; the zone id is passed as the placement
        // name, and showAd is reported right after the show request.
        if(usingHashCode != null && IronSource.isRewardedVideoAvailable()) {
            IronSourceData ironSourceData = mappingReward.get(usingHashCode);
            RewardModule module = ironSourceData.getmReward();

            IronSource.showRewardedVideo(ironSourceData.getZONE_ID());
            module.showAd(ironSourceData.getAdEntry());
        }
    }

    public void onResume() {
        /** 매체의 resume 관련된 함수를 호출해 줍니다. */
        if(mappingReward != null) {
            // Forwards the lifecycle event once per map entry, so when both a pending and an
            // in-use entry exist, the SDK gets the call twice, each time with that entry's
            // activity.
            for (String s : mappingReward.keySet()) {
                IronSource.onResume(mappingReward.get(s).getmActivity());
            }
        }
    }

    public void onPause() {
        /** 매체의 pause 관련된 함수를 호출해 줍니다. */
        if(mappingReward != null) {
            for (String s : mappingReward.keySet()) {
                // Forwards pause once per entry, in the same way as onResume.
                IronSource.onPause(mappingReward.get(s).getmActivity());
            }
        }
    }
}
