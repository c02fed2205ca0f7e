package com.callevex.nativead.common.container;

import android.view.View;

/**
 * UI结果监听
 *
 * @description: UI渲染结果监听
 */
public interface UIListener {
    /**
     * 渲染成功
     */
    void onViewInitSuccess();

    /**
     * 渲染失败
     *
     * @param errorInfo
     */
    void onViewInitFailed(String errorInfo);

    /**
     * 关闭
     */
    void onClosed();

    /**
     * 监听view
     *
     * @param view
     */
    void onClicked(View view);
}
