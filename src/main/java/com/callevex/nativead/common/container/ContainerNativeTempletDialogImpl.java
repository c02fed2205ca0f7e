/*
 * Shows the ad view in a BaseDialog pinned to the top of the screen. addContainer builds the
 * dialog, applies full-screen immersive window flags, and reports success after a 1000 ms delay.
 * show and close only show or dismiss the dialog, and destroy does the same as close. addContainer
 * must run first, or show and close find no dialog and do nothing.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.ViewScaleUtils;
import com.ly.common.view.BaseDialog;

public abstract class ContainerNativeTempletDialogImpl extends ContainerADAbs {

    public ContainerNativeTempletDialogImpl() {

    }

    public ContainerNativeTempletDialogImpl(Object tag) {
        super(tag);
    }

    protected BaseDialog dialogContainer;
    private View viewContainer;

    @Override
    public void show() {
        if(forceClose)return;
        if (dialogContainer == null) return;
        dialogContainer.show();
    }

    @Override
    public void close() {
        if (dialogContainer == null) return;
        dialogContainer.dismiss();
    }

    @Override
    public void destroy() {
        close();
    }

    protected void addContainer(final Activity activity, View viewContainer, float topRatio, float scale, final ADLoadListener adLoadListener) {
        dialogContainer = new BaseDialog(activity);
        this.viewContainer = viewContainer;
        // For example, topRatio 0.1 on a 1920 px tall screen offsets the dialog 192 px from the
        // top.
        int topMargin = (int) (topRatio * ScreenUtils.getScreenHeight(activity));
        ViewScaleUtils.setScale(viewContainer, ScreenUtils.getScreenWidth(activity) / 2, 0, scale);
        dialogContainer.contentView(viewContainer).offset(0, topMargin).gravity(Gravity.TOP)
                .canceledOnTouchOutside(false);
        Window window = dialogContainer.getWindow();
        // Keeps the status and navigation bars hidden on the dialog's own window while it is shown
        // over a full-screen activity.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // The delayed callback is not cancelled by close or destroy. The container is still
        // registered and the listener called even if it was closed within that second.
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
        // The dialog is dismissed now and dismissed again by destroy 200 ms later. Calling dismiss
        // on a dialog that is not showing has no effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 200);
    }
}
