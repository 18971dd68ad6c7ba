/*
 * Loads and shows a Tapjoy rewarded placement for a RewardModule. loadReward refuses a zone ID
 * already held in a static map shared by all instances; otherwise it connects using the entry's ad
 * code as the app ID. On connect it starts a timeout timer and requests content for the pub ID
 * zone. The timer and onRequestSuccess race: whichever runs first clears the timer, so the load is
 * reported once. A successful load holds its zone in the map until the ad is dismissed. Most
 * module callbacks are posted to the UI thread.
 */
package com.prilatec.adapter.fnc.reward;

import com.prilatec.adapter.fnc.Constant;
import com.prilatec.adapter.fnc.FNCLog;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.RewardModule;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class RewardTapjoy{

    private String TAG = "6c470ac8-6069-11eb-8e02-021baddf8c08";
    private ARPMEntry mLabelEntry;
    private RewardModule mReward;
    private AdEntry adEntry = null;

    private AdOption adOpt = null;

    /**
     * Set only by onVideoComplete; read on dismiss to decide whether the ad was skipped.
     */
    private boolean isRewarded=false;

    // Class Property
    private String APP_ID = "";
    private String ZONE_ID = "";

    private TJPlacement rewardPlacement;

    /**
     * Static, so shared by every instance; keys and values are both the zone ID. A zone stays here
     * from a successful load until its ad is dismissed, which blocks a second load of the same
     * zone meanwhile.
     */
    private static HashMap<String, String> loadedZoneIdMap = new HashMap<String, String>();
    /**
     * A non-null mTimer marks a request still waiting inside the timeout; onRequestSuccess uses it
     * to tell whether the timeout has already fired.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    public String loadReward(RewardModule object , AdEntry entry , ARPMEntry mLabelEntry){
        mReward = object;
        adOpt = AdOption.getInstance();
        adEntry = entry;
        this.mLabelEntry = mLabelEntry;
        // The ad code is the Tapjoy app ID and the pub ID is the placement zone.
        APP_ID = entry.getAdcode();
        ZONE_ID = entry.getPubid();

        FNCLog.write(TAG, "loadedZoneIdMap = " + (loadedZoneIdMap.get(ZONE_ID) != null));
        // A zone still held by an earlier load fails at once with code 102, without connecting.
        if (loadedZoneIdMap.get(ZONE_ID) != null) {
            FNCLog.write(TAG, "Tapjoy ad was loaded with the same ZoneID.");
            mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BMAdError error = new BMAdError(102);
                    error.printMsg(TAG, "Tapjoy ad was loaded with the same ZoneID.");
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            });
            return TAG;
        }

        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

        Tapjoy.connect(mReward.getCurrentActivity().getApplicationContext(), APP_ID, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                FNCLog.write(TAG, "onConnectSuccess");
                // The timer starts before the request so the timeout covers the whole content
                // request.
                startTimer();
                rewardLoad();
            }

            @Override
            public void onConnectFailure() {
                FNCLog.write(TAG, "onConnectFailure");
                BMAdError error = new BMAdError(300);
                error.printMsg(TAG, "onConnectFailure");
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        });

        return TAG;
    }

    private void rewardLoad(){
        try {
            if (Tapjoy.isConnected()) {
                // For child-directed apps the user is marked below consent age before any
                // placement is requested.
                if(adOpt.isChildDirected()){
                    TJPrivacyPolicy.getInstance().setBelowConsentAge(true);
                }

                Tapjoy.setActivity(mReward.getCurrentActivity());
                // iListener and vListener are instance fields built when the object is
                // constructed, so they exist by the time a placement is created.
                rewardPlacement = Tapjoy.getPlacement(ZONE_ID, iListener);
                rewardPlacement.setVideoListener(vListener);
                rewardPlacement.requestContent();
            } else {
                stopTimer();
                BMAdError error = new BMAdError(301);
                error.printMsg(TAG, "isConnected false");
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }catch (Exception e){
            stopTimer();
            BMAdError error = new BMAdError(300);
            error.printMsg(TAG, e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }
    }

    public void Show(){
        FNCLog.write(TAG, "Show : "+ (rewardPlacement != null && rewardPlacement.isContentReady()));
        // The module is told of the show only when content is ready and showContent has been
        // called; otherwise nothing happens.
        if (rewardPlacement != null && rewardPlacement.isContentReady()) {
            rewardPlacement.showContent();
            mReward.showAd(adEntry);
        }
    }

    TJPlacementListener iListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            FNCLog.write(TAG, "onRequestSuccess placemnet name : " + placement.getName());

            // mTimer is null once the timeout has run, so a late success is dropped rather than
            // reported after a failure.
            if (mTimer == null) {
                return;
            }
            stopTimer();

            // A success with no available content is reported as failure 301 and the zone is not
            // claimed.
            if (placement.isContentAvailable()) {
                FNCLog.write(TAG, "ContentAvailable");
                mReward.nSuccesCode = TAG;
                // Claims the zone so other instances refuse it until onContentDismiss releases it.
                loadedZoneIdMap.put(ZONE_ID, ZONE_ID);
                mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mReward.loadAd(adEntry);
                    }
                });
            } else {
                mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BMAdError error = new BMAdError(301);
                        error.printMsg(TAG, "isContentAvailable false");
                        mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                    }
                });
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            FNCLog.write(TAG, "TJPlacementListener onRequestFailure : " + error.code + " / msg : " + error.message);
            // Unlike success, failure does not check mTimer; it stops the timer and reports code
            // 301 directly, not posted to the UI thread.
            stopTimer();
            BMAdError e = new BMAdError(301);
            e.printMsg(TAG, error.message);
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementListener onContentReady");
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementListener onContentShow");
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementListener onContentDismiss");
            // Skip is reported only when no video completion was seen; close is always reported,
            // and the zone is released so a later load can use it.
            if(!isRewarded ){
                mReward.loadSkipped(adEntry);
            }
            mReward.loadClosed(adEntry);
            loadedZoneIdMap.remove(ZONE_ID);
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            FNCLog.write(TAG, "TJPlacementListener onPurchaseRequest RequestId : " + request.getRequestId() + " / s : " + productId);
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            FNCLog.write(TAG, "TJPlacementListener onRewardRequest RequestId:" + request.getRequestId() + " / s " + itemId + "/ i : " + quantity);

        }

        @Override
        public void onClick(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementListener onClick");
            mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mReward.loadClicked(adEntry);
                }
            });
        }
    };

    TJPlacementVideoListener vListener = new TJPlacementVideoListener() {
        @Override
        public void onVideoStart(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementVideoListener onVideoStart");
        }

        @Override
        public void onVideoError(TJPlacement placement, final String message) {
            FNCLog.write(TAG, "TJPlacementVideoListener onVideoError : " + message);
            // A playback error is reported to the module as a load failure with code 301.
            mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BMAdError error = new BMAdError(301);
                    error.printMsg(TAG, "TJPlacementVideoListener onVideoError : " + message);
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            });
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementVideoListener onVideoComplete");
            // Set before posting so a dismiss that follows sees the ad as rewarded and does not
            // report a skip.
            isRewarded = true;
            mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mReward.loadCompleted(adEntry);
                }
            });
        }
    };

    // 정해진 시간동안 onRequestSuccess() 가 호출되지 않으면 로드 실패로 처리
    private void startTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; stopping first nulls mTimer so a later
                // onRequestSuccess returns early, then failure code 120 is posted to the UI
                // thread.
                stopTimer();
                mReward.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BMAdError error = new BMAdError(120);
                        error.printMsg();
                        mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                    }
                });
            }
        };

        mTimer = new Timer();
        // TIMER_REQUEST (5000 ms) after connecting, the load is reported as failed unless stopTimer has
        // run first.
        mTimer.schedule(mTimerTask, Constant.TIMER_REQUEST);
    }

    // 타이머 삭제
    private void stopTimer() {
        FNCLog.write(TAG, "Call stopTimer");

        // Cancels and clears both task and timer; a repeat call with both already null only logs.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * onStart and onStop pass the module's current activity to Tapjoy's lifecycle hooks; they need
     * mReward, which loadReward sets.
     */
    public void onStart(){
        Tapjoy.onActivityStart(mReward.getCurrentActivity());
    }
    public void onStop(){
        Tapjoy.onActivityStop(mReward.getCurrentActivity());
    }
}
