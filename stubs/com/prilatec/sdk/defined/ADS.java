// Stand-in for the Bidmad SDK's constants (not served by any registry): only the log types the adapters report
// a failed load with.
package com.prilatec.sdk.defined;

public class ADS {
    public enum LOGTYPE {
        TYPE_FAIL("fail"),
        TYPE_NOFILL("nofill");

        private final String name;

        LOGTYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
