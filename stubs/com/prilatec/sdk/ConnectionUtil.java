// Stand-in for the Bidmad SDK's ad-server client (not served by any registry). There is no ad server: makeUrl
// builds a local address, and getJSONFromUrl answers it without any network call, offering the one network
// the stand-ins serve (adtype "Bidmad", see com.prilatec.sdk.adapter.bidmad) for the requested zone, or
// "no ads" when the zone is empty. Any other address fails as an unreachable server would.
package com.prilatec.sdk;

import android.net.Uri;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionUtil {
    static final String LOCAL_SCHEME = "bidmad-local";
    static final String LOCAL_NETWORK = "Bidmad";

    public static String makeUrl(AdEntry entry, String country) {
        return new Uri.Builder().scheme(LOCAL_SCHEME).authority("ads")
                .appendQueryParameter("zoneid", entry.getZoneid())
                .appendQueryParameter("adid", entry.getAdid())
                .appendQueryParameter("uuid", entry.getUuid())
                .appendQueryParameter("country", country)
                .build().toString();
    }

    public static JSONObject getJSONFromUrl(String url) throws IOException, JSONException {
        Uri uri = Uri.parse(url == null ? "" : url);
        if (!LOCAL_SCHEME.equals(uri.getScheme())) {
            throw new IOException("No ad server is reachable: " + url);
        }
        String zoneId = uri.getQueryParameter("zoneid");
        JSONObject answer = new JSONObject();
        if (zoneId == null || zoneId.isEmpty()) {
            return answer.put("command", "noad");
        }
        JSONObject ad = new JSONObject()
                .put("adtype", LOCAL_NETWORK)
                .put("adcode", zoneId)
                .put("pubid", zoneId);
        return answer.put("command", "ok").put("ads", new JSONObject().put("0", ad));
    }
}
