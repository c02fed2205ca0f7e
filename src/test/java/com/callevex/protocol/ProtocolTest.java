/*
 * Tests the consent dialog and the agreement activity. open loads the sample configuration and
 * shows a MyConfirmDialog whose callback records "sure" or "cancel" in answers. The button tests
 * check the stored choice and the logged events. The link test clicks the two clickable spans in
 * the message and reads the started intents. The Agreement tests build the activity with a type
 * extra, or with a config naming remote pages, and read the URL its WebView loaded.
 */
package com.callevex.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.callevex.TestSupport;
import com.callevex.util.Utils;
import com.xy.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    /**
     * Callbacks from the dialog, in the order they fire.
     */
    private final List<String> answers = new ArrayList<>();

    private MyConfirmDialog open(Activity activity) throws Exception {
        TestSupport.sample();
        MyConfirmDialog dialog = new MyConfirmDialog(activity, new MyProtocolDialog.dialogClick() {
            @Override
            public void sure() {
                answers.add("sure");
            }

            @Override
            public void oncancel() {
                answers.add("cancel");
            }
        });
        dialog.show();
        return dialog;
    }

    private static TextView view(MyConfirmDialog dialog, String id) {
        // Views are found by resource name through Utils.getfindId, not by generated id constants.
        return (TextView) dialog.findViewById(Utils.getfindId(dialog.getContext(), id));
    }

    @Test
    public void agreeStoresTheChoiceSendsTwoEventsAndCallsSure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyConfirmDialog dialog = open(activity);
        // Clicking the agree button dismisses the dialog, stores the choice, logs two events and
        // calls sure, all before performClick returns.
        view(dialog, "myconfirm_sure").performClick();
        assertFalse(dialog.isShowing());
        // The preference key is spelled as the dialog stores it, and this read must use the same
        // spelling.
        assertTrue(SpUtils.getBoolean(activity, "isAgreeProtocl"));
        assertEquals(1, TestSupport.logged("AdReqUtils", "isprotocol=protocolagree"));
        assertEquals(1, TestSupport.logged("AdReqUtils", "CONSENT_PRIVACY_POLICY"));
        assertEquals(List.of("sure"), answers);
    }

    @Test
    public void cancelCallsOncancelAndStoresNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyConfirmDialog dialog = open(activity);
        view(dialog, "myconfirm_cancle").performClick();
        assertFalse(dialog.isShowing());
        // Cancelling writes no consent, so the unset flag reads as false.
        assertFalse(SpUtils.getBoolean(activity, "isAgreeProtocl"));
        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void theTwoLinksOpenPrivacyAndAgreement() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = view(open(activity), "myconfirm_contxt");
        Spanned spanned = (Spanned) text.getText();
        // The message text holds two clickable spans. The test expects the privacy link first and
        // the agreement link second.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());
        links[0].onClick(text);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Agreement.class.getName(), privacy.getComponent().getClassName());
        // The privacy link starts Agreement with type 1.
        assertEquals(1, privacy.getIntExtra("type", 0));
        links[1].onClick(text);
        // The default of 1 is the opposite of the expected 0, so a missing type extra on the
        // agreement intent fails the check.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 1));
    }

    private Agreement agreement(int type) throws Exception {
        TestSupport.sample();
        Intent intent = new Intent().putExtra("type", type);
        // setup runs the activity through create, start and resume, so the WebView has loaded its
        // page when get returns.
        ActivityController<Agreement> controller = Robolectric.buildActivity(Agreement.class, intent).setup();
        return controller.get();
    }

    private static String loadedUrl(Agreement agreement) {
        // Reads the last URL handed to the WebView through its shadow, rather than anything
        // actually fetched.
        return shadowOf((android.webkit.WebView) agreement.findViewById(Utils.getfindId(agreement, "webView"))).getLastLoadedUrl();
    }

    @Test
    public void agreementShowsItsPageAndTitleByTypeAndBackFinishes() throws Exception {
        Agreement terms = agreement(0);
        // Type 0 loads the bundled agreement page and titles the screen "User Agreement". Type 1
        // below loads the privacy page.
        assertEquals("file:///android_asset/agreement.html", loadedUrl(terms));
        assertEquals("User Agreement", ((TextView) terms.findViewById(Utils.getfindId(terms, "textView"))).getText().toString());
        Agreement privacy = agreement(1);
        assertEquals("file:///android_asset/privacypolicy.html", loadedUrl(privacy));
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(Utils.getfindId(privacy, "textView"))).getText().toString());
        privacy.findViewById(Utils.getfindId(privacy, "btn_back")).performClick();
        // The back button finishes the activity.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void agreementLoadsTheRemotePagesWhenTheConfigNamesThem() throws Exception {
        // When the config names remote pages, they replace the bundled ones.
        TestSupport.config("{\"agreement\":\"http://localhost/terms\",\"privacypolicy\":\"http://localhost/privacy\"}");
        // Built without a type extra, the activity shows the terms page, so a missing type behaves
        // like 0.
        Agreement terms = Robolectric.buildActivity(Agreement.class).setup().get();
        assertEquals("http://localhost/terms", loadedUrl(terms));
    }
}
