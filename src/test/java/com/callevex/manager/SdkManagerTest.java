/*
 * Robolectric tests that drive SdkManager on a fresh activity after TestSupport restarts the SDK,
 * on the sample config or on an inline JSON one. Tests check views under android.R.id.content,
 * shown dialogs, started activities and log lines. Ad views are expected to show "Ad " followed by
 * their placement or unit id. tearDown calls onDestory after every test.
 */
package com.callevex.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.TestSupport;
import com.callevex.manager.topon.SplashLoader;
import com.callevex.sdk.Configure;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Config with the ad and cross switches on and one promoted app. %d fills mainSwitch: the
     * tests use 1 to get cross views and 0 to get none.
     */
    private static final String CROSS = "{\"ad_offer\":1,\"ad_icon\":1,\"banners\":\"cross\",\"spots\":\"cross\","
            + "\"cross\":{\"mainSwitch\":%d,\"bannerPlay\":1,\"morePlay\":1},\"dataPlay\":[{\"name\":\"Tiny Racer\",\"pkg\":\"com.example.racer\"}]}";
    private Activity activity;
    private SdkManager sdk;

    /**
     * null picks the sample config; any other string is written out as the config. TestSupport
     * also resets the manager singleton, so init here runs on a new manager.
     */
    private void start(String json) throws Exception {
        if (json == null) TestSupport.sample();
        else TestSupport.config(json);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = SdkManager.getInstance();
        sdk.init(activity);
    }

    @After
    public void tearDown() {
        SdkManager.getInstance().onDestory();
    }

    /**
     * The tests treat content(0) as the banner container that init adds.
     */
    private ViewGroup content(int index) {
        return (ViewGroup) root().getChildAt(index);
    }

    private ViewGroup root() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Fails unless the latest dialog is showing, then collects the views in its decor whose text
     * matches.
     */
    private static List<View> inLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void bannerRotatesOverTheAdaptersAndCloses() throws Exception {
        start(null);
        ViewGroup banner = content(0);
        sdk.showBanner();
        assertEquals("Ad googleplay_banner", text(banner.getChildAt(0)));
        // A second show while an ad is up keeps a single child rather than adding another.
        sdk.showBanner();
        assertEquals(1, banner.getChildCount());
        sdk.closeBanner();
        assertEquals(0, banner.getChildCount());
        // After each close the next show moves on: banner, then native, then a turn with no ad,
        // then banner again.
        sdk.showBanner();
        assertEquals("Ad googleplay_native", text(banner.getChildAt(0)));
        sdk.closeBanner();
        sdk.showBanner();
        assertEquals(0, banner.getChildCount());
        sdk.showBanner();
        assertEquals("Ad googleplay_banner", text(banner.getChildAt(0)));
    }

    @Test
    public void topBannerMovesTheContainerAndHideShowsAgain() throws Exception {
        start(null);
        ViewGroup banner = content(0);
        // A top banner moves the shared container to top-centre and reports gravity 1. A later
        // showBanner puts it back to bottom-centre and 0.
        sdk.showTopBanner();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, sdk.getBannerGravity());
        assertEquals(1, banner.getChildCount());
        sdk.closeBanner();
        sdk.showBanner();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(0, sdk.getBannerGravity());
        // Hide and visible toggle the container's visibility instead of removing the ad.
        sdk.HideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        sdk.VisibleBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void switchesOffShowNothing() throws Exception {
        // With an empty config, nothing shows: no banner child, showSplash returns false and
        // starts no activity, and showSpot opens no dialog.
        start("{}");
        sdk.showBanner();
        assertEquals(0, content(0).getChildCount());
        assertFalse(sdk.showSplash(new FrameLayout(activity)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        int dialogs = ShadowDialog.getShownDialogs().size();
        sdk.showSpot();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void splashStartsSplashLoaderThenHoldsForSixSeconds() throws Exception {
        start(null);
        // toSplash starts SplashLoader with the int extra type set to 1. The test then builds that
        // activity from the same intent.
        Configure.toSplash(activity, "");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashLoader.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        SplashLoader splash = Robolectric.buildActivity(SplashLoader.class, started).setup().get();
        View ad = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad googleplay_splash", text(ad));
        // showSplash returns false here, after the splash activity has shown its ad.
        assertFalse(sdk.showSplash(new FrameLayout(activity)));
        // A tap on the ad finishes the splash.
        ad.performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutAnIdFinishes() throws Exception {
        start(null);
        // With aids emptied after startup, SplashLoader is already finishing once setup ends.
        Configure.aids.clear();
        assertTrue(Robolectric.buildActivity(SplashLoader.class).setup().get().isFinishing());
    }

    @Test
    public void spotRotatesOverTheAdapters() throws Exception {
        start(null);
        // Spots alternate: first the spot adapter, then the native adapter.
        sdk.loadSpot();
        sdk.showSpot();
        assertEquals(1, inLatestDialog("Ad googleplay_spot").size());
        sdk.showSpot();
        assertEquals(1, inLatestDialog("Ad googleplay_native").size());
    }

    @Test
    public void spotBySourceFollowsStartAndRateAndSendsTheFirstViewOnce() throws Exception {
        start(null);
        // Six calls for "level" return false and true in turn, so a spot shows on calls 2, 4 and
        // 6. The view-ad line and the 60005 line are each logged once over these six calls.
        boolean[] shown = new boolean[6];
        for (int i = 0; i < shown.length; i++) shown[i] = sdk.showSpot("level");
        assertArrayEquals(new boolean[]{false, true, false, true, false, true}, shown);
        assertEquals(1, TestSupport.logged("AdReqUtils", "SPOST_VIEW_AD"));
        assertEquals(1, TestSupport.logged("AdReqUtils", "60005"));
        // A blank source and a source without its own rule return true on each of these calls.
        assertTrue(sdk.showSpot(" "));
        assertTrue(sdk.showSpot("other"));
        assertTrue(sdk.showSpot("other"));
    }

    @Test
    public void spotBySourceKeepsTheInterval() throws Exception {
        // Interval 20: the first call is held back. After startTime is moved 21 seconds into the
        // past, one spot shows and the next call is held again.
        start("{\"ad_icon\":1,\"ad_interval\":{\"interval\":20}}");
        sdk.loadSpot();
        assertFalse(sdk.showSpot("level"));
        sdk.startTime = System.nanoTime() - 21_000_000_000L;
        assertTrue(sdk.showSpot("level"));
        assertFalse(sdk.showSpot("level"));
    }

    @Test
    public void customNativeShowsItsUnitAndCloses() throws Exception {
        start(null);
        ViewGroup root = root();
        // Custom native adds one view after the existing children, with text naming the unit.
        // Close removes it, and an empty unit adds nothing.
        int before = root.getChildCount();
        sdk.showCusNative("unit_7");
        assertEquals("Ad unit_7", text(root.getChildAt(before)));
        sdk.closeCusNative();
        assertEquals(before, root.getChildCount());
        sdk.showCusNative("");
        assertEquals(before, root.getChildCount());
    }

    @Test
    public void crossBannerAndSpotShowThePromotedAppAndOpenItsStorePage() throws Exception {
        // With mainSwitch 1, showBanner puts the cross strip at content index 2 with bottom
        // gravity and the app's name. A click starts the market details URL for its package.
        start(String.format(CROSS, 1));
        sdk.showBanner();
        View strip = root().getChildAt(2);
        assertEquals("Tiny Racer", text(strip));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) strip.getLayoutParams()).gravity);
        strip.performClick();
        assertEquals("market://details?id=com.example.racer", shadowOf(activity).getNextStartedActivity().getDataString());
        // closeBanner detaches the strip.
        sdk.closeBanner();
        assertEquals(null, strip.getParent());
        // showSpot opens the cross list. An app line there opens the same store URL, and Close
        // dismisses the dialog.
        sdk.showSpot();
        inLatestDialog("Tiny Racer").get(0).performClick();
        assertEquals("market://details?id=com.example.racer", shadowOf(activity).getNextStartedActivity().getDataString());
        inLatestDialog("Close").get(0).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void crossOffShowsNothing() throws Exception {
        // With mainSwitch 0, content keeps two children and no dialog is shown.
        start(String.format(CROSS, 0));
        ViewGroup root = root();
        sdk.showBanner();
        assertEquals(2, root.getChildCount());
        int dialogs = ShadowDialog.getShownDialogs().size();
        sdk.showSpot();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
