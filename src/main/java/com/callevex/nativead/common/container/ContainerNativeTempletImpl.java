/*
 * Container whose view is added to the activity's decor view at load time, full width and hidden.
 * addContainer lays out and attaches the view invisible, then reports success after 1000 ms. show
 * makes the view visible and reports onShowed, re-adding it if close had detached it. close
 * detaches the view. destroy only does what close does, so a destroyed container can still be
 * shown again.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.ViewScaleUtils;
import com.callevex.nativead.common.router.LyInvocationManager;

public abstract class ContainerNativeTempletImpl extends ContainerADAbs {


    public ContainerNativeTempletImpl() {
    }

    public ContainerNativeTempletImpl(Object tag) {
        super(tag);
    }

    private Activity activity;
    private View viewContainer;

    @Override
    public void show() {
        if(forceClose)return;
        if (viewContainer == null) return;
        // The view is re-added only after close detached it. Normally addContainer has already
        // attached it invisible, so show just makes it visible.
        if (viewContainer.getParent() == null) {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            viewGroup.addView(viewContainer);
        }
        viewContainer.setVisibility(View.VISIBLE);
        LyInvocationManager.init(activity).onShowed(tag);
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
        close();
    }


    protected void addContainer(Activity activity, View viewContainer, float topRatio, float scale, final ADLoadListener adLoadListener) {
        this.activity = activity;
        this.viewContainer = viewContainer;
        // Spans the full parent width, unlike the custom container, which wraps its content.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.WRAP_CONTENT);
        p.topMargin = (int) (topRatio * ScreenUtils.getScreenHeight(activity));
        p.gravity = Gravity.CENTER_HORIZONTAL;
        ViewScaleUtils.setScale(viewContainer, ScreenUtils.getScreenWidth(activity) / 2, 0, scale);
        viewContainer.setLayoutParams(p);
        // Attached but hidden until show, so the registered container is already in the hierarchy
        // when a listener shows it.
        viewContainer.setVisibility(View.INVISIBLE);
        // An exception while attaching is swallowed, and the success callback is still scheduled
        // below.
        try {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            if(viewContainer.getParent() != null){
                ((ViewGroup) viewContainer.getParent()).removeView(viewContainer);
            }
            viewGroup.addView(viewContainer);
        } catch (Exception e) {
        }
        // Success is reported 1000 ms after the view is attached. Closing in between does not
        // cancel the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callADLoadSuccess(activity, adLoadListener);
            }
        }, 1000);
    }


    @Override
    public void dealRenderFail() {
        close();
        // The view is detached now and destroy runs 200 ms later. destroy only repeats close, so
        // the view is not re-attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 200);
    }
}
