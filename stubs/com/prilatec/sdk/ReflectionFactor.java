// Stand-in for the Bidmad SDK's ad type names used to find adapter classes (not served by any registry): only
// the type the repo's AppOpenManager uses.
package com.prilatec.sdk;

public class ReflectionFactor {
    public enum AdTypeName {
        APPOPEN("AppOpen");

        public final String VALUE;

        AdTypeName(String value) {
            this.VALUE = value;
        }
    }
}
