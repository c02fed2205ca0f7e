/*
 * Base container that keeps a tag and never returns null for it, replacing null with "tag". It
 * also holds a forceClose flag that the shown subclasses check before showing. Its success path
 * registers the container with ADManager before notifying the listener.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;

import com.callevex.nativead.common.ADManager;

public abstract class ContainerADAbs implements ContainerAD {

    protected Object tag = "tag";
    protected boolean forceClose = false;

    public ContainerADAbs(){

    }

    public ContainerADAbs(Object tag){
        this.tag = tag;
        if (tag == null) this.tag = "tag";
    }


    @Override
    public Object getTag() {
        if (tag == null) tag = "tag";
        return tag;
    }

    @Override
    public void forceClose() {
        forceClose = true;
    }


    protected void callADLoadSuccess(Activity activity, ADLoadListener adLoadListener){
        ADManager.getInstance(activity).addContainer(this);
        adLoadListener.onADLoadSuccess();
    }
}
