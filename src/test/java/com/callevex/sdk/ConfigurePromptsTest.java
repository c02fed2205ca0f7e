/*
 * Tests the user prompts on Configure: the rate dialog and its cadence, the exit confirmation, the
 * share, more and store intents, and clipboard copy. setUp loads the sample configuration and a
 * fresh activity before each test. next pops the next intent the activity started, and latest
 * returns the most recent AlertDialog. Button clicks are followed by idling the main looper so
 * posted click work runs before the checks.
 */
package com.callevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.callevex.TestSupport;
import com.xy.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfigurePromptsTest {
    /**
     * Store URI expected for the app's own package.
     */
    private static final String MARKET = "market://details?id=com.callevex";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.sample();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void rateAsksUntilRatedThenOpensTheStore() {
        Configure.toRate(activity, true);
        AlertDialog dialog = latest();
        assertEquals("Enjoying the game? Please rate it.", shadowOf(dialog).getMessage().toString());
        // In this dialog the negative button is the rate action. It opens the store page and
        // stores the rated flag.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MARKET, next().getDataString());
        assertTrue(SpUtils.getBoolean(activity, "rate"));
        Configure.toRate(activity, true);
        // Once rated, asking again opens no new dialog, so the latest dialog is still the first
        // one.
        assertEquals(dialog, latest());
        // Passing false skips the dialog and opens the store directly.
        Configure.toRate(activity, false);
        assertEquals(MARKET, next().getDataString());
    }

    @Test
    public void showRatePromptsOnEveryRateThResult() {
        // The prompt depends on the stored result count: 4 brings no dialog, while 6 brings the
        // rate dialog without starting any activity.
        SpUtils.put(activity, "ad_gameresult_ad", 4);
        Configure.showRate(activity);
        assertNull(latest());
        SpUtils.put(activity, "ad_gameresult_ad", 6);
        Configure.showRate(activity);
        assertNull(next());
        assertEquals("Enjoying the game? Please rate it.", shadowOf(latest()).getMessage().toString());
    }

    @Test
    public void exitAsksAndQuitFinishes() {
        Configure.exitAd(activity, true);
        AlertDialog dialog = latest();
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The negative button is labelled Cancel and leaves the activity running. The positive
        // button below finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        Configure.exitAd(activity, true);
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheAppNameAndUrlAndMoreOpensTheStore() {
        Configure.toShare(activity);
        // The started intent wraps the actual send intent in EXTRA_INTENT. Subject and text are
        // built from the app name and its Play Store URL.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Play Callevex Game with me", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I am playing Callevex Game, get it here: https://play.google.com/store/apps/details?id=com.callevex",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, TestSupport.logged("MobclickAgent", "share"));
        Configure.toMore(activity);
        assertEquals(MARKET, next().getDataString());
        // In the sample configuration this also lands on the app's own store page.
        Configure.toRandomAdDetail(activity);
        assertEquals(MARKET, next().getDataString());
        // Passing true asks for the market: form of the store link for the given package.
        assertEquals("market://details?id=com.example.racer", Configure.getPlayUrl(activity, "com.example.racer", true));
    }

    @Test
    public void copyPutsTheTrimmedTextOnTheClipboard() {
        // Leading and trailing whitespace, including the newline, is stripped before the text
        // reaches the clipboard.
        Configure.copy("  code-42 \n", activity);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", cm.getText().toString());
    }
}
