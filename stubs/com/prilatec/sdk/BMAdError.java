// Stand-in for the Bidmad SDK's ad error (not served by any registry): an error code with its message, as the
// adapters build it and the app's listeners read it (errorcode, msg); printMsg writes it to logcat.
package com.prilatec.sdk;

public class BMAdError {
    private final int errorcode;
    private String msg;

    public BMAdError(int code) {
        this.errorcode = code;
        this.msg = describe(code);
    }

    // The meanings follow the adapters that raise each code.
    private static String describe(int code) {
        switch (code) {
            case 102: return "An ad is already loaded for this zone";
            case 115: return "Ad network adapter is not supported";
            case 120: return "Ad load timed out";
            case 300: return "Ad network could not be initialized";
            case 301: return "Ad network failed to load an ad";
            default: return "Ad error";
        }
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    public void printMsg() {
        LogUtil.write_Log(null, "BMAdError " + errorcode + " : " + msg);
    }

    // The detail is kept in msg, so a listener that receives this error can read it.
    public void printMsg(String tag, String detail) {
        if (detail != null && !detail.isEmpty()) {
            msg = describe(errorcode) + " (" + detail + ")";
        }
        LogUtil.write_Log(tag, "BMAdError " + errorcode + " : " + msg);
    }
}
