/*
 * Base for views that render an item of type T into rootView and report the outcome through a
 * UIListener; setRootView must supply the root before getView or destroyView use it.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用作处理UI
 * 继承为真正处理实现
 */
public abstract class ContainerUI<T> {
    protected ViewGroup rootView;
    protected Activity activity;
    protected Object tag = "tag";

    /**
     * 构造
     *
     * @param activity
     * @param tag      为空时使用默认值
     */
    public ContainerUI(Activity activity, Object tag) {
        this.activity = activity;
        if (tag != null) {
            this.tag = tag;
        }
    }


    public abstract void initView(T item, UIListener uiListener);

    public void destroyView() {
        rootView.removeAllViews();
    }

    public View getView() {
        return rootView;
    }

    public void setRootView(ViewGroup viewGroup) {
        this.rootView = viewGroup;
    }

    /**
     * No-op by default; subclasses may override it.
     */
    public void cancelNetWork() {
    }
}
