/*
 * Tests the Utils helpers. It covers resource lookup by name, checks on classes, packages and
 * activities, file copy with folder creation, and size scaling under a fixed screen configuration.
 * A temporary folder holds the copied files, and the Input stream records whether copyFile closed
 * it.
 */
package com.callevex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records whether the copy closed it. */
    private static class Input extends ByteArrayInputStream {
        /**
         * Set by close, so the test can check that copyFile closed its input after both a
         * successful and a failed copy.
         */
        boolean closed;

        Input(String text) {
            super(text.getBytes());
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void resourcesAreFoundByNameAndUnknownNamesGiveZero() {
        assertNotEquals(0, Utils.getId(context, "raw", "base_cccore"));
        assertEquals("Callevex Game", context.getString(Utils.getStringId(context, "app_name")));
        assertNotEquals(0, Utils.getLayoutId(context, "dialog_myconfirm"));
        assertNotEquals(0, Utils.getStyleId(context, "dialog"));
        // An unknown resource name gives id 0.
        assertEquals(0, Utils.getfindId(context, "no_such_view"));
    }

    @Test
    public void classesPackagesAndActivitiesAreCheckedByName() {
        assertTrue(Utils.cClass("com.callevex.sdk.Configure"));
        assertFalse(Utils.cClass("com.callevex.NoSuchClass"));
        assertTrue(Utils.appIsInstalled(context, "com.callevex"));
        assertFalse(Utils.appIsInstalled(context, "no.such.app"));
        assertFalse(Utils.existsInstall(context, "no.such.app"));
        assertTrue(Utils.cManifestAct(context, "com.callevex.protocol.Agreement"));
        assertFalse(Utils.cManifestAct(context, "com.callevex.protocol.Missing"));
        // A string that is not an APK path gives an empty package name, and a missing APK gives an
        // empty name/icon array.
        assertEquals("", Utils.getPkgNameByUrl(context, "no-apk-here"));
        assertEquals(0, Utils.getAppNameIcon(context, "/no/such.apk").length);
    }

    @Test
    public void copyFileMakesFoldersAndClosesTheInputEitherWay() throws Exception {
        File dest = new File(folder.getRoot(), "a/b/out.txt");
        Input in = new Input("payload");
        assertTrue(Utils.copyFile(in, dest.getPath()));
        assertEquals("payload", new String(Files.readAllBytes(dest.toPath())));
        assertTrue(in.closed);
        Input bad = new Input("x");
        // The target lies under a path that is a regular file, so its folder cannot be made. The
        // copy returns false but still closes the input.
        assertFalse(Utils.copyFile(bad, new File(dest, "under-a-file").getPath()));
        assertTrue(bad.closed);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sizesScaleByTheShortSideAgainstTheDesignWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is 360dp wide at xxhdpi, density 3, so the short side is 1080px. 100 scaled
        // by 1080/720 gives 150, and the sp result 50 is that 150 divided by the density 3.
        assertEquals(150, Utils.dpAdapt(activity, 100, 720));
        assertEquals(50, Utils.spAdapt(activity, 100, 720));
    }
}
