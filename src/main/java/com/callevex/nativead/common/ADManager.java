/*
 * Loads a table of ad adapter class names from a JSON raw resource, builds ad containers from it
 * by reflection, and tracks them by tag. The path runs init → readClass → putClass → checkClass,
 * which fills the static mapClass with tag-name → adapter-class-name pairs. A loadNativeAD call
 * then picks a key (the given type, or a random one), constructs the container with its tag, and
 * starts its load with the stored activity. When the load succeeds, the container registers itself
 * here through ContainerADAbs.callADLoadSuccess. Only then can show, close and destroy find it by
 * tag.
 */
package com.callevex.nativead.common;

import android.app.Activity;

import com.ly.common.utils.JsonUtils;
import com.ly.common.utils.LogUtils;
import com.ly.common.utils.ReflexUtils;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerAD;
import com.callevex.sdk.Configure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADManager {

    private ADManager() {
    }

    /**
     * Holds only containers that reported a successful load. Lookups by tag search this list and
     * stop at the first container whose tag is equal.
     */
    private CopyOnWriteArrayList<ContainerAD> list_container = new CopyOnWriteArrayList<>();
    /**
     * Receives every constructed container when its load starts, including loads that later fail.
     * Only destroyAllContainer empties it.
     */
    private CopyOnWriteArrayList<ContainerAD> list_container_load = new CopyOnWriteArrayList<>();
    /**
     * Static map from tag name to adapter class name. It is filled once, because putClass returns
     * early when the map already holds entries.
     */
    public static Map<String, String> mapClass = new ConcurrentHashMap<String, String>();
    /**
     * Shared by all loads. Every getInstance(Activity) or init call overwrites it, so the most
     * recent activity is the one handed to containers.
     */
    private static Activity activity;

    /**
     * Stores the activity before returning the single instance, so callers that pass different
     * activities change what later loads use.
     */
    public static ADManager getInstance(Activity activity) {
        ADManager.activity = activity;
        return ADManagerFactory.instance;
    }

    /**
     * Holder class: the instance is created when this class is first initialised, which the JVM
     * does once and thread-safely.
     */
    private static class ADManagerFactory {
        public static ADManager instance = new ADManager();
    }


    /**
     * 读取raw中base_raward
     */
    private static void readClass(Activity context) {
        // The resource is looked up by name at runtime. If it is absent, getIdentifier gives 0 and
        // openRawResource throws Resources.NotFoundException.
        InputStream is = context.getResources().openRawResource(context.getResources().
                getIdentifier("base_raward", "raw", context.getPackageName()));
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(is, "utf-8");
            reader = new BufferedReader(inputStreamReader);
            char[] chars = new char[1024];
            int len;
            while ((len = reader.read(chars)) != -1) {
                // Only the len characters actually read are appended, so a short final chunk adds
                // no leftover characters from the previous read.
                sb.append(chars, 0, len);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                inputStreamReader.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String json = sb.toString();
        json = json.replaceAll("\n", "");
        json = json.replaceAll("\t", "");
        json = json.replaceAll("\r", "");
        // Every space is removed, including spaces inside JSON string values, so a value written
        // as "a b" is parsed as "ab".
        json = json.replaceAll(" ", "");
        putClass(json);
    }


    private static void putClass(String json) {
        if (mapClass == null) return;
        if (mapClass.size() > 0) return;
        try {
            JsonUtils jsonUtils = new JsonUtils(new JSONObject(json));
            // Expects a top-level "native" array. Each element is read for the keys check_class,
            // tag_name and adpater_class.
            JSONArray array = jsonUtils.getJSONArray("native", null);
            if (array == null) return;
            for (int i = 0; i < array.length(); i++) {
                JsonUtils o = new JsonUtils(array.getJSONObject(i));
                // An entry is registered only if check_class resolves to a class and, inside
                // checkClass, the adapter class resolves too.
                if (ReflexUtils.getClass(o.getString("check_class", "")) != null) {
                    checkClass(o.getString("tag_name", ""), o.getString("adpater_class", ""));
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the loop. Entries put before the failing element stay in the
            // map; later ones are skipped.
            e.printStackTrace();
        }
    }

    private static void checkClass(String tag, String adapterClass) {
        Class clazz = ReflexUtils.getClass(adapterClass);
        // A repeated tag_name overwrites the earlier entry, so the last one in the array wins.
        if (clazz != null) mapClass.put(tag, adapterClass);
    }


    public void addContainer(ContainerAD containerNative) {
        list_container.add(containerNative);
    }

    public void removeContainer(ContainerAD containerNative) {
        list_container.remove(containerNative);
    }

    public void show(Object tag) {
        for (ContainerAD container : list_container) {
            if (container.getTag().equals(tag)) {
                container.show();
                break;
            }
        }
    }

    public void close(Object tag) {
        for (ContainerAD container : list_container) {
            if (container.getTag().equals(tag)) {
                container.close();
                break;
            }
        }
    }

    /**
     * Containers stay in the list after closing, so show(tag) can display them again.
     */
    public void closeAll() {
        for (ContainerAD containerAD : list_container) {
            containerAD.close();
        }
    }

    public void destroy(Object tag) {
        for (ContainerAD container : list_container) {
            if (container.getTag().equals(tag)) {
                container.destroy();
                // Removing during the loop is allowed because the CopyOnWriteArrayList iterator
                // walks a snapshot.
                list_container.remove(container);
                break;
            }
        }
    }


    private void removeContainerLoad() {
        list_container_load.clear();
    }


    public void destroyAllContainer() {
        removeContainerLoad();
        for (ContainerAD containerAD : list_container) {
            containerAD.destroy();
        }
        list_container.clear();
    }

    /**
     * After this the stored activity is null until getInstance(Activity) or init runs again, so
     * any load started in between gets a null activity.
     */
    public void destroyAll() {
        destroyAllContainer();
        activity = null;
    }

    public ContainerAD loadNativeAD(Object tag, final String type, float topRatio, final float scale, ADLoadListener adLoadListener) {
        // Any container already using this tag is destroyed first, so one tag refers to at most
        // one registered container.
        destroy(tag);
        if (mapClass.get(type) == null) return null;
        // The adapter class must declare a constructor taking a single Object, the tag. The
        // container is returned before its load finishes.
        ContainerAD containerAD = (ContainerAD) ReflexUtils.invokeConstructor(mapClass.get(type), new Class[]{Object.class}, new Object[]{tag});
        if (containerAD != null) {
            list_container_load.add(containerAD);
            containerAD.loadNativeAD(activity, topRatio, scale, adLoadListener);
        }
        return containerAD;
    }


    public ContainerAD loadNativeAD(Object tag, float topRatio, final float scale, ADLoadListener adLoadListener) {
        destroy(tag);
        // Keys are copied to an array and one is picked uniformly. For example, with 3 keys,
        // nextInt(3) yields an index from 0 to 2.
        String[] keys = mapClass.keySet().toArray(new String[0]);
        if (keys.length == 0) return null;
        String keyRandom = keys[new Random().nextInt(keys.length)];
        // If construction of the chosen key's class returns null, no other key matches keyRandom,
        // so the method returns null.
        for (String key : mapClass.keySet()) {
            if (!key.equals(keyRandom)) continue;
            ContainerAD containerAD = (ContainerAD) ReflexUtils.invokeConstructor(mapClass.get(key), new Class[]{Object.class}, new Object[]{tag});
            if (containerAD != null) {
                list_container_load.add(containerAD);
                containerAD.loadNativeAD(activity, topRatio, scale, adLoadListener);
                return containerAD;
            }
        }
        return null;
    }

    public ContainerAD loadNativeAD(Object tag, float topRatio, final float scale) {
        destroy(tag);
        String[] keys = mapClass.keySet().toArray(new String[0]);
        if (keys.length == 0) return null;
        String keyRandom = keys[new Random().nextInt(keys.length)];
        for (String key : mapClass.keySet()) {
            if (!key.equals(keyRandom)) continue;
            final ContainerAD containerAD = (ContainerAD) ReflexUtils.invokeConstructor(mapClass.get(key), new Class[]{Object.class}, new Object[]{tag});
            if (containerAD != null) {
                list_container_load.add(containerAD);
                // Needs no caller listener: a successful load shows the container and a failed one
                // destroys it.
                containerAD.loadNativeAD(activity, topRatio, scale, new ADLoadListener() {
                    @Override
                    public void onADLoadSuccess() {
                        containerAD.show();
                    }

                    @Override
                    public void onADLoadFail(String msg) {
                        containerAD.destroy();
                    }
                });
                return containerAD;
            }
        }
        return null;
    }

    @Deprecated
    public static ADManager getInstance() {
        return ADManagerFactory.instance;
    }

    @Deprecated
    public ADManager init(Activity context) {
        ADManager.activity = context;
        // readClass is called only here, so the map is loaded from the resource only through init.
        if (mapClass.size() == 0) readClass(activity);
        return ADManager.getInstance();
    }

    @Deprecated
    public void close() {
        destroyAllContainer();
    }

    @Deprecated
    public void show() {
        // Shows only the first registered container, then returns.
        for (ContainerAD containerAD : list_container) {
            containerAD.show();
            return;
        }
    }

    @Deprecated
    public void loadNativeAD(String type, float topRatio, final float scale, final ADLoadListener adLoadListener) {
        destroyAllContainer();
        if (mapClass.get(type) == null) return;
        // This path uses the no-argument constructor, so the adapter class needs one.
        ContainerAD containerAD = (ContainerAD) ReflexUtils.invokeConstructor(mapClass.get(type), new Class[0], new Object[0]);
        if (containerAD != null) {
            list_container_load.add(containerAD);
            containerAD.loadNativeAD(activity, topRatio, scale, adLoadListener);
        }
    }

    /**
     * 参数1280x720的原生
     */
    @Deprecated
    public void loadNativeAD(float topRatio, final float scale) {
        destroyAllContainer();
        String type = Configure.getString(activity, "native1280");
        String[] keys = mapClass.keySet().toArray(new String[0]);
        if (keys.length == 0) return;
        String keyRandom = keys[new Random().nextInt(keys.length)];
        for (String key : mapClass.keySet()) {
            if (!key.equals(keyRandom)) continue;
            // When the native1280 setting contains a comma, the randomly chosen key is skipped
            // unless it appears as a substring of that setting. For example, "a,b" with chosen key
            // "c" loads nothing. Without a comma, no filter is applied.
            if (type.indexOf(",") != -1 && type.indexOf(key) == -1) continue;
            LogUtils.log("type:" + key);
            final ContainerAD containerAD = (ContainerAD) ReflexUtils.invokeConstructor(mapClass.get(key), new Class[]{}, new Object[0]);
            if (containerAD != null) {
                list_container_load.add(containerAD);
                LogUtils.log("init instance");
                containerAD.loadNativeAD(activity, topRatio, scale, new ADLoadListener() {

                    @Override
                    public void onADLoadSuccess() {
                        list_container.add(containerAD);
                        containerAD.show();
                    }

                    @Override
                    public void onADLoadFail(String msg) {
                        containerAD.destroy();
                        // close() calls destroyAllContainer, so one failed load also destroys
                        // every other registered container.
                        close();
                    }
                });
                break;
            }
        }
    }
}
