// Stand-in for the GreenP offerwall SDK (com.adbc.sdk.greenp.v3; not served by any registry): only the members
// GreenPOfferwallManager calls. Init is reported on the main thread: ready when an app key and a user id are
// given.
package com.adbc.sdk.greenp.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GreenpReward {
    private static final OfferwallBuilder BUILDER = new OfferwallBuilder();

    public interface InitListener {
        void onResult(boolean isReady, String resultMsg);
    }

    public static void init(Context context, String appKey, String userId, InitListener listener) {
        boolean ready = appKey != null && !appKey.isEmpty() && userId != null && !userId.isEmpty();
        String message = ready ? "success" : "app key and user id are required";
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(ready, message));
    }

    public static OfferwallBuilder getOfferwallBuilder() {
        return BUILDER;
    }
}
