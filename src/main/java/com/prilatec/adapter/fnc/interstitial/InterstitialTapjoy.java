/*
 * Loads and shows a Tapjoy interstitial for an InterstitialModule, with a timeout.
 * loadInterstitial connects to Tapjoy using the entry's ad code as the app ID. Once connected, it
 * starts a timer and calls interstitialLoad, which requests content for the placement named by the
 * entry's pubid. The load is settled by whichever comes first: a request callback or the timer
 * firing after Constant.TIMER_REQUEST ms. stopTimer clears mTimer, which makes a later request
 * success be ignored. Show displays ready content, and onStart and onStop forward the activity
 * lifecycle to Tapjoy.
 */
package com.prilatec.adapter.fnc.interstitial;

import com.prilatec.adapter.fnc.Constant;
import com.prilatec.adapter.fnc.FNCLog;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.InterstitialModule;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class InterstitialTapjoy {

    private String TAG = "6c470ac8-6069-11eb-8e02-021baddf8c08";

    private InterstitialModule mInterstitial;
    private ARPMEntry mLabelEntry;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;

    private TJPlacement interstitialPlacement;

    private boolean mInterstitialAdLoaded = false;
    private String APP_ID = "";
    private String ZONE_ID = "";

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Returns TAG at once, and results reach the module later through loadFailed or loadAd. A
     * connect failure is reported with code 300 without any timer, because the timer only starts
     * on connect success.
     */
    public String loadInterstitial(InterstitialModule interstitialModule, AdEntry adEntry, ARPMEntry labelEntry) {
        mInterstitial = interstitialModule;
        adOpt = AdOption.getInstance();
        this.adEntry = adEntry;
        this.mLabelEntry = labelEntry;

        APP_ID = adEntry.getAdcode();
        ZONE_ID = adEntry.getPubid();

        // Connect options go in a raw Hashtable; here the only option turns on SDK logging.
        Hashtable connectFlags = new Hashtable();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

        Tapjoy.connect(interstitialModule.getCurrentActivity().getApplicationContext(), APP_ID, connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                FNCLog.write(TAG, "onConnectSuccess");
                // The timer starts before the request, so the timeout covers requestContent and
                // its callbacks.
                startTimer();
                interstitialLoad();
            }
            @Override
            public void onConnectFailure() {
                FNCLog.write(TAG, "onConnectFailure");
                new BMAdError(300).printMsg(TAG, "onConnectFailure");
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
            }
        });

        return TAG;
    }

    /**
     * Every failure path in this method calls stopTimer first, so the pending timeout cannot
     * report a second failure for the same load.
     */
    public void interstitialLoad() {
        try {
            if (Tapjoy.isConnected()) {

                if (adOpt.isChildDirected()) {
                    // For child-directed apps, the user is marked as below consent age before the
                    // placement is requested.
                    TJPrivacyPolicy.getInstance().setBelowConsentAge(true);
                }

                if (adOpt.isChildDirected()) {
                    TJPrivacyPolicy.getInstance().setBelowConsentAge(true);
                }

                // 서페이스 등록
                Tapjoy.setActivity(mInterstitial.getCurrentActivity());

                // iListener and vListener are field initializers, so they already exist when this
                // runs. The placement reports its request results and content events to them.
                interstitialPlacement = Tapjoy.getPlacement(ZONE_ID, iListener);
                interstitialPlacement.setVideoListener(vListener);

                // requestContent 성공 리턴 시 onRequestSuccess
                interstitialPlacement.requestContent();
            } else {
                stopTimer();
                new BMAdError(301).printMsg(TAG, "unInitialized");
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
            }
        } catch (Exception e) {
            stopTimer();
            new BMAdError(301).printMsg(TAG, e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
    }

    // 전면광고 표시
    public void Show() {
        FNCLog.write(TAG, "Tapjoy Show()");
        // Shows only content that is ready. Otherwise the call does nothing, and the module is not
        // told of a show.
        if (interstitialPlacement != null && interstitialPlacement.isContentReady()) {
            interstitialPlacement.showContent();
            mInterstitial.showAd();
        }
    }

    /**
     * onStart and onStop read the module's current activity, so they must follow loadInterstitial,
     * which sets mInterstitial.
     */
    public void onStart() {
        Tapjoy.onActivityStart(mInterstitial.getCurrentActivity());
    }

    public void onStop() {
        Tapjoy.onActivityStop(mInterstitial.getCurrentActivity());
    }

    // 타임아웃 타이머 시작
    private void startTimer() {
        // java.util.Timer runs its task on a background thread, so the failure is posted to the UI
        // thread before the module is touched.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mInterstitial.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nulling mTimer here makes a late onRequestSuccess return early, so no
                        // load is reported after this timeout failure.
                        stopTimer();
                        new BMAdError(120).printMsg();
                        mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                    }
                });
            }
        };

        mTimer = new Timer();
        // One-shot timer that fires once after TIMER_REQUEST, 5000 ms, unless it is cancelled.
        mTimer.schedule(mTimerTask, Constant.TIMER_REQUEST);
    }

    // 타임아웃 타이머 종료
    private void stopTimer() {
        // Each field is checked for null, so calls after the first one change nothing. A null
        // mTimer is also the marker that the current load has been settled.
        FNCLog.write(TAG, "Call stopTimer");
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

    /***************************************************
     * Tapjoy Interstitial Listener
     **************************************************/

    // 전면광고 상세정보 받아오기
    TJPlacementListener iListener = new TJPlacementListener() {
        // 전면광고 배너 정보 요청에 성공할 경우
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            FNCLog.write(TAG, "onRequestSuccess placemnet name : " +placement.getName());
            // An answer after the timeout has already been reported as a failure is dropped.
            if (mTimer == null) {
                return;
            }
            // Cancelled before the result is delivered, so the timeout cannot also fire for this
            // load.
            stopTimer();

            // A successful request can still carry no ad; that case is reported to the module as a
            // failure with code 301.
            if (!placement.isContentAvailable()) {
                mInterstitial.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new BMAdError(301).printMsg(TAG, "isContentAvailable false");
                        mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                    }
                });
            } else {
                FNCLog.write(TAG, "ContentAvailable");
                mInterstitialAdLoaded = true;
                // Written on the callback thread before loadAd is posted, so the value is already
                // set when loadAd runs on the UI thread.
                mInterstitial.nSuccesCode = TAG;
                mInterstitial.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInterstitial.loadAd();
                    }
                });
            }
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            FNCLog.write(TAG, "TJPlacementListener onRequestFailure : " + error.code + " / msg : " + error.message);
            // Stops the timeout and reports the SDK's error message with code 301, calling the
            // module directly rather than through runOnUiThread.
            stopTimer();
            new BMAdError(301).printMsg(TAG, error.message);
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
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
            // Dismissal of the shown content is what tells the module that the interstitial
            // closed.
            mInterstitial.loadClose();
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String s) {
            // Purchase and reward requests are only logged here; nothing answers them or passes
            // them to the module.
            FNCLog.write(TAG, "TJPlacementListener onPurchaseRequest RequestId : " + request.getRequestId() + " / s : " + s);
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String s, int i) {
            FNCLog.write(TAG, "TJPlacementListener onRewardRequest RequestId:" + request.getRequestId() + " / s "+ s + "/ i : " + i );
        }

        @Override
        public void onClick(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementListener onClick");
        }
    };

    // 전면광고 동영상 정보 받아오기
    TJPlacementVideoListener vListener = new TJPlacementVideoListener(){
        // Video events are only logged; none of them reaches the module.
        @Override
        public void onVideoStart(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementVideoListener onVideoStart");
        }

        @Override
        public void onVideoError(TJPlacement placement, String s) {
            FNCLog.write(TAG, "TJPlacementVideoListener onVideoError : " + s);
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            FNCLog.write(TAG, "TJPlacementVideoListener onVideoComplete");
        }
    };
}
