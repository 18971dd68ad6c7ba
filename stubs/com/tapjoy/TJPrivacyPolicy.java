// Stand-in for the Tapjoy SDK's privacy settings (not served by any registry): only the members the adapters
// call.
package com.tapjoy;

public class TJPrivacyPolicy {
    private static final TJPrivacyPolicy INSTANCE = new TJPrivacyPolicy();

    private boolean belowConsentAge = false;

    public static TJPrivacyPolicy getInstance() {
        return INSTANCE;
    }

    public void setBelowConsentAge(boolean below) {
        this.belowConsentAge = below;
    }
}
