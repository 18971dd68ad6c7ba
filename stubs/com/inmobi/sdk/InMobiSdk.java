// Stand-in for the InMobi SDK 9.x/10.x (the only served version, 7.2.7, lacks this API): only the member the
// app's adapters call. Initialising succeeds at once, reported on the main thread with no error.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InMobiSdk {
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
