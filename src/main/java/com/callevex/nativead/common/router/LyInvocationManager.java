/*
 * Reaches the library class com.ly.adly.LyManager only through reflection. init stores the
 * activity statically, creates the LyManager instance once through its static init(Activity), and
 * returns one shared manager; the other methods look up LyManager methods by name on each call and
 * invoke them on that instance. Loading needs the isNativeFill switch plus the library's
 * LoadListener type and load method, and results return through a proxy handled by
 * LyInvocationHandler.
 */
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
        // If the reflective call yields null the field stays null and the next init tries again;
        // once set, later activities never replace the instance.
        if (lyManager == null) {
            Method method = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "init", new Class[]{Activity.class});
            lyManager = ReflexUtils.invoke(method, null, new Object[]{activity});
        }
    }

    private static class LyInvocationManagerFactory {
        /**
         * Holder class: the shared instance is created when init first reads this field.
         */
        public static LyInvocationManager instance = new LyInvocationManager();
    }

    public void clearMapClass() {
        Method method = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "clearMapClass", new Class[0]);
        // A missing method makes the call a silent no-op.
        if (method == null) return;
        ReflexUtils.invoke(method, lyManager, new Object[0]);
    }

    public void onShowed(Object tag) {
        Method method = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "onShowed", new Class[]{Object.class});
        if (method == null) return;
        ReflexUtils.invoke(method, lyManager, new Object[]{tag});
    }

    private void loadLyInvoke(String placeIndex, Object tag, String templetType, float containerRatio, float zoom, LyInvokeListener lyInvokeListener) {
        // Error code 4 means the isNativeFill switch is off; code 5 below covers a missing
        // listener type or load method.
        if(!Configure.isOpen(activity,"isNativeFill")){
            lyInvokeListener.onLoadFailed(4,"fill not open NativeFill");
            return;
        }

        Class loadListenerClass = ReflexUtils.getClass("com.ly.adly.common.LoadListener");
        if (loadListenerClass == null) {
            lyInvokeListener.onLoadFailed(5, "ly library not found");
            return;
        }
        Method method = ReflexUtils.getDeclaredMethod("com.ly.adly.LyManager", "load",
                new Class[]{String.class, Object.class, String.class, float.class, float.class, loadListenerClass});
        if (method == null) {
            lyInvokeListener.onLoadFailed(5, "ly library not found");
            return;
        }
        // The proxy implements the library's LoadListener, so the library can call back without
        // this code referring to that type directly.
        Object proxyLoadListener = Proxy.newProxyInstance(
                loadListenerClass.getClassLoader(),
                new Class<?>[]{loadListenerClass},
                new LyInvocationHandler(lyInvokeListener));

        ReflexUtils.invoke(method, lyManager, new Object[]{placeIndex, tag, templetType, containerRatio, zoom, proxyLoadListener});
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
        // Template type and zoom 1f are fixed here; containerRatio is passed through unchanged.
        loadLyInvoke(placeIndex, tag, "", containerRatio, 1f, lyInvokeListener);
    }
}
