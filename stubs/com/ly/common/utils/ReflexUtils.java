package com.ly.common.utils;

import java.lang.reflect.Method;

/**
 * Stand-in for the outside com.ly.common.utils.ReflexUtils: reflection calls that give null
 * instead of throwing.
 */
public class ReflexUtils {

    public static Class getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeConstructor(String className, Class[] types, Object[] args) {
        try {
            return Class.forName(className).getConstructor(types).newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Method getDeclaredMethod(String className, String name, Class[] types) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invoke(Method method, Object obj, Object[] args) {
        if (method == null) return null;
        try {
            return method.invoke(obj, args);
        } catch (Throwable e) {
            return null;
        }
    }
}
