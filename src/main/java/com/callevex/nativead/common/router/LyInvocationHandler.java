/*
 * Bridges the library's load-listener interface to LyInvokeListener: a dynamic proxy routes every
 * call here, and calls are matched by method name and forwarded with their arguments cast.
 */
package com.callevex.nativead.common.router;

import android.view.ViewGroup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 路由处理
 */
public class LyInvocationHandler implements InvocationHandler {
    private LyInvokeListener lyInvokeListener;

    public LyInvocationHandler(LyInvokeListener lyInvokeListener) {
        this.lyInvokeListener = lyInvokeListener;
    }



    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {

        if ("onLoadSuccess".equals(method.getName())) {
            lyInvokeListener.onLoadSuccess((ViewGroup) args[0]);
        }
        if ("onLoadFailed".equals(method.getName())) {
            // args[0] is unboxed from Integer, and args[1] goes through String.valueOf, so a null
            // message arrives as "null".
            lyInvokeListener.onLoadFailed((Integer) args[0], String.valueOf(args[1]));
        }
        return proxy;
    }
}
