/*
 * Tests Configure's static configuration state. This covers how the local ad config and ids load,
 * launch counting, remote id override, the audit decision, ad count parsing, fallbacks for missing
 * keys, and reads from manifest metadata. Configure and the stored preferences persist between
 * calls. Each test therefore loads its own configuration through TestSupport first, and
 * Configure.destory resets the cached parts where a test depends on that.
 */
package com.callevex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.callevex.TestSupport;
import com.callevex.entry.AdCountCtr;
import com.xy.utils.SpUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {
    /**
     * The application context. Values written through it and through an activity context are seen
     * by both, as the audit and ad count tests rely on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initApplicationLoadsTheLocalAdConfigAndIds() throws Exception {
        TestSupport.sample();
        // The sample configuration declares exactly these three SDK tags.
        assertEquals(new HashSet<>(Arrays.asList("topon", "toponnative", "cross")), Configure.sdks.keySet());
        assertEquals("com.callevex.manager.TopOnSdk", Configure.sdks.get("topon").getAdapterClassName());
        assertEquals(Collections.singletonList("googleplay_native1280"), Configure.getIdModel("googleplay").getNat1280id());
        assertTrue(Configure.getAdTypes().contains("toponnative"));
        // An unknown channel gives an empty id model, not null.
        assertTrue(Configure.getIdModel("nowhere").getBid().isEmpty());
    }

    @Test
    public void initCountsLaunchesAndDaysAndStoresTheChannel() throws Exception {
        TestSupport.sample();
        Configure.init(activity());
        String first = SpUtils.getStr(context, "firsttime");
        // A second init on the same day raises the launch count to 2. It keeps the day count at 1
        // and the first-launch time unchanged.
        Configure.init(activity());
        assertEquals(2, Configure.getEnterCount());
        assertEquals(1, SpUtils.getInt(context, "dayCount"));
        assertEquals(first, SpUtils.getStr(context, "firsttime"));
        assertFalse(first.isEmpty());
        assertEquals("googleplay", SpUtils.getStr(context, "CURRENT_CHANEL"));
        Configure.destory();
        // destory brings the launch count read back to 1.
        assertEquals(1, Configure.getEnterCount());
    }

    @Test
    public void remoteAdConfigReplacesTheChannelIdsOnlyWhenItHoldsIds() throws Exception {
        // A remote adconfig holding a comma string of bids replaces the channel's bid list, split
        // into "remote_b1" and "remote_b2".
        TestSupport.config("{\"adconfig\":{\"bid\":\"remote_b1,remote_b2\"}}");
        assertEquals(Arrays.asList("remote_b1", "remote_b2"), Configure.getIdModel("googleplay").getBid());
        // A remote adconfig with no id lists is ignored, so the local "googleplay_banner" bid
        // stays.
        TestSupport.config("{\"adconfig\":{\"appid\":\"x\"}}");
        assertEquals(Collections.singletonList("googleplay_banner"), Configure.getIdModel("googleplay").getBid());
    }

    @Test
    public void auditFollowsTheStoredFlagElseVersionAndLaunches() throws Exception {
        TestSupport.config("{\"serverVersion\":0}");
        // A stored flag of 1 forces not-audit and 2 forces audit. Only 0 falls through to the
        // version and launch rule.
        SpUtils.put(context, "inAudit", 1);
        assertFalse(Configure.isOpen(context, "isAudit"));
        SpUtils.put(context, "inAudit", 2);
        assertTrue(Configure.isOpen(context, "isAudit"));
        SpUtils.put(context, "inAudit", 0);
        SpUtils.put(context, "enterCount", 6);
        // With serverVersion 0 and flag 0, six launches still count as audit and seven do not.
        assertTrue(Configure.isOpen(context, "isAudit"));
        SpUtils.put(context, "enterCount", 7);
        assertFalse(Configure.isOpen(context, "isAudit"));
        TestSupport.config("{\"serverVersion\":1,\"ad_offer\":true}");
        SpUtils.put(context, "enterCount", 1);
        // With serverVersion 1, even one launch is not audit. Other keys such as ad_offer are read
        // as plain config switches.
        assertFalse(Configure.isOpen(context, "isAudit"));
        assertTrue(Configure.isOpen(context, "ad_offer"));
    }

    @Test
    public void adCountUsesDefaultsThenTheAuditKeyAndNamedRates() throws Exception {
        // With an empty config the counts take their defaults: game rate 3, resume 2, interval 0,
        // and the "level" spot starting at 0 with rate 2.
        TestSupport.config("{}");
        Activity activity = activity();
        AdCountCtr ac = Configure.getAdCount(activity);
        assertEquals(3, ac.ad_gamerate);
        assertEquals(2, ac.ad_resume_ad);
        assertEquals(0, ac.ad_interval);
        assertEquals(0, ac.getRItem("level").ad_spot_start);
        assertEquals(2, ac.getRItem("level").ad_spot_rate);

        // Audit is on, so the values come from ad_interval_audit: rate 7 and interval 30. Of the
        // two "level" entries the later one wins, giving rate 6. Its missing index leaves the
        // start at 0.
        TestSupport.config("{\"ad_interval\":{\"rate\":5},\"ad_interval_audit\":{\"rate\":7,\"interval\":30,"
                + "\"rates\":[{\"name\":\"level\",\"index\":4,\"rate\":9},{\"name\":\"level\",\"rate\":6}]}}");
        SpUtils.put(activity, "inAudit", 2);
        ac = Configure.getAdCount(activity);
        assertEquals(7, ac.ad_gamerate);
        assertEquals(30, ac.ad_interval);
        assertEquals(0, ac.getRItem("level").ad_spot_start);
        assertEquals(6, ac.getRItem("level").ad_spot_rate);
        SpUtils.put(activity, "inAudit", 1);
        // Flag 1 means not-audit, yet the rate is still 7, so the parsed counts are kept until
        // destory. After that, ad_interval's rate 5 applies.
        assertEquals(7, Configure.getAdCount(activity).ad_gamerate);
        Configure.destory();
        assertEquals(5, Configure.getAdCount(activity).ad_gamerate);
    }

    @Test
    public void switchesAndListsFallBackWhenTheConfigLacksThem() throws Exception {
        // With none of these keys set, each getter falls back. isSuperh and getAscribeto give 0,
        // getIntDefine -1, getInt 0 and getString "". The four spot lists return getAdTypes() and
        // cross is off.
        TestSupport.config("{\"oldverifieds\":0}");
        assertEquals(0, Configure.isSuperh("k"));
        assertEquals(0, Configure.getAscribeto("adcount"));
        assertEquals(-1, Configure.getIntDefine(context, "level"));
        assertEquals(0, Configure.getInt(context, "level"));
        assertEquals("", Configure.getString(context, "level"));
        assertEquals(Configure.getAdTypes(), Configure.getSpots(context));
        assertEquals(Configure.getAdTypes(), Configure.getSplashs(context));
        assertEquals(Configure.getAdTypes(), Configure.getBannerStr(context));
        assertEquals(Configure.getAdTypes(), Configure.getAwards(context));
        assertFalse(Configure.isCross());
        // With oldverifieds 0, a user counts as old once a level count is stored.
        assertFalse(Configure.isOldUser(context));
        SpUtils.put(context, "levelCount", 1);
        assertTrue(Configure.isOldUser(context));

        TestSupport.config("{\"oldverifieds\":1,\"superh\":{\"k\":2},\"spots\":\"topon\",\"level\":\"8\","
                + "\"cross\":{\"mainSwitch\":1,\"bannerPlay\":1,\"morePlay\":0}}");
        // With oldverifieds 1 the same stored level count no longer makes an old user.
        assertFalse(Configure.isOldUser(context));
        assertEquals(2, Configure.isSuperh("k"));
        // The string "8" is read as the int 8.
        assertEquals(8, Configure.getIntDefine(context, "level"));
        assertEquals("topon", Configure.getSpots(context));
        assertTrue(Configure.isCross());
        // Cross is on here, but the banner cross stays off until the config also holds dataPlay,
        // as below. Spot cross stays off with no spot switch.
        assertFalse(Configure.isCrossBanner());
        TestSupport.config("{\"cross\":{\"mainSwitch\":1,\"bannerPlay\":1},\"dataPlay\":[]}");
        assertTrue(Configure.isCrossBanner());
        assertFalse(Configure.isCrossSpot());
    }

    @Test
    public void channelAndMetaDataComeFromTheManifest() {
        // The channel comes from the manifest's UMENG_CHANNEL metadata. A missing key gives null,
        // and a package name that is not installed gives an empty channel.
        assertEquals("googleplay", Configure.getChannel(context));
        assertEquals("googleplay", Configure.getMetaByKeyO(context, "UMENG_CHANNEL"));
        assertNull(Configure.getMetaByKey(context, "missing"));
        assertEquals("", Configure.getChannel(new android.content.ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        }));
    }
}
