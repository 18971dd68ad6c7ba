// Stand-in for the Bidmad SDK's common helpers (not served by any registry): the debug switch and the device's
// ad id. There are no Google Play services here, so the ad id is the device's ANDROID_ID.
package com.prilatec.sdk;

import android.content.Context;
import android.provider.Settings;

public class Common {
    private static boolean debug = false;

    public static boolean isDEBUG() {
        return debug;
    }

    public static String getADID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
