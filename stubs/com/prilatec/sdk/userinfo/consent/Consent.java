// Stand-in for the Bidmad SDK's GDPR consent store (not served by any registry). No consent form exists in the
// stand-in, so consent is never obtained and its status stays UNKNOWN.
package com.prilatec.sdk.userinfo.consent;

import android.content.Context;

public class Consent {
    public enum GDPRConsentStatus { YES, NO, UNKNOWN }

    public Consent(Context context) {
    }

    public boolean isConsentObtain() {
        return false;
    }

    public GDPRConsentStatus getGdprConsent() {
        return GDPRConsentStatus.UNKNOWN;
    }
}
