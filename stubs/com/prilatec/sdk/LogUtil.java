// Stand-in for the ADOP/Bidmad SDK's log helper (the SDK is not served by any registry): only the member the
// repo's adapters call; writes to logcat.
package com.prilatec.sdk;

import android.util.Log;

public class LogUtil {
    static final String DEFAULT_TAG = "BidmadSDK";

    public static void write_Log(String tag, String msg) {
        Log.d(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
