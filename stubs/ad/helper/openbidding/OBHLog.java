// Stand-in for the Bidmad open-bidding helper's log class (not served by any registry): only the member
// AppOpenManager calls; writes to logcat under the helper's log name.
package ad.helper.openbidding;

import com.prilatec.sdk.LogUtil;

public class OBHLog {
    public static void write(String tag, String msg) {
        LogUtil.write_Log(Constant.LOG_NAME, tag + " : " + msg);
    }
}
