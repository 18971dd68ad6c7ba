// Stand-in for the ADOP SDK's log helper of the "fc" adapter group (not served by any registry): only the member
// the InMobi/IronSource adapters call; writes to logcat.
package com.prilatec.adapter.fc;

import com.prilatec.sdk.LogUtil;

public class FCLog {
    public static void write(String tag, String msg) {
        LogUtil.write_Log(tag, msg);
    }
}
