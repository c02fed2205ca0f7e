/*
 * Static hub for an ad SDK's settings: initApplication starts the HTTP helpers and loads bundled
 * raw JSON resources into maps of ad ids and per-placement ad configs keyed by tag name, and init
 * records launch counters and the channel in shared preferences for the current activity. Most
 * getters read values from the HttpjsonUtils singleton. The placement-list getters fall back to
 * the bundled tag list when the remote string is empty. The ad-interval counters are parsed once
 * and cached until destory clears them along with the activity reference. Other helpers show rate
 * and exit dialogs, share text and open the market listing.
 */
package com.callevex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdCountCtr;
import com.callevex.entry.AdIdModel;
import com.callevex.entry.MarketModel;
import com.callevex.entry.RateItem;
import com.callevex.manager.SdkManager;
import com.callevex.util.IOUtils;
import com.callevex.util.MyJsonUtil;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.MyLog;
import com.xy.httpreq.HttpReqUtils;
import com.xy.httpreq.HttpjsonUtils;
import com.xy.utils.AppMarketUtils;
import com.xy.utils.DeviceUtils;
import com.xy.utils.SpUtils;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Configure {

    /**
     * Set by init and cleared by destory; while it is null, getEnterCount reports 1.
     */
    public static Activity act = null;
    /**
     * Launch count as of the last init, cached so getEnterCount can skip a preference read unless
     * LOG_ON is set.
     */
    private static int enterCount;
    public static Map<String, MarketModel> markets = new HashMap<String, MarketModel>();
    /**
     * Placement maps keyed by tag name, filled by addConfig from the bundled core resource; an
     * entry is kept only when its isAdEmbed() is true, and a later entry with the same tag
     * replaces an earlier one.
     */
    public static Map<String, AdConfigModel> spots = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> rewards = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> banners = new HashMap<String, AdConfigModel>();
    public static Map<String, AdConfigModel> splashs = new HashMap<>();
    public static Map<String, AdConfigModel> sdks = new HashMap<String, AdConfigModel>();
    /**
     * Ad id models keyed by tag name; bundled entries go in first, then the remote config, so a
     * remote entry with the same tag replaces the bundled one.
     */
    public static Map<String, AdIdModel> aids = new HashMap<String, AdIdModel>();

    /**
     * Built lazily by getAdCount and reset to null by destory, so the next call re-reads the
     * remote interval config.
     */
    private static AdCountCtr ac;
    /**
     * Holds "ads" until initMetaData or getChannel overwrites it.
     */
    private static String CURRENT_CHANEL = "ads";

    private static boolean UMENG_GLOBAL_ON = false;
    private static boolean UMENG_CONFIG_ON = false;

    /**
     * When true, getEnterCount reads the stored count instead of the cached field.
     */
    public static boolean LOG_ON = false;

    private static void initMetaData(Context context) {
        try {
            // If the app has no meta-data bundle the chained call throws, and the catch records
            // "other".
            CURRENT_CHANEL = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            CURRENT_CHANEL = "other";
        }
        // A bundle without the key yields null here, stored as "googleplay"; so the stored channel
        // is the meta value, "other" on failure, or "googleplay" when absent.
        CURRENT_CHANEL = (CURRENT_CHANEL == null) ? "googleplay" : CURRENT_CHANEL;
        SpUtils.put(context, "CURRENT_CHANEL", CURRENT_CHANEL);
    }

    public static String getChannel(Context context) {
        try {
            // Also overwrites the cached channel. getMetaByKey turns a failure into "", and a
            // missing key gives null, which the return maps to "", so callers get "" instead of
            // the "other" or "googleplay" values initMetaData stores.
            CURRENT_CHANEL = getMetaByKey(context, "UMENG_CHANNEL");
        } catch (Exception e) {
        }
        return (CURRENT_CHANEL == null) ? "" : CURRENT_CHANEL;
    }

    public static String getMetaByKey(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the raw meta-data object, which Android may have parsed into a non-String type such
     * as Integer; any failure gives "" rather than null.
     */
    public static Object getMetaByKeyO(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Meant to run once per activity start: each call bumps the stored launch count, updates
     * per-day counters and then resolves the channel.
     */
    public static void init(Activity activity) {
        act = activity;
        enterCount = SpUtils.getInt(activity, "enterCount");
        enterCount++;
        SpUtils.put(act, "enterCount", enterCount);

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyMMdd");
        // One preference key per calendar day in yyMMdd form, counting launches on that day.
        String days = "days_" + mSimpleDateFormat.format(new Date());
        int dayCount = SpUtils.getInt(activity, days);
        // Only the first launch of a day bumps the distinct-day count. On a day's third launch the
        // stored value is 2, so "dayCount" stays unchanged and the day key becomes 3.
        if (dayCount == 0) {
            int enterDays = SpUtils.getInt(activity, "dayCount");
            SpUtils.put(act, "dayCount", enterDays + 1);
        }
        SpUtils.put(act, days, dayCount + 1);

        try {
            // The first-launch timestamp is written once as a millisecond string and kept on later
            // launches.
            if (TextUtils.isEmpty(SpUtils.getStr(activity, "firsttime"))) {
                SpUtils.put(act, "firsttime", System.currentTimeMillis() + "");
            }
        } catch (Exception e) {
        }

        // Runs after the counters so the channel lookup uses the activity just stored.
        initMetaData(act);
    }

    public static int getEnterCount() {
        if (act == null) {
            return 1;
        }
        if (Configure.LOG_ON) {
            return SpUtils.getInt(act, "enterCount");
        } else {
            return enterCount;
        }
    }

    /**
     * In audit mode the "ad_interval_audit" string is preferred and "ad_interval" is the fallback
     * when it is empty. The result is cached in ac, so later changes to the remote values take
     * effect only after destory.
     */
    public static AdCountCtr getAdCount(Activity activity) {
        if (ac == null) {
            String config = "";
            if (isOpen(activity, "isAudit")) {
                config = HttpjsonUtils.getInstance().getString("ad_interval_audit");
                if (config == null || config.equals("")) {
                    config = HttpjsonUtils.getInstance().getString("ad_interval");
                }
            } else {
                config = HttpjsonUtils.getInstance().getString("ad_interval");
            }
            try {
                ac = new AdCountCtr();
                if ("".equals(config)) {
                    // Built-in defaults used when the chosen remote string is empty. "interval" is
                    // absent here, so ad_interval becomes 0, and the "spot_rate" and "showstart"
                    // keys are not read below.
                    config = "{\"pause\":3,\"result\":3,\"resume\":2,\"spot_rate\":3,\"showstart\":0,\"rate\":3,\"mi_rate\":3}";
                }
                JSONObject json = new JSONObject(config);
                ac.ad_gamepause_ad = MyJsonUtil.toInt(json, "pause", 3);
                ac.ad_gameresult_ad = MyJsonUtil.toInt(json, "result", 3);
                ac.ad_gamerate = MyJsonUtil.toInt(json, "rate", 3);
                ac.ad_resume_ad = MyJsonUtil.toInt(json, "resume", 2);
                ac.ad_mi_rate = MyJsonUtil.toInt(json, "mi_rate", 3);
                ac.ad_interval = MyJsonUtil.toInt(json, "interval", 0);

                // Each rates element becomes a RateItem under its "name", with start index
                // defaulting to 0 and rate to 2. A repeated name replaces the earlier item.
                if (!json.isNull("rates")) {
                    JSONArray rateArr = json.getJSONArray("rates");
                    for (int i = 0; i < rateArr.length(); i++) {
                        JSONObject rateJson = rateArr.getJSONObject(i);
                        RateItem rateItem = new RateItem();
                        rateItem.ad_spot_start = MyJsonUtil.toInt(rateJson, "index", 0);
                        rateItem.ad_spot_rate = MyJsonUtil.toInt(rateJson, "rate", 2);
                        ac.rates.put(MyJsonUtil.toVString(rateJson, "name"), rateItem);
                    }
                }
            } catch (JSONException e) {
                // After a parse error ac is still non-null with whatever fields were set, so later
                // calls return it without reparsing.
                MyLog.d("", e.getMessage(), e);
            }
        }
        return ac;
    }

    public static void destory() {
        ac = null;
        MyLog.d("Configure", ">>>>>Configure>>>>>>>>>>destory>>>>>>>>>>>");
        act = null;
    }

    /**
     * Every tag name accepted by addConfig across all five placement arrays; cleared at the start
     * of each initAdCoreConfig.
     */
    private static Set<String> adtypes = new HashSet<String>();

    /**
     * Ad ids load first, then the core resource. All five arrays are fetched before any addConfig
     * call, so if one is missing the exception is swallowed and no placement map is filled.
     */
    public static void initAdCoreConfig(Context context) {
        adtypes.clear();
        initIds(context);
        InputStream in = null;
        try {
            int resId = Utils.getId(context, "raw", "base_cccore");
            in = context.getResources().openRawResource(resId);
            // Sizes the buffer from available() and reads it in a single call, so the whole
            // resource is expected to arrive at once.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            JSONObject ajson = new JSONObject(new String(buffer));
            JSONArray jsonbanners = ajson.getJSONArray("banners");
            JSONArray jsonspots = ajson.getJSONArray("spots");
            JSONArray jsonsplashs = ajson.getJSONArray("splashs");
            JSONArray jsonrewards = ajson.getJSONArray("rewards");
            JSONArray jsonconfigs = ajson.getJSONArray("sdks");
            addConfig(jsonconfigs, sdks);
            addConfig(jsonbanners, banners);
            addConfig(jsonspots, spots);
            addConfig(jsonsplashs, splashs);
            addConfig(jsonrewards, rewards);
        } catch (Exception e) {
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * A failure on one element stops the rest of that array, but entries added before it stay in
     * the map and in adtypes.
     */
    private static void addConfig(JSONArray json, Map<String, AdConfigModel> configs) {
        try {
            for (int i = 0; i < json.length(); i++) {
                AdConfigModel config = MyJsonUtil.toAdConfigModel(json.getJSONObject(i));
                if (config.isAdEmbed()) {
                    configs.put(config.getTagName(), config);
                    adtypes.add(config.getTagName());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the set's toString form, for example "[a, b]", with no fixed order.
     */
    public static String getAdTypes() {
        return adtypes.toString();
    }

    private static void initIds(Context context) {
        // Fetched before the bundled resource is read so the remote entry can still be applied if
        // that read fails.
        String adConfig = HttpjsonUtils.getInstance().getAdConfig();

        InputStream in = null;
        try {
            int resId = Utils.getId(context, "raw", "base_idconfig");
            in = context.getResources().openRawResource(resId);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            JSONObject ajson = new JSONObject(new String(buffer));
            JSONArray idArray = ajson.getJSONArray("ids");
            for (int i = 0; i < idArray.length(); i++) {
                AdIdModel embedIds = MyJsonUtil.toAdIdModel(idArray.getJSONObject(i));
                if (embedIds.isEffective()) {
                    aids.put(embedIds.getTag_name(), embedIds);
                }
            }
            if (adConfig != null && !"".equals(adConfig)) {
                JSONObject adConfigJson = new JSONObject(adConfig);
                // The remote entry is tagged with the channel meta value, or with "" when the
                // lookup fails.
                adConfigJson.put("tag_name", getMetaByKeyO(context, "UMENG_CHANNEL"));
                AdIdModel remoteIds = MyJsonUtil.toAdIdModel(adConfigJson);
                if (remoteIds.isEffective()) {
                    aids.put(remoteIds.getTag_name(), remoteIds);
                }
            }
        } catch (Exception e) {
            // Repeats the remote step so a missing or bad bundled resource does not prevent the
            // remote ids from loading.
            try {
                if (adConfig != null && !"".equals(adConfig)) {
                    JSONObject adConfigJson = new JSONObject(adConfig);
                    adConfigJson.put("tag_name", getMetaByKeyO(context, "UMENG_CHANNEL"));
                    AdIdModel remoteIds = MyJsonUtil.toAdIdModel(adConfigJson);
                    if (remoteIds.isEffective()) {
                        aids.put(remoteIds.getTag_name(), remoteIds);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Uses reflection to touch a framework package-parser constructor and set the current
     * ActivityThread's mHiddenApiWarningShown flag to true. Each step has its own catch, so a
     * failure only prints a stack trace.
     */
    private static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the HTTP helpers before loading the ad config, because initIds reads the remote ad
     * config from HttpjsonUtils.
     */
    public static void initApplication(Context applicationContext) {
        HttpReqUtils.getInstance().init();
        HttpjsonUtils.getInstance().gethttp();
        closeAndroidPDialog();
        Configure.initAdCoreConfig(applicationContext);
    }

    public static String getSpots(Context context) {
        // Remote list if set; an empty string falls back to the bundled tag list, as in the three
        // getters below.
        String spots = HttpjsonUtils.getInstance().getString("spots");
        if ("".equals(spots)) {
            spots = Configure.getAdTypes();
        }
        return spots;
    }

    public static String getSplashs(Context context) {
        String splashs = HttpjsonUtils.getInstance().getString("splashs");
        if ("".equals(splashs)) {
            splashs = Configure.getAdTypes();
        }
        return splashs;
    }

    public static String getBannerStr(Context context) {
        String banners = HttpjsonUtils.getInstance().getString("banners");
        if ("".equals(banners)) {
            banners = Configure.getAdTypes();
        }
        return banners;
    }

    public static String getAwards(Context context) {
        String awards = HttpjsonUtils.getInstance().getString("awards");
        if ("".equals(awards)) {
            awards = Configure.getAdTypes();
        }
        return awards;
    }

    public static String getString(Context context, String key) {
        return HttpjsonUtils.getInstance().getString(key);
    }

    /**
     * Audit mode comes from the "inAudit" preference: 0 decides automatically, 1 forces it off, 2
     * forces it on, and any other value gives false. In automatic mode, with version code 12,
     * serverVersion 11 and 3 launches the result is true; at the 7th launch it is false.
     */
    public static boolean isOpen(Context context, String openType) {
        boolean isaudit = false;
        if ("isAudit".equals(openType)) {
            int saudit = SpUtils.getInt(context, "inAudit");
            if (saudit == 0) {
                int vercode = DeviceUtils.getAppVersionCode(context);
                int realVer = HttpjsonUtils.getInstance().getInt("serverVersion");
                int enterCount = SpUtils.getInt(context, "enterCount");
                isaudit = (enterCount <= 6 && realVer < vercode);
            } else if (saudit == 1) {
                isaudit = false;
            } else if (saudit == 2) {
                isaudit = true;
            }
            return isaudit;
        } else {
            // Every other switch name goes straight to the remote config.
            return HttpjsonUtils.getInstance().isopen(openType);
        }
    }

    public static int getInt(Context context, String key) {
        return HttpjsonUtils.getInstance().getInt(key);
    }

    public static int getIntDefine(Context context, String key) {
        // Passes -1 as the default, unlike getInt.
        return HttpjsonUtils.getInstance().getIntDefine(key, -1);
    }

    public static String getConfigParams(Context context, String key) {
        return HttpjsonUtils.getInstance().getString(key);
    }

    public static AdIdModel getIdModel(String tag) {
        // Never returns null; an unknown tag gets a fresh empty model.
        AdIdModel aim = aids.get(tag);
        if (aim != null) {
            return aim;
        } else {
            return new AdIdModel();
        }
    }

    /**
     * Set by toSplash when a splash container is added.
     */
    static long startTimes = 0l;

    /**
     * Records the start time before showing. The container fills the window.
     */
    public static void toSplash(Activity activity, String tag) {
        Configure.startTimes = new Date().getTime();
        RelativeLayout container = new RelativeLayout(activity);
        activity.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The splash is drawn into the full-window container that was just added on top of the
        // activity's current content.
        SdkManager.getInstance().showSplash(container);
    }

    public static int isOpenExitAd(Context context) {
        // Returns the raw remote integer rather than a boolean.
        return HttpjsonUtils.getInstance().getInt("ad_exit");
    }

    public static boolean isOpenOffer(Context context) {
        return HttpjsonUtils.getInstance().isopen("ad_offer");
    }

    public static boolean isOpenIndex(Context context) {
        return HttpjsonUtils.getInstance().isopen("ad_index");
    }

    public static boolean isOpenIconAd(Context context) {
        return HttpjsonUtils.getInstance().isopen("ad_icon");
    }

    /**
     * Counts as an old user only when the remote "oldverifieds" value is 0 and the stored counts
     * show at least one spot shown or one level played.
     */
    public static boolean isOldUser(Context context) {
        boolean old = false;
        int oldVerifieds = HttpjsonUtils.getInstance().getInt("oldverifieds");
        if (oldVerifieds == 0) {
            int showcount_spot = SpUtils.getInt(context, "showcount_spot");
            int levelCount = SpUtils.getInt(context, "levelCount");
            old = (showcount_spot > 0 || levelCount > 0);
        }
        return old;
    }

    /**
     * Reads one integer key from the JSON object held in the remote "superh" string; a missing
     * key, non-integer value or bad JSON all give 0. getAscribeto works the same way on
     * "ascribeto".
     */
    public static int isSuperh(String key) {
        int ret = 0;
        try {
            String superh = HttpjsonUtils.getInstance().getString("superh");
            ret = new JSONObject(superh).getInt(key);
        } catch (Exception e) {
        }
        return ret;
    }

    public static int getAscribeto(String key) {
        int ret = 0;
        try {
            String ascribeto = HttpjsonUtils.getInstance().getString("ascribeto");
            ret = new JSONObject(ascribeto).getInt(key);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean isCross() {
        return HttpjsonUtils.getInstance().getCrossSwitch("mainSwitch");
    }

    public static boolean isCrossBanner() {
        // Each cross-promotion placement needs the main switch, non-null play data and its own
        // switch.
        return Configure.isCross() && HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getCrossSwitch("bannerPlay");
    }

    public static boolean isCrossSpot() {
        return Configure.isCross() && HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getCrossSwitch("morePlay");
    }

    public static boolean isCroosFloat() {
        return Configure.isCross() && HttpjsonUtils.getInstance().getDataPlay() != null && HttpjsonUtils.getInstance().getCrossSwitch("floatPlay");
    }

    public static void copy(String address, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(address.trim());
    }

    /**
     * max must be positive, since Random.nextInt throws IllegalArgumentException otherwise.
     */
    public static int random(int max) {
        return new Random().nextInt(max);
    }

    /**
     * With flag false the market opens at once and the app is marked as rated. With flag true a
     * dialog appears only if it was not already marked. Only its confirm button marks the app as
     * rated, so choosing cancel lets the prompt appear again later.
     */
    public static void toRate(final Activity act, boolean flag) {
        if (!flag) {
            SpUtils.put(act, "rate", true);
            AppMarketUtils.gotoMarket(act);
        } else {
            boolean rate = SpUtils.getBoolean(act, "rate");
            if (!rate) {
                new AlertDialog.Builder(act).setTitle("Tips")
                        .setMessage(Utils.getStringId(act, "str_msg_rate_tips"))
                        .setNegativeButton(Utils.getStringId(act, "str_msg_rate_ok"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                SpUtils.put(act, "rate", true);
                                AppMarketUtils.gotoMarket(act);
                            }

                        }).setNeutralButton(Utils.getStringId(act, "str_msg_rate_cancel"), null).setCancelable(false).show();
            }
        }
    }

    /**
     * Prompts when the stored result count is a multiple of the rate interval above 1. With
     * ad_gamerate 3, counts 3 and 6 prompt and 4 does not. A rate of 1 or a count of 1 never
     * prompts.
     */
    public static void showRate(Activity activity) {
        AdCountCtr adCount = Configure.getAdCount(activity);
        if (adCount.isRateOpen()) {
            int ad_gamerate = adCount.ad_gamerate;
            int resultNum = SpUtils.getInt(activity, "ad_gameresult_ad");
            if (ad_gamerate > 1 && resultNum > 1 && resultNum % ad_gamerate == 0) {
                Configure.toRate(activity, true);
            }
        }
    }

    /**
     * Confirming finishes the given activity; cancelling only closes the dialog.
     */
    public static void exitAd(final Activity ctx, boolean showatme) {
        AlertDialog alertMsg = new AlertDialog.Builder(ctx).setMessage(Utils.getStringId(ctx, "msg_message_exit"))
                .setTitle(Utils.getStringId(ctx, "msg_title_notify"))
                .setPositiveButton(Utils.getStringId(ctx, "msg_comfirm"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ctx.finish();
                    }
                }).setNegativeButton(Utils.getStringId(ctx, "msg_message_chanel"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertMsg.show();
    }

    public static void toShare(Activity activity) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The subject fills the app name into a string template, and the body fills in the app
        // name and the remote "shareUrl".
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(
                activity.getString(Utils.getStringId(activity, "str_msg_share_subject")),
                activity.getString(Utils.getStringId(activity, "app_name"))
        ));
        String shareUrl = Configure.getConfigParams(activity, "shareUrl");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                String.format(
                        activity.getString(Utils.getStringId(activity, "str_msg_share_content")),
                        activity.getString(Utils.getStringId(activity, "app_name")),
                        shareUrl
                ));
        // The chooser is started with the new-task flag set on the send intent, and the analytics
        // "share" event is logged after it starts.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(sendIntent, "share"));
        MobclickAgent.onEvent(activity, "share");
    }

    public static void toMore(Activity activity) {
        MobclickAgent.onEvent(activity, "more");
        AppMarketUtils.gotoMarket(activity);
    }

    public static void toRandomAdDetail(Activity activity) {
        AppMarketUtils.gotoMarket(activity);
    }

    public static String getPlayUrl(Context context, String pageName, Boolean enpty) {
        // Builds a market URI from the given package name alone.
        return "market://details?id=" + pageName;
    }

}
