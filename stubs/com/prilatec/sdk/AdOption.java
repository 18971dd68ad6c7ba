// Stand-in for the Bidmad SDK's global ad options (not served by any registry): only the members the app and
// the adapters use.
package com.prilatec.sdk;

public class AdOption {
    private static final AdOption INSTANCE = new AdOption();

    private boolean childDirected = false;
    private boolean useServerSideCallback = false;
    private String cuid = "";

    public static AdOption getInstance() {
        return INSTANCE;
    }

    public boolean isChildDirected() { return childDirected; }

    public boolean getUseServerSideCallback() { return useServerSideCallback; }

    public void setUseServerSideCallback(boolean use) { this.useServerSideCallback = use; }

    public String getCuid() { return cuid; }

    public void setCuid(String cuid) { this.cuid = cuid; }
}
