// Stand-in for the Bidmad SDK's interstitial ad (not served by any registry): only the members the app uses.
// load() reports a loaded ad at once (posted to the main thread, as a real SDK answers later); show() reports
// shown and closed without displaying anything. With auto reload on, a closed ad loads again.
package ad.helper.openbidding.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.interstitial.InterstitialListener;
import com.prilatec.sdk.interstitial.InterstitialModule;

public class BidmadInterstitialAd {
    private static boolean autoReload = true;

    private final InterstitialModule module;
    private final String zoneId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BidmadInterstitialAd(Activity activity, String zoneId) {
        this.module = new InterstitialModule(activity);
        this.zoneId = zoneId;
    }

    public static void setAutoReload(boolean reload) {
        autoReload = reload;
    }

    public InterstitialListener getInterstitialListener() {
        return module.getInterstitialListener();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        module.setInterstitialListener(listener);
    }

    public void load() {
        main.post(() -> {
            module.nSuccesCode = zoneId;
            module.loadAd();
        });
    }

    public void show() {
        if (!module.isLoaded()) {
            return;
        }
        module.showAd();
        module.loadClose();
        if (autoReload) {
            load();
        }
    }
}
