// Stand-in for the ADOP SDK's log helper of the "fnc" adapter group (not served by any registry): only the member
// the Tapjoy adapters call; writes to logcat under the group's log name.
package com.prilatec.adapter.fnc;

import com.prilatec.sdk.LogUtil;

public class FNCLog {
    public static void write(String tag, String msg) {
        LogUtil.write_Log(Constant.LOG_NAME, tag + " : " + msg);
    }
}
