// Stand-in for the Bidmad SDK's entry point (not served by any registry): only the member SplashActivity calls.
// There is no ad server to set up, so starting the SDK is only logged.
package ad.helper.openbidding;

import android.app.Activity;

public class BidmadCommon {
    public static void initializeSdk(Activity activity) {
        OBHLog.write("BidmadCommon", "initializeSdk from " + activity.getClass().getSimpleName());
    }
}
