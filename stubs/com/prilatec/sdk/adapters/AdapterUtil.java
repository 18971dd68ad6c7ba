// Stand-in for the Bidmad SDK's adapter lookup (not served by any registry). Adapter classes are named as the
// repo's own adapter is (com.prilatec.sdk.adapter.ironsource.RewardIronSourceAdapter):
// com.prilatec.sdk.adapter.<network in lower case>.<ad type><network>Adapter.
package com.prilatec.sdk.adapters;

import java.util.Locale;

public class AdapterUtil {
    public static String getAdNetworkPath(String adTypeValue, String adType) {
        return "com.prilatec.sdk.adapter." + adType.toLowerCase(Locale.ROOT) + "." + adTypeValue + adType + "Adapter";
    }
}
