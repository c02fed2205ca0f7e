/*
 * Container with a fixed-size view proportional to screen height, attached to the activity's decor
 * view, with scale fixed at 1. A subclass sets containerUI and calls loadLy1280x720. On success
 * that call sets the root view, lays it out with addContainer and registers the container through
 * callADLoadSuccess. On failure it passes the code and message to the listener. show, close and
 * destroy behave as in the custom container, and dealRenderFail does nothing here.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.common.utils.LogUtils;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.ViewScaleUtils;
import com.callevex.nativead.common.router.LyInvocationManager;
import com.callevex.nativead.common.router.LyInvokeListener;

public abstract class ContainerNativeCustomScaleFixedImpl extends ContainerADAbs {

    public ContainerNativeCustomScaleFixedImpl(Object tag) {
        super(tag);
    }

    public ContainerNativeCustomScaleFixedImpl() {

    }

    /**
     * Set by addContainer. show needs it to reach the decor view.
     */
    protected Activity activity;
    protected ContainerUI containerUI;

    @Override
    public void show() {
        if(forceClose)return;
        if (containerUI == null) return;
        try {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            if (containerUI.getView().getParent() != null) {
                ((ViewGroup) containerUI.getView().getParent()).removeView(containerUI.getView());
            }
            viewGroup.addView(containerUI.getView());
            LyInvocationManager.init(activity).onShowed(tag);
        } catch (Exception E) {
        }
    }

    @Override
    public void close() {
        if (containerUI == null) return;
        containerUI.cancelNetWork();
        if (containerUI.getView().getParent() != null) {
            ((ViewGroup) containerUI.getView().getParent()).removeView(containerUI.getView());
        }
    }

    @Override
    public void destroy() {
        close();
        if (containerUI == null) return;
        containerUI.destroyView();
        containerUI = null;
    }

    @Override
    public void dealRenderFail() {

    }

    protected void addContainer(Activity activity, float topRatio) {
        if (containerUI == null) return;
        this.activity = activity;
        float screenHeight = ScreenUtils.getScreenHeight(activity);
        // For a screen 1000 px tall, height is (int) 267.97 = 267 px and width is (int) (267 ×
        // 1.7755102) = 474 px.
        int heightView = (int) (0.26796874f * screenHeight);//按屏幕高度的比例
        int widthView = (int) (heightView * 1.7755102f);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(widthView, heightView);
        p.topMargin = (int) (topRatio * screenHeight);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        containerUI.getView().setLayoutParams(p);
        // Scale is always 1 here, and loadLy1280x720 takes no scale, so topRatio is the only
        // layout value a caller controls.
        ViewScaleUtils.setScale(containerUI.getView(), ScreenUtils.getScreenWidth(activity) / 2, 0, 1);
    }


    /**
     * containerUI must already be set before this call; a success after destroy is ignored.
     */
    protected void loadLy1280x720(String advertCode, Activity activity, Object tag, float y, ADLoadListener adLoadListener) {
        LyInvocationManager.init(activity).loadLy1280x720(advertCode, tag, y, new LyInvokeListener() {
            @Override
            public void onLoadSuccess(ViewGroup viewContainer) {
                if (containerUI == null) return;
                containerUI.setRootView(viewContainer);
                // Layout must run before callADLoadSuccess so the activity is set before a
                // listener calls show, as ADManager's auto-show load does.
                addContainer(activity,y);
                callADLoadSuccess(activity, adLoadListener);
            }

            @Override
            public void onLoadFailed(int code, String msg) {
                LogUtils.log("自家单图广告加载失败" , code + msg);
                // The code and message are joined with no separator. For example, code 3 with
                // "timeout" reports "3timeout".
                adLoadListener.onADLoadFail(code + msg);
            }
        });
    }
}
