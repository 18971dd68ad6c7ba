// Stand-in for the Bidmad SDK's device info (not served by any registry): only the country, taken from the
// device's locale.
package com.prilatec.sdk.userinfo;

import android.content.Context;

public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getCountry() {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }
}
