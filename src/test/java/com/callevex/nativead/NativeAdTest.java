/*
 * Robolectric tests of the native ad manager and its in-house route. Each test calls start first
 * to load a configuration, build an activity and get an initialised ADManager. It then loads ads,
 * idles the main looper so the load callbacks arrive, and counts visible ad views or showing
 * dialogs to check show and close. The shared listener appends each load outcome to results.
 * tearDown destroys all ads, so the next test begins with none on screen.
 */
package com.callevex.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.TestSupport;
import com.callevex.nativead.common.ADManager;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerAD;
import com.callevex.nativead.common.router.LyInvocationManager;
import com.callevex.nativead.common.router.LyInvokeListener;
import com.callevex.sdk.Configure;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /**
     * Text that a shown ad view carries in the sample configuration, "Ad " followed by the native
     * 1280 id. shown() searches for it.
     */
    private static final String AD = "Ad googleplay_native1280";
    /**
     * Outcome of each load in call order: "success", or the failure message exactly as passed to
     * the listener. Cleared before a load whose outcome is asserted.
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private ADManager manager;

    /**
     * Must run before any manager call, because the activity and manager are built from the
     * configuration loaded here. Passing null loads the sample configuration, and any other value
     * is loaded as JSON config.
     */
    private void start(String json) throws Exception {
        if (json == null) TestSupport.sample();
        else TestSupport.config(json);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = ADManager.getInstance(activity).init(activity);
    }

    @After
    public void tearDown() {
        // manager stays null when a test fails before start. Otherwise destroyAll removes every ad
        // so nothing is left showing for the next test.
        if (manager != null) manager.destroyAll();
    }

    private final ADLoadListener listener = new ADLoadListener() {
        @Override
        public void onADLoadSuccess() {
            results.add("success");
        }

        @Override
        public void onADLoadFail(String msg) {
            results.add(msg);
        }
    };

    /**
     * Advances the main looper clock by one second, which runs posted and delayed tasks.
     * Asynchronous load callbacks and auto-show have therefore happened before the following
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Ads shown on the activity, or in a showing dialog. */
    private int shown() {
        int count = 0;
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under the decor view whose text contains AD. This covers ads
        // embedded in the activity layout.
        activity.getWindow().getDecorView().findViewsWithText(found, AD, View.FIND_VIEWS_WITH_TEXT);
        // Only views that are actually visible are counted, so a closed ad that is still attached
        // does not count.
        for (View view : found) if (view.isShown()) count++;
        // The dialog kind shows its ad in a dialog rather than in the layout. Every dialog that is
        // still showing counts as one ad, since the shown-dialogs list also keeps dismissed ones.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) count++;
        return count;
    }

    @Test
    public void everyRegisteredKindShowsItsAdAndClosesByTag() throws Exception {
        start(null);
        // Five kinds are registered, matching the five names the loop walks through.
        assertEquals(5, ADManager.mapClass.size());
        for (String type : new String[]{"custom", "customfixed", "templet", "templetfixed", "templetdialog"}) {
            results.clear();
            // The kind name is also used as the tag, so show, close and destroy below address this
            // ad by that name.
            assertNotNull(type, manager.loadNativeAD(type, type, 0.2f, 1f, listener));
            idle();
            // Each load reports exactly one success and no failure.
            assertEquals(type, List.of("success"), results);
            manager.show(type);
            assertEquals(type, 1, shown());
            manager.close(type);
            assertEquals(type, 0, shown());
            manager.destroy(type);
        }
        // An unregistered kind yields null instead of a container.
        assertNull(manager.loadNativeAD("x", "unknown", 0.2f, 1f, listener));
    }

    @Test
    public void randomLoadsAlwaysPickARegisteredKindAndAutoShow() throws Exception {
        start(null);
        for (int i = 0; i < 20; i++) {
            // The overload that takes an int picks a kind at random. Twenty loads make a null from
            // any pick likely to show up.
            assertNotNull(manager.loadNativeAD(i, 0.2f, 1f, listener));
        }
        manager.destroyAll();
        // destroyAll leaves no ads, so the manager is initialised again before the auto-show
        // checks.
        manager = ADManager.getInstance(activity).init(activity);
        // This listener-less overload shows the ad on its own once it loads, with no show call.
        ContainerAD auto = manager.loadNativeAD("auto", 0.1f, 1f);
        idle();
        assertNotNull(auto);
        assertEquals(1, shown());
        // A second load under the same tag still leaves exactly one ad visible, so loads on one
        // tag do not stack.
        manager.loadNativeAD("auto", 0.1f, 1f);
        idle();
        assertEquals(1, shown());
        manager.close("auto");
        assertEquals(0, shown());
    }

    @Test
    public void deprecatedFormsLoadShowAndClose() throws Exception {
        start(null);
        manager.loadNativeAD("templet", 0.2f, 1f, listener);
        idle();
        // The tagless show and close act on the ad just loaded, here the templet one.
        manager.show();
        assertEquals(1, shown());
        manager.close();
        assertEquals(0, shown());
        // The form with only two floats also shows its ad without a show call.
        manager.loadNativeAD(0.2f, 1f);
        idle();
        assertEquals(1, shown());
        manager.destroyAll();
        assertEquals(0, shown());
    }

    @Test
    public void inHouseRouteFailsWithoutNativeFillOrAnId() throws Exception {
        // With an empty config the failure arrives before any idling, so the route rejects the
        // load synchronously.
        start("{}");
        manager.loadNativeAD("t", "customfixed", 0.2f, 1f, listener);
        assertEquals(List.of("4fill not open NativeFill"), results);
        start("{\"isNativeFill\":1}");
        // Emptying the id lists leaves no place id for the load, which produces the empty-place
        // failure.
        Configure.aids.clear();
        results.clear();
        manager.loadNativeAD("t", "templet", 0.2f, 1f, listener);
        assertEquals(List.of("1empty place index"), results);
    }

    @Test
    public void inHouseRouteHandsOnTheViewAndTheShow() throws Exception {
        start(null);
        final List<ViewGroup> views = new ArrayList<>();
        LyInvocationManager route = LyInvocationManager.init(activity);
        // The in-house route delivers its ViewGroup synchronously. views has one entry right after
        // the call, with no idling.
        route.loadLy1280x720("place_3", "tag", 0.5f, new LyInvokeListener() {
            @Override
            public void onLoadSuccess(ViewGroup viewGroup) {
                views.add(viewGroup);
            }

            @Override
            public void onLoadFailed(int errorCode, String errorInfo) {
                results.add(errorInfo);
            }
        });
        assertEquals(1, views.size());
        ArrayList<View> found = new ArrayList<>();
        views.get(0).findViewsWithText(found, "Ad place_3", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // onShowed and clearMapClass are checked only through the log lines they write, counted by
        // TestSupport.logged.
        route.onShowed("tag");
        assertEquals(1, TestSupport.logged("LyManager", "showed tag"));
        route.clearMapClass();
        assertEquals(1, TestSupport.logged("LyManager", "clearMapClass"));
    }
}
