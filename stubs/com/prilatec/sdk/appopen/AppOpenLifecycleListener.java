// Stand-in for the Bidmad SDK's app-open lifecycle listener (not served by any registry): the callbacks the
// repo's AppOpenManager passes on.
package com.prilatec.sdk.appopen;

import android.app.Activity;
import android.os.Bundle;

public interface AppOpenLifecycleListener {
    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    void onActivityForGround();
}
