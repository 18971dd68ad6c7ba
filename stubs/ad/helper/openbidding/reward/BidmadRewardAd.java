// Stand-in for the Bidmad SDK's reward ad (not served by any registry): only the members the app uses.
// load() reports a loaded ad at once (posted to the main thread, as a real SDK answers later); show() reports
// shown, completed (the reward) and closed without displaying anything. With auto reload on, a closed ad loads
// again.
package ad.helper.openbidding.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.reward.RewardListener;
import com.prilatec.sdk.reward.RewardModule;

public class BidmadRewardAd extends BaseReward {
    private final RewardModule module;
    private final AdEntry entry;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BidmadRewardAd(Activity activity, String zoneId) {
        this.module = new RewardModule(activity);
        this.entry = new AdEntry(zoneId);
    }

    public RewardListener getRewardListener() {
        return module.getRewardListener();
    }

    public void setRewardListener(RewardListener listener) {
        module.setRewardListener(listener);
    }

    public void load() {
        main.post(() -> {
            module.nSuccesCode = entry.getZoneid();
            module.loadAd(entry);
        });
    }

    public void show() {
        if (!module.isLoaded()) {
            module.showFailed("no ad loaded", entry);
            return;
        }
        module.showAd(entry);
        module.loadCompleted(entry);
        module.loadClosed(entry);
        if (autoReload) {
            load();
        }
    }
}
