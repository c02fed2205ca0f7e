/*
 * Drives a full GameActivity lifecycle with the sample configuration. It checks that a banner ad
 * is the first child of the content view and that three spot ads each open a dialog. Destroying
 * the activity closes them all.
 */
package com.example.game;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.TestSupport;
import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Counts only dialogs still showing, since the shown-dialogs list also keeps dismissed ones.
     */
    private static int showingDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) count++;
        return count;
    }

    @Test
    public void startsWithTheBannerAndTearsDownEveryAdapter() throws Exception {
        TestSupport.sample();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // The banner container is the first child of the content view, and its first child holds
        // the ad text.
        ViewGroup banner = (ViewGroup) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad googleplay_banner", ((TextView) banner.getChildAt(0)).getText().toString());
        for (int i = 0; i < 3; i++) SdkManager.getInstance().showSpot();
        assertEquals(3, showingDialogs());
        // Running pause, stop and destroy tears down every adapter, which closes all three spot
        // dialogs.
        game.pause().stop().destroy();
        assertEquals(0, showingDialogs());
        // The activity's launch was counted once.
        assertEquals(1, Configure.getEnterCount());
    }
}
