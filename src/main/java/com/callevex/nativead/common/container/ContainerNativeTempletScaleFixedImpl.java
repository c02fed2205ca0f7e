/*
 * Loads a fixed-size native ad through LyInvocationManager and overlays it on the activity's decor
 * view. On success, addContainer sizes and places the view, attaches it hidden and reports load
 * success; on failure the listener gets the code and message joined. show then makes the stored
 * view visible, re-attaching it if close removed it, and reports the tag; close and destroy detach
 * it. The activity and view fields are set only in addContainer, so show and close do nothing
 * before a load succeeds.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.common.utils.LogUtils;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.ViewScaleUtils;
import com.callevex.nativead.common.router.LyInvocationManager;
import com.callevex.nativead.common.router.LyInvokeListener;

/**
 * 容器固定大小缩放
 */
public abstract class ContainerNativeTempletScaleFixedImpl extends ContainerADAbs {
    private View viewContainer;
    private Activity activity;

    public ContainerNativeTempletScaleFixedImpl() {
        super();
    }

    public ContainerNativeTempletScaleFixedImpl(Object tag) {
        super(tag);
    }

    @Override
    public void dealRenderFail() {

    }

    @Override
    public void show() {
        // Nothing is shown while the inherited forceClose flag is set, even if a view is loaded.
        if (forceClose) return;
        if (viewContainer == null) return;
        if (viewContainer.getParent() == null) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(viewContainer);
        }
        viewContainer.setVisibility(View.VISIBLE);
        LyInvocationManager.init(activity).onShowed(tag);
        Log.d("", "===ad native show");
    }


    @Override
    public void close() {
        if (viewContainer == null) return;
        if (viewContainer.getParent() != null) {
            ((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
        }
    }

    @Override
    public void destroy() {
        // Only detaches the view; the activity and view references are kept, so a later show can
        // attach it again.
        close();
    }


    /**
     * 容器处理
     *
     * @param viewContainer
     */
    protected void addContainer(Activity activity, View viewContainer, float topRatio, ADLoadListener adLoadListener) {
        this.activity = activity;
        this.viewContainer = viewContainer;
        // 长宽比约为 1280×720
        float screenHeight = ScreenUtils.getScreenHeight(activity);

        // 高度为：屏幕高度*0.26796874
        int heightView = (int) (screenHeight * 0.26796874f);
        // 宽度为高度*长宽比
        float widthView = heightView * 1.7755102f;
        // Example: screen height 1000 gives heightView 267 (267.97 truncated) and width 474 (267 ×
        // 1.7755102 ≈ 474.06), so the container is 474 × 267 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) widthView, heightView);
        // With topRatio 0.1 on that screen the top margin is 100 px; margin and gravity only apply
        // if the parent honours FrameLayout parameters.
        layoutParams.topMargin = (int) (screenHeight * topRatio);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        viewContainer.setLayoutParams(layoutParams);
        ViewScaleUtils.setScale(viewContainer,
                ScreenUtils.getScreenWidth(activity) / 2,
                0,
                1f);

        // 预加载时先隐藏
        viewContainer.setVisibility(View.INVISIBLE);

        try {
            ViewGroup decorView = ((ViewGroup) activity.getWindow().getDecorView());
            // A view can have only one parent, so it is detached from any previous one before
            // being added to the decor view.
            if (viewContainer.getParent() != null) {
                ((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
            }
            decorView.addView(viewContainer);
        } catch (Exception e) {
        }
        // Load success is reported after the attach attempt, whether or not that attempt threw.
        callADLoadSuccess(activity, adLoadListener);
    }

    protected void loadLy1280x720(String placeIndex, Activity activity, Object tag, float topRatio, ADLoadListener adLoadListener) {

        LyInvocationManager.init(activity).loadLy1280x720(placeIndex, tag, topRatio, new LyInvokeListener() {
            @Override
            public void onLoadSuccess(ViewGroup viewContainer) {
                addContainer(activity, viewContainer, topRatio, adLoadListener);
            }

            @Override
            public void onLoadFailed(int code, String message) {
                LogUtils.log("", code + message);
                // Code and message are joined without a separator, e.g. code 4 and "fill not open
                // NativeFill" become "4fill not open NativeFill".
                adLoadListener.onADLoadFail(code + message);
            }
        });
    }


}
