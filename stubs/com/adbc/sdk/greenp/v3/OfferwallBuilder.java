// Stand-in for the GreenP offerwall builder (not served by any registry): only the members
// GreenPOfferwallManager calls. There is no offerwall to open, so showing it is only logged.
package com.adbc.sdk.greenp.v3;

import android.app.Activity;
import android.util.Log;

public class OfferwallBuilder {
    private boolean useGreenpFontStyle = false;

    OfferwallBuilder() {
    }

    public OfferwallBuilder setUseGreenpFontStyle(boolean use) {
        this.useGreenpFontStyle = use;
        return this;
    }

    public void showOfferwall(Activity activity) {
        Log.d("GreenP", "offerwall requested from " + activity.getClass().getSimpleName()
                + " (font style " + useGreenpFontStyle + "); the stand-in has no offerwall to show");
    }
}
