package com.callevex.nativead.common.router;

import android.app.Activity;

import com.ly.common.utils.ReflexUtils;
import com.callevex.sdk.Configure;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LyInvocationManager {
    private static Activity activity;
    private static Object lyManager = null;

    private LyInvocationManager() {
    }

    public static LyInvocationManager init(Activity activity) {
        LyInvocationManager.activity = activity;
        initLyManager();
        return LyInvocationManagerFactory.instance;
    }

    private static void initLyManager() {
        if (lyManager == null) {
            Method method1 = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "init", new Class[]{Activity.class});
            lyManager = ReflexUtils.invoke(method1, null, new Object[]{activity});
        }
    }

    private static class LyInvocationManagerFactory {
        public static LyInvocationManager instance = new LyInvocationManager();
    }

    public void clearMapClass() {
        Method method1 = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "clearMapClass", new Class[0]);
        if (method1 == null) return;
        ReflexUtils.invoke(method1, lyManager, new Object[0]);
    }

    public void onShowed(Object tag) {
        Method method1 = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "onShowed", new Class[]{Object.class});
        if (method1 == null) return;
        ReflexUtils.invoke(method1, lyManager, new Object[]{tag});
    }

    private void loadLyInvoke(String placeIndex, Object tag, String templetType, float containerRatio, float zoom, LyInvokeListener lyInvokeListener) {
        if(!Configure.isOpen(activity,"isNativeFill")){
            lyInvokeListener.onLoadFailed(4,"fill not open NativeFill");
            return;
        }

        Class lyInvokeListenerClass = ReflexUtils.getClass("com.ly.adly.common.LoadListener");
        if (lyInvokeListenerClass == null) {
            lyInvokeListener.onLoadFailed(5, "ly library not found");
            return;
        }
        Method method1 = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "load",
                new Class[]{String.class, Object.class, String.class, float.class, float.class, lyInvokeListenerClass});
        if (method1 == null) {
            lyInvokeListener.onLoadFailed(5, "ly library not found");
            return;
        }
        Object proxyLyInvokeListener = Proxy.newProxyInstance(
                lyInvokeListenerClass.getClassLoader(),
                new Class<?>[]{lyInvokeListenerClass},
                new LyInvocationHandler(lyInvokeListener));

        ReflexUtils.invoke(method1, lyManager, new Object[]{placeIndex, tag, templetType, containerRatio, zoom, proxyLyInvokeListener});
    }

    /**
     * 1280x720
     *
     * @param placeIndex
     * @param tag
     * @param containerRatio
     * @param lyInvokeListener
     */
    public void loadLy1280x720(String placeIndex, Object tag, float containerRatio, LyInvokeListener lyInvokeListener) {
        loadLyInvoke(placeIndex, tag, "", containerRatio, 1f, lyInvokeListener);
    }
}
