package com.callevex;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the SDK afresh on a remote config, as Configure.initApplication does in a game.
 */
public final class TestSupport {
    /** The config that the run names, by default the sample beside the stand-in. */
    public static final String SAMPLE = System.getProperty("callevex.config",
            new File("stubs/sample-config.json").toURI().toString());

    public static void sample() throws Exception {
        start(SAMPLE);
    }

    public static void config(String json) throws Exception {
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        start(file.toURI().toString());
    }

    private static void start(String url) throws Exception {
        System.setProperty("callevex.config", url);
        Configure.destory();
        Configure.aids.clear();
        Configure.initApplication(RuntimeEnvironment.getApplication());
        Field manager = SdkManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        ShadowLog.clear();
    }

    /** How many log lines under the tag hold the text. */
    public static long logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }
}
