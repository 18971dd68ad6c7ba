// Stand-in for ADOP's Prebid wrapper (not served by any registry): only the members the Prebid adapters call.
// Initialising succeeds at once, reported on the main thread.
package com.prilatec.prebid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.prebid.listener.PrebidInitializeListener;
import com.prilatec.sdk.LogUtil;

public class AdopPrebid {
    private static boolean debug = false;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void initialize(Activity activity, PrebidInitializeListener listener) {
        if (debug) {
            LogUtil.write_Log("AdopPrebid", "initialize " + activity.getClass().getSimpleName());
        }
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }
}
