/*
 * Drives an app open ad for one zone across the app's lifecycle. start() registers this object for
 * per-activity callbacks and for process-wide lifecycle events. The first activity start builds
 * the AppOpenModule, and later starts and resumes point it at the current activity. Each time the
 * process comes to the foreground, adLoad() fetches the ad response on an IO thread through
 * AppOpenTask and picks the entry whose ad type matches the target. On the main thread that entry
 * goes to the module and to an adapter that callAdNetwork builds by reflection, and show()
 * displays what that adapter loaded.
 */
package ad.helper.openbidding.initialize.testtool.model.network;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.Reflection;
import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.adapters.AdapterUtil;
import com.prilatec.sdk.appopen.AppOpenBidmad;
import com.prilatec.sdk.appopen.AppOpenLifecycleListener;
import com.prilatec.sdk.appopen.AppOpenListener;
import com.prilatec.sdk.appopen.AppOpenModule;
import com.prilatec.sdk.arpm.ARPMLabel;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.userinfo.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static final int ORIENTATION_LANDSCAPE = 2;
    public static final int ORIENTATION_PORTRAIT = 1;

    /**
     * The application that created the instance.
     */
    private final Application mApplication;

    /**
     * Ad type of the entry currently loaded.
     */
    private String mAdType;

    private int mOrientation;

    /**
     * Entry picked from the latest response, set on the main thread just before callAdNetwork
     * passes it to the adapter constructor.
     */
    private AdEntry mAdinfo;
    /**
     * Replaced with a fresh ARPMEntry on each callAdNetwork call and handed to the new adapter.
     */
    private ARPMEntry mArpmInfo;
    private String mZoneId;
    /**
     * Ad type to select from the server response, compared ignoring case in AppOpenTask.
     */
    private String mTarget;


    private AppOpenListener mAppOpenListener;

    private AppOpenLifecycleListener mAppOpenLifecycleListener;

    /**
     * Created on the first activity start and reused afterwards; while it is null, adLoad and the
     * ON_START handler do nothing.
     */
    private AppOpenModule mAppOpen;

    /**
     * Stays null until callAdNetwork builds an adapter, so show() does nothing before a load.
     */
    private AppOpenBidmad AdNetworkAdapter = null;


    private AppOpenTask appOpenTask;

    public AppOpenManager(Application application, String zoneId, int orientation, String target) {
        mApplication = application;
        mZoneId = zoneId;
        mOrientation = orientation;
        mTarget = target;
    }

    public void setAppOpenListener(AppOpenListener appOpenListener) {
        this.mAppOpenListener = appOpenListener;
    }

    public void setAppOpenLifecycleListener(AppOpenLifecycleListener appOpenLifecycleListener){
        this.mAppOpenLifecycleListener = appOpenLifecycleListener;
    }

    /**
     * Nothing reaches this object until this runs, and no ad loads until an activity starts
     * afterwards; end() undoes both registrations.
     */
    public void start() {
        mApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void end() {
        mApplication.unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * Builds the request URL from the zone, the advertising ID and the upper-cased device country
     * ("kr" becomes "KR"), then starts the background fetch. The result arrives later on the main
     * thread.
     */
    public void adLoad() {
        if (mAppOpen != null) {
            AdEntry _adinfo = new AdEntry(mZoneId);
            _adinfo.setAdid(Common.getADID(mApplication.getApplicationContext()));
            DeviceInfo device = new DeviceInfo(mApplication.getApplicationContext());
            String country = device.getCountry();

            String url = ConnectionUtil.makeUrl(_adinfo, country.toUpperCase());
            appOpenTask = new AppOpenTask(url, _adinfo);
            appOpenTask.execute();
        }
    }

    public void adShow() {
        show();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The first started activity creates the module; later starts only retarget it, so it
        // refers to the latest started activity.
        if (mAppOpen == null) {
            mAppOpen = new AppOpenModule(activity);
            mAppOpen.setAdInfo(mZoneId);
            mAppOpen.setAppOpenListener(mAppOpenListener);

            try {
                Class<?> clazz = mAppOpen.getClass();

                // Fills the module's private mArpmLabel field with a new ARPMLabel; if the field
                // is missing or inaccessible, the error is only logged and the module is used as
                // is.
                Field field = clazz.getDeclaredField("mArpmLabel");
                field.setAccessible(true);
                field.set(mAppOpen, new ARPMLabel());
                field.setAccessible(false);
            }catch (Exception e){
                OBHLog.write("", "AppOpenManager mRewardInterstitial class : "+e.getMessage());
            }
        }else{
            if(mAppOpen != null){
                mAppOpen.setActivity(activity);
            }
        }

        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Rebinds the module on resume as well, which covers returning to an activity that was
        // paused but never stopped.
        if(mAppOpen != null){
            mAppOpen.setActivity(activity);
        }

        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityDestroyed(activity);
        }
    }

    /**
     * Fires when the whole process comes to the foreground, not per activity, so a new ad is
     * requested on every return to the app once the module exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (mAppOpen != null) {
            adLoad();
        }

        if(mAppOpenLifecycleListener != null){
            mAppOpenLifecycleListener.onActivityForGround();
        }
    }

    /**
     * Resolves the adapter class for the app open type and the given ad type, then constructs it
     * with (AppOpenModule, AdEntry, ARPMEntry) and starts its load. Every failure is caught and
     * reported as BMAdError 115. A null instance is assigned to AdNetworkAdapter before the
     * exception is thrown, so show() then does nothing.
     */
    @SuppressWarnings("unchecked")
    private void callAdNetwork(String adtype) {
        try {
            mArpmInfo = new ARPMEntry();


            String classname = AdapterUtil.getAdNetworkPath(ReflectionFactor.AdTypeName.APPOPEN.VALUE, adtype);

            Reflection reflection = new Reflection();

            Constructor<?> construc = reflection.getConstructor(
                    classname,
                    new Class<?>[] { AppOpenModule.class, AdEntry.class ,ARPMEntry.class}
            );

            Object object = reflection.createInstance(
                    construc,
                    new Object[] { mAppOpen, mAdinfo , mArpmInfo}
            );

            AdNetworkAdapter = (AppOpenBidmad) object;
            if (object != null) {
                AdNetworkAdapter.loadAd();
            } else {
                throw new Exception(classname + " is not supported!!");
            }
        } catch (Exception e) {
           new BMAdError(115).printMsg(null,e.getMessage());
        }
    }


    /**
     * Fetches and parses the response for one load. The zone, advertising ID and UUID of the
     * request entry are copied at construction, and the worker thread builds its result from these
     * copies.
     */
    private class AppOpenTask {
        Disposable backgroundTask;

        private String _zoneid = "";
        private String _adid = "";
        private String _uuid = "";

        private String _url;
        private JSONObject _jsonObj;

        final static String PUBID = "pubid";
        final static String ADCODE = "adcode";
        final static String ADTYPE = "adtype";
        final static String WIDTH = "width";
        final static String HEIGHT = "height";

        /**
         * Takes an already parsed response together with the request identifiers; adLoad uses the
         * URL form below.
         */
        public AppOpenTask(AdEntry adinfo, JSONObject jsonObj) {
            this._jsonObj = jsonObj;
            _zoneid = adinfo.getZoneid();
            _adid = adinfo.getAdid();
            _uuid = adinfo.getUuid();
        }

        public AppOpenTask(String url, AdEntry adinfo) {
            this._url = url;
            _zoneid = adinfo.getZoneid();
            _adid = adinfo.getAdid();
            _uuid = adinfo.getUuid();
        }

        /**
         * In RxJava 2 a null return from the callable becomes an error. So a failed fetch, a
         * non-"ok" command, no matching type, or an exception swallowed inside the callable only
         * logs, and mAdinfo, the module and the adapter keep their old state.
         */
        protected void execute() {
            backgroundTask = Observable.fromCallable(new Callable<AdEntry>() {
                        @Override
                        public AdEntry call() {

                            AdEntry adinfo = null;

                            try {
                                _jsonObj = ConnectionUtil.getJSONFromUrl(_url);

                                LogUtil.write_Log("", "AD_URL : " + _url);
                                if (_jsonObj == null) {
                                    throw new Exception("AppOpenTask jsonObj null");
                                }

                                // Only a response whose command is "ok" is read; any other value
                                // leaves adinfo null.
                                if (_jsonObj.getString("command").equals("ok")) {
                                    final JSONObject jsonAds = _jsonObj.getJSONObject("ads");
                                    // One session id per response, shared by every entry built
                                    // from it.
                                    final String ssid = UUID.randomUUID().toString();

                                    // The last entry whose ad type matches the target wins
                                    Iterator<?> keys = jsonAds.keys();
                                    while (keys.hasNext()) {
                                        final JSONObject jsonInfo = jsonAds.getJSONObject((String) keys.next());

                                        // Missing fields fall back to empty strings instead of
                                        // throwing.
                                        final String adCode = (jsonInfo.has(ADCODE)) ? jsonInfo.getString(ADCODE) : "";
                                        final String pubId = (jsonInfo.has(PUBID)) ? jsonInfo.getString(PUBID) : "";
                                        final String adType = (jsonInfo.has(ADTYPE)) ? jsonInfo.getString(ADTYPE) : "";
                                        final String reqWidth = (jsonInfo.has(WIDTH)) ? jsonInfo.getString(WIDTH) : "";
                                        final String reqHeight = (jsonInfo.has(HEIGHT)) ? jsonInfo.getString(HEIGHT) : "";

                                        // With target "admob", an entry typed "AdMob" also
                                        // matches.
                                        if (adType.equalsIgnoreCase(mTarget)) {
                                            adinfo = new AdEntry("");
                                            adinfo.setAdid(_adid);
                                            adinfo.setUuid(_uuid);
                                            adinfo.setZoneid(_zoneid);
                                            adinfo.setSsid(ssid);
                                            adinfo.setWidth(reqWidth);
                                            adinfo.setHeight(reqHeight);
                                            adinfo.setAdcode(adCode);
                                            adinfo.setPubid(pubId);
                                            adinfo.setAdtype(adType);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                            }

                            return adinfo;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (i) -> {
                                try{
                                    mAdinfo = i;
                                    mAdType = mAdinfo.getAdtype();
                                    ArrayList<AdEntry> mAdList = new ArrayList<>();
                                    mAdList.add(mAdinfo);

                                    // Writes the chosen entry into the module's private mAdList as
                                    // a one-element list before callAdNetwork runs. If this
                                    // reflection fails, callAdNetwork is skipped and the error is
                                    // only logged.
                                    Class<?> clazz = mAppOpen.getClass();
                                    Field field = clazz.getDeclaredField("mAdList");
                                    field.setAccessible(true);
                                    field.set(mAppOpen, mAdList);
                                    field.setAccessible(false);
                                    callAdNetwork(mAdType);
                                }catch(Exception e){
                                    LogUtil.write_Log("","BaseAppopen onPostExecute Error");
                                    e.printStackTrace();
                                }

                                // Releases the subscription once the result has been handled.
                                backgroundTask.dispose();
                            } ,
                            (e) -> {
                                LogUtil.write_Log("", "BaseAppopen subscribe onError : " + e.toString());
                            }
                    );
        }

    }


    /**
     * Shows the app open ad.
     */
    public void show() {
        // Uses the adapter from the most recent successful callAdNetwork.
        if (AdNetworkAdapter != null) {
            AdNetworkAdapter.showAd();
        }
    }
}
