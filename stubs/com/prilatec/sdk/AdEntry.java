// Stand-in for the Bidmad SDK's ad entry (not served by any registry): one ad slot's settings as the ad server
// would hand them to an adapter (adcode = network app id, pubid = network placement id, width x height = size).
package com.prilatec.sdk;

import java.util.UUID;

public class AdEntry {
    private String zoneid;
    private String adid = "";
    private String uuid = UUID.randomUUID().toString();
    private String ssid = "";
    private String width = "";
    private String height = "";
    private String adcode = "";
    private String pubid = "";
    private String adtype = "";

    public AdEntry(String zoneId) {
        this.zoneid = zoneId;
    }

    public String getZoneid() { return zoneid; }
    public String getAdid() { return adid; }
    public String getUuid() { return uuid; }
    public String getAdcode() { return adcode; }
    public String getPubid() { return pubid; }
    public String getAdtype() { return adtype; }

    // Banner size as "WIDTHxHEIGHT", e.g. "320x50".
    public String getbSize() { return width + "x" + height; }

    public void setZoneid(String zoneid) { this.zoneid = zoneid; }
    public void setAdid(String adid) { this.adid = adid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public void setWidth(String width) { this.width = width; }
    public void setHeight(String height) { this.height = height; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public void setPubid(String pubid) { this.pubid = pubid; }
    public void setAdtype(String adtype) { this.adtype = adtype; }

    @Override
    public String toString() {
        return "AdEntry{zoneid=" + zoneid + ", adtype=" + adtype + ", adcode=" + adcode + ", pubid=" + pubid
                + ", size=" + getbSize() + ", ssid=" + ssid + "}";
    }
}
