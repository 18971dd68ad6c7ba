package com.prilatec.adapter.fnc;

/***
 * @brief Constants such as SDK version are managed and defined
 */
public class Constant
{
    private static final String API_VERSION = "3.3.0-adapter";

    /**
     * Reports this adapter's version string, which carries the "-adapter" suffix.
     */
    public static String getSDKVersion() {
        return API_VERSION;
    }

    public static final int TIMER_REQUEST = 5000;
    public static final String LOG_NAME = "BidmadFNCAdaptor";
    public static final String FNC_NETWORK = "FNCNetworkConnect";
}
