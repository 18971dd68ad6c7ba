// Stand-in for the Bidmad SDK's banner ad (not served by any registry): only the members the app uses. The
// banner holds no ad: getView() returns its empty container.
package ad.helper.openbidding.adview;

import android.app.Activity;
import android.view.View;

import com.prilatec.sdk.adview.AdViewModule;

public class BidmadBannerAd {
    private final AdViewModule module;

    public BidmadBannerAd(Activity activity, String zoneId) {
        this.module = new AdViewModule(activity);
    }

    public View getView() {
        return module.getView();
    }
}
