// Stand-in for the ADOP adapters' GDPR helper (not served by any registry): passes the consent the SDK holds
// on to IronSource (the real IronSource mediation SDK), and nothing when no consent was obtained.
package com.prilatec.adapter.fc.consent;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.prilatec.sdk.userinfo.consent.Consent;

public class GDPRSettings {
    private final Consent consent;

    public GDPRSettings(Context context) {
        this.consent = new Consent(context);
    }

    public void setIronSourceAds() {
        if (consent.isConsentObtain()) {
            IronSource.setConsent(consent.getGdprConsent() == Consent.GDPRConsentStatus.YES);
        }
    }
}
