// Stand-in for the Bidmad SDK's ad info passed to reward callbacks (not served by any registry): which zone and
// network the event came from.
package com.prilatec.sdk;

public class BMAdInfo {
    private final AdEntry entry;

    public BMAdInfo(AdEntry entry) {
        this.entry = entry;
    }

    @Override
    public String toString() {
        return "BMAdInfo{" + entry + "}";
    }
}
