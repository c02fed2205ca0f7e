/*
 * Base for containers whose ad is a ContainerUI view attached directly to the activity's decor
 * view. A subclass sets containerUI, then calls addContainer to lay out the view and to store the
 * activity that show needs. show re-attaches the view and reports onShowed. close cancels network
 * work and detaches the view. destroy also destroys the view and nulls containerUI, after which
 * show and close do nothing.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.ViewScaleUtils;
import com.callevex.nativead.common.router.LyInvocationManager;

public abstract class ContainerNativeCustomImpl extends ContainerADAbs {


    public ContainerNativeCustomImpl(){}

    public ContainerNativeCustomImpl(Object tag){
        super(tag);
    }

    private Activity activity;
    protected ContainerUI containerUI;

    @Override
    public void show() {
        if (forceClose) return;
        if (containerUI == null) return;
        // Exceptions are swallowed. If addContainer never ran, activity is null and show does
        // nothing visible.
        try {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            // The view is detached from any current parent first, because adding a view that
            // already has a parent throws IllegalStateException.
            if(containerUI.getView().getParent() != null){
                ((ViewGroup) containerUI.getView().getParent()).removeView(containerUI.getView());
            }
            viewGroup.addView(containerUI.getView());
            LyInvocationManager.init(activity).onShowed(tag);
        }catch (Exception E){}
    }

    @Override
    public void close() {
        if (containerUI == null) return;
        containerUI.cancelNetWork();
        if(containerUI.getView().getParent() != null){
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

    protected void addContainer(Activity activity, float topRatio,float scale) {
        if (containerUI == null) return;
        this.activity = activity;
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                , FrameLayout.LayoutParams.WRAP_CONTENT);
        // topRatio is a fraction of screen height. For example, 0.25 on a 1920 px tall screen
        // gives a 480 px top margin.
        p.topMargin = (int) (topRatio * ScreenUtils.getScreenHeight(activity));
        p.gravity = Gravity.CENTER_HORIZONTAL;
        containerUI.getView().setLayoutParams(p);
        ViewScaleUtils.setScale(containerUI.getView(), ScreenUtils.getScreenWidth(activity) / 2, 0,scale);
    }


    @Override
    public void dealRenderFail() {
        close();
        // new Handler() binds to the calling thread's Looper. The view is detached now, and
        // destroy runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 200);
    }


}
