// Stand-in for the InMobi SDK 9.x/10.x ad meta info (not served in this form): the adapters only print it.
package com.inmobi.ads;

public class AdMetaInfo {
    private final long placementId;

    AdMetaInfo(long placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "AdMetaInfo{placementId=" + placementId + "}";
    }
}
