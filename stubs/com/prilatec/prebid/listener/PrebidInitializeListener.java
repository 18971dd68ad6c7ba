// Stand-in for ADOP's Prebid init listener (not served by any registry): the callbacks the adapters implement.
package com.prilatec.prebid.listener;

public interface PrebidInitializeListener {
    void onInitSuccess();

    void onInitFailed(String message);
}
