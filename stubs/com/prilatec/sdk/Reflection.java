// Stand-in for the Bidmad SDK's reflection helper (not served by any registry): finds and calls an adapter's
// constructor by class name; both return null when that fails, as AppOpenManager expects.
package com.prilatec.sdk;

import java.lang.reflect.Constructor;

public class Reflection {
    public Constructor<?> getConstructor(String className, Class<?>[] types) {
        try {
            return Class.forName(className).getConstructor(types);
        } catch (Exception e) {
            LogUtil.write_Log(null, "Reflection getConstructor " + className + " : " + e);
            return null;
        }
    }

    public Object createInstance(Constructor<?> constructor, Object[] args) {
        if (constructor == null) {
            return null;
        }
        try {
            return constructor.newInstance(args);
        } catch (Exception e) {
            LogUtil.write_Log(null, "Reflection createInstance " + constructor.getName() + " : " + e);
            return null;
        }
    }
}
