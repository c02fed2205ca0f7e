package com.callevex.nativead.common.container;

import android.app.Activity;

/**
 * One ad slot. ADManager finds it by calling equals on getTag, so the tag must not be null.
 */
public interface ContainerAD {
    Object getTag();

    /**
     * 展示广告
     */
    void show();

    /**
     * 关闭广告
     */
    void close();

    /**
     * 强制不显示广告
     */
    void forceClose();

    /**
     * 回收广告资源
     */
    void destroy();


    /**
     * 广告渲染失败，处理广告UI逻辑
     */
    void dealRenderFail();

    @Deprecated
    void loadNativeADTemplet1280x720(Activity activity, float topRatio, ADLoadListener adLoadListener);

    /**
     * @param activity
     * @param topRatio           即y
     * @param adLoadListener
     * @param scale              即缩放比例
     */
    void loadNativeAD(Activity activity, float topRatio, float scale,ADLoadListener adLoadListener);

}
