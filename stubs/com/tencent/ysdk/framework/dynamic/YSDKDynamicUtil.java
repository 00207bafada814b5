// Stand-in for YSDK's dynamic loader (outside code no registry serves): it loads the SDK core
// class once by its name and calls the core's public method by name, by reflection.
package com.tencent.ysdk.framework.dynamic;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public final class YSDKDynamicUtil {

    private static final String CORE_CLASS = "com.tencent.ysdk.framework.dynamic.YSDKCore";
    private static Class<?> core = null;

    public static Object invoke(String name, Object... args) throws Exception {
        if (core == null) {
            core = Class.forName(CORE_CLASS);
        }
        for (Method method : core.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(CORE_CLASS + "." + name + " for " + args.length + " arguments");
    }

    // A primitive parameter takes its boxed value and no null; an object parameter takes null too.
    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive()
                    ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
