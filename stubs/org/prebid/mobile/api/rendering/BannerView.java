// Stand-in for Prebid Mobile's rendered banner view (org.prebid:prebid-mobile-sdk, not served by any registry):
// an empty view that takes the banner's place.
package org.prebid.mobile.api.rendering;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
