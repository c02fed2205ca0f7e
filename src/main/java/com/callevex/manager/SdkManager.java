/*
 * Routes banner, splash and spot ad requests to adapters chosen by tag. init attaches two
 * containers to the activity and registers adapter singletons under their Configure.sdks keys. The
 * filling methods turn Configure's comma-separated tag strings into rotation lists over those
 * keys. Each show call takes the next tag from its list's iterator and hands the matching adapter
 * a container. Spots also keep a second iterator for preloading, and are gated by persisted
 * per-source counters and a timer that loadSpot starts. init must run first, since the other paths
 * read mAct, the containers or the sdks map.
 */
package com.callevex.manager;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.callevex.entry.AdConfigModel;
import com.callevex.entry.AdCountCtr;
import com.callevex.entry.RateItem;
import com.callevex.manager.topon.CusNativeLoader;
import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.xy.httpreq.AdReqUtils;
import com.xy.httpreq.EventTypeEnum;
import com.xy.utils.SpUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SdkManager {
	private static SdkManager manager;
	/**
	 * Adapters keyed by their Configure.sdks key; tag lists keep only tags that appear here.
	 */
	private Map<String, ISdk> sdks = new HashMap<>();
	
	private Activity mAct;
	private RelativeLayout bannerContainer;
	private RelativeLayout spotContainer;
	/**
	 * After filling, each list holds at least one tag, with "none" as the placeholder when nothing
	 * else qualifies, so next() on a freshly made iterator has an element.
	 */
	List<String> banners;
	List<String> spots;
	List<String> splashs;
	private Iterator<String> bannerIterator;
	private Iterator<String> splashIterator; 
	private Iterator<String> spotIterator;
	/**
	 * A second cursor over spots, used only for preloading and advanced apart from spotIterator.
	 */
	private Iterator<String> spotIterator_load;
	/**
	 * Set by the first loadSpot call and not cleared in this class, so later loadSpot calls return
	 * at once.
	 */
	boolean isLoad; 
	/**
	 * True when the spot list came from the fallback of all adapter keys rather than configured
	 * tags; showSpot then tries the config again.
	 */
	boolean isSpotNone = false;


	private SdkManager() {

	}

	/**
	 * Set on every showSpot() call, before any check, and not reset in this class.
	 */
	public static boolean isshowspot = false;

	public static SdkManager getInstance() {
		if (manager == null) {
			manager = new SdkManager();
		}
		return manager;
	}

	public void init(Activity act) {
		this.mAct = act;
		Configure.init(act);

		// Full-width banner strip pinned to the bottom centre of the activity's content.
		bannerContainer = new RelativeLayout(mAct);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		lp.bottomMargin = 0;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		mAct.addContentView(bannerContainer, lp);

		// Full-screen container handed to adapters for spot ads.
		spotContainer = new RelativeLayout(mAct);
		// 设置控件布局大小等
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mAct.addContentView(spotContainer, lp2);

		Map<String, AdConfigModel> adconfig = Configure.sdks;
		for (Map.Entry<String, AdConfigModel> entry : adconfig.entrySet()) {
			AdConfigModel adconfigModel = entry.getValue();
			String classname = adconfigModel.getAdapterClassName();
			String adclassname = adconfigModel.getCheckClassName();

			// An adapter is registered only when Utils.cClass accepts both its adapter class name
			// and its check class name.
			if(Utils.cClass(classname) && Utils.cClass(adclassname)){
				ISdk sdk = init(mAct, classname);
				sdks.put(entry.getKey(), sdk);
				sdk.init(mAct);
			}
		}
		log("sdks:"+sdks);
	}

	/**
	 * Loads the class by name and calls its public static no-argument getInstance, so each adapter
	 * is a singleton. Any reflective failure is swallowed and null is returned.
	 */
	private ISdk init(Activity activity, String classname) {
		ISdk sdk = null;
		try {
			Class<?> forName = Class.forName(classname);
			Method method = forName.getMethod("getInstance");
			sdk = (ISdk) method.invoke(null);
		} catch (ClassNotFoundException | NoSuchMethodException
				| SecurityException | IllegalAccessException
				| IllegalArgumentException | InvocationTargetException e) {
		}
		return sdk;
	}

	/**
	 * A used-up iterator over a non-empty list restarts over the same list, and an iterator with
	 * tags left is kept. The config is read only when no iterator exists yet. Example: tags
	 * "a,b,x" with adapters a and b loaded give [a, b], and showBanner then yields a, b, a, b.
	 */
	void fillingBanner(){
		if(!(banners != null && banners.size() > 0 && bannerIterator!=null && !bannerIterator.hasNext())){
			if(bannerIterator == null || !bannerIterator.hasNext()){
				String tags = Configure.getBannerStr(mAct);
				banners = new ArrayList<String>();
				String[] split = tags.split(",");
				for(String s:split){
					String tagStr = getTagStr(s);
					// Tags with no registered adapter are dropped.
					if(sdks.containsKey(tagStr)){
						banners.add(tagStr);
					}
				}
				// Fallback: every loaded adapter except the my, my0 and multi keys, in HashSet
				// order.
				if(banners.size() == 0){
					// A copy of the keys, so these removals leave the adapters in sdks.
					Set<String> keySet = new HashSet<String>(sdks.keySet());
					keySet.remove("my");
					keySet.remove("my0");
					keySet.remove("multi");
					banners.addAll(keySet);
					if(keySet.size() == 0){
						// This placeholder has no adapter unless one is registered under that key,
						// so showBanner's null check shows nothing.
						banners.add("none");
					}
				}
				bannerIterator = banners.iterator();
			}
		}else{
			bannerIterator = banners.iterator();
		}
	}

	/**
	 * Same rules as fillingBanner, except that both spot cursors restart together and isSpotNone
	 * marks a fallback list.
	 */
	void fillingSpot(){
		if(!(spots != null && spots.size() > 0 && spotIterator!=null && !spotIterator.hasNext())){
			if(spotIterator == null || !spotIterator.hasNext()){
				String tags = Configure.getSpots(mAct);
				spots = new ArrayList<String>();
				String[] split = tags.split(",");
				for(String s:split){
					String tagStr = getTagStr(s);
					if(sdks.containsKey(tagStr)){
						spots.add(tagStr);
					}
				}
				if(spots.size() == 0){
					Set<String> keySet = new HashSet<String>(sdks.keySet());
					keySet.remove("my");
					keySet.remove("my0");
					keySet.remove("multi");
					spots.addAll(keySet);
					if(spots.size() == 0){
						spots.add("none");
					}
					this.isSpotNone = true;
				}
				spotIterator = spots.iterator();
				spotIterator_load = spots.iterator();
			}
		}else{
			spotIterator = spots.iterator();
			spotIterator_load = spots.iterator();
		}
	}

	/**
	 * Returns the tag unchanged once init has set mAct. Otherwise it returns an empty string,
	 * which the filling methods then drop unless "" is a key in sdks.
	 */
	public String getTagStr(String s){
		if(this.mAct == null){
			return "";
		}else{
			return s;
		}
	}

	/**
	 * Same rules as fillingBanner, applied to the splash tags.
	 */
	void fillingSplash(){
		if(!(splashs != null && splashs.size() > 0 && splashIterator!=null && !splashIterator.hasNext())){
			if(splashIterator == null || !splashIterator.hasNext()){
				String tags = Configure.getSplashs(mAct);
				splashs = new ArrayList<String>();
				String[] split = tags.split(",");
				for(String s:split){
					String tagStr = getTagStr(s);
					if(sdks.containsKey(tagStr)){
						splashs.add(tagStr);
					}
				}
				if(splashs.size() == 0){
					Set<String> keySet = new HashSet<String>(sdks.keySet());
					keySet.remove("my");
					keySet.remove("my0");
					keySet.remove("multi");
					splashs.addAll(keySet);
					if(keySet.size() == 0){
						splashs.add("none");
					}
				}
				splashIterator = splashs.iterator();
			}
		}else{
			splashIterator = splashs.iterator();
		}
	}

	void log(String msg) {
		Log.d("SdkManager", msg);
	}

	void errorOrClickNextBanner(boolean isError) {
		// 失败或点击重新刷下一个广告
		if (banners != null && banners.size() > 1) {
			showBanner();
		}
	}

	/**
	 * Key of the adapter last asked to show a banner; closeBanner sends its close to this adapter.
	 */
	private String currentBanner = "";
	/**
	 * 0 for bottom placement, set by showBanner; 1 for top, set by showTopBanner.
	 */
	private int bannergravity = 0;
	
	public void showBanner() {
		log("show banner:" + Configure.isOpenOffer(mAct));
		// An existing banner stays in place; a new one is requested only when the container is
		// empty.
		if(bannerContainer.getChildCount() > 0 ) return;
		if(!Configure.isOpenOffer(mAct)) return;
		fillingBanner();
		currentBanner = bannerIterator.next();
		log("banner:" + banners + "  show:" + currentBanner);

		ISdk sdk = sdks.get(currentBanner);
		bannerContainer.removeAllViews();
		((FrameLayout.LayoutParams) bannerContainer.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		bannergravity = 0;

		// This persisted counter grows on every call that gets this far, even when no adapter
		// matches the tag.
		int showcount_banner = SpUtils.getInt(Configure.act, "showcount_banner");
		SpUtils.put(Configure.act, "showcount_banner", showcount_banner+1);
		if (sdk != null) sdk.showBanner(bannerContainer);
	}

	public int getBannerGravity(){
		return this.bannergravity;
	}

	/**
	 * Unlike showBanner, this replaces any banner already shown and does not bump
	 * showcount_banner.
	 */
	public void showTopBanner(){
		log("show banner:" + Configure.isOpenOffer(mAct));
		if(!Configure.isOpenOffer(mAct)) return;
		fillingBanner();
		currentBanner = bannerIterator.next();

		log("banner:" + banners + "  show:" + currentBanner);
		ISdk sdk = sdks.get(currentBanner);
		bannerContainer.removeAllViews();
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
		lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		bannergravity = 1;//topbanner

		if (sdk != null) sdk.showBanner(bannerContainer);
	}
	
	public void closeBanner(){
		// Views are cleared before the offer check, so the container empties even when offers are
		// off. Adapter exceptions on close are swallowed.
		bannerContainer.removeAllViews();
		if(!Configure.isOpenOffer(mAct)) return;
		ISdk sdk = sdks.get(currentBanner);
		if (sdk != null) {
			try {
				sdk.closeBanner(bannerContainer);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Only changes visibility; the banner view stays in the container. The null check covers calls
	 * before init.
	 */
	public void HideBanner(){
		if(bannerContainer != null){
			bannerContainer.setVisibility(View.GONE);
		}
	}

	public void VisibleBanner(){
		if(bannerContainer != null){
			bannerContainer.setVisibility(View.VISIBLE);
		}
	}

	public boolean showSplash(ViewGroup container) {
		// The stored value must be a Long for this cast. A default of 0 makes elapsed huge, so the
		// first splash is not blocked.
		long splashtime = (Long) SpUtils.getKey(mAct, "splashtime",0l);
		long elapsed = System.currentTimeMillis() - splashtime;
		// Example: a stored 10,000 ms and a current 14,000 ms give 4,000 ms, so false is returned.
		// After the gates, true is returned even if the tag has no adapter.
		if(elapsed < 6*1000){
			return false;
		}
		if(!Configure.isOpenIndex(mAct)) return false;
		fillingSplash();
		String s = splashIterator.next();
		log("splash:" + splashs + "  show:" + s);

		ISdk sdk = sdks.get(s);
		if (sdk != null) {
			sdk.showSplash(container);
		}
		return true;
	}

	/**
	 * Shows the next spot tag in spotContainer, then preloads a tag through spotIterator_load. Any
	 * exception, such as a cursor running out, is logged and swallowed.
	 */
	public void showSpot() {
		isshowspot = true;
		try {
			if(!Configure.isOpenIconAd(mAct)) return;
			// A missing, empty or fallback list is dropped when the config now has spot tags, so
			// fillingSpot rebuilds the list from them.
			if(spots == null || (spots != null && spots.size() < 1) || isSpotNone){
				String spotStr = Configure.getSpots(mAct);
				if(!"".equals(spotStr)){
					spots = null;
					spotIterator = null;
					isSpotNone = false;
				}
			}
			fillingSpot();
			String s = spotIterator.next();
			ISdk sdk = sdks.get(s);
			if (sdk != null) {
				log("spot:" + spots + "  show:" + s+"  has:"+spotIterator.hasNext());
				sdk.showSpot(spotContainer);
				// Example with spots [a, b] after loadSpot has loaded a: this call shows a and
				// loads b. The next call shows b and finds spotIterator done, so both cursors
				// restart and a is loaded again.
				if(spotIterator.hasNext()){
					String type = spotIterator_load.next();
					ISdk sdk2 = sdks.get(type);
					log("spot load:" + spots + "  type:" + type);
					if (sdk2 != null) sdk2.loadSpot();
				}else{
					// spots is non-empty and spotIterator is exhausted here, so fillingSpot takes
					// its restart branch and the load cursor returns to the first tag.
					fillingSpot();
					String type = spotIterator_load.next();
					ISdk sdk2 = sdks.get(type);
					log("spot load:" + spots + "  type:" + type);
					if (sdk2 != null) sdk2.loadSpot();
				}
			}
		} catch (Exception e) {
			log("spot error:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * A blank source shows at once and is not counted. Otherwise the source's persisted count i
	 * decides. At or past ad_spot_start, a time gate applies when ad_interval exceeds 10, and a
	 * count gate applies otherwise. Returns whether showSpot() was called.
	 */
	public boolean showSpot(String spotsource) {
		boolean spotCalled = false;
		if("".equals(spotsource.trim())){
			spotCalled = true;
			showSpot();
		}else{
			AdCountCtr adCount = Configure.getAdCount(mAct);
			RateItem rateItem = adCount.getRItem(spotsource);
			int rate = rateItem.ad_spot_rate;
			int showstart = rateItem.ad_spot_start;//0可以不中断显示广告
			int interval = adCount.ad_interval;


			int i = SpUtils.getInt(mAct, spotsource);
			if(i >= showstart){
				if(interval > 10){
					// Seconds since startTime, which loadSpot sets and each timed show resets.
					// Example: with interval 30, a show happens only after more than 30 seconds.
					long elapsedSeconds = (System.nanoTime() - startTime)/1000000000l;
					if(elapsedSeconds > interval){
						spotCalled = true;
						showSpot();
						startTime = System.nanoTime();
					}
				}else{
					// Example: rate 3 with start 2 shows at i = 2, 5, 8. Rate 1 shows at every
					// nonzero i that passes the start. With start 0, the last branch makes every
					// call show.
					if(i!=0 && rate == 1){
						spotCalled = true;
						showSpot();
					}else if (i!=0 && (i % rate) == (rate-1)){
						spotCalled = true;
						showSpot();
					}else if(showstart == 0){
						spotCalled = true;
						showSpot();
					}
				}
			}
			// When the count equals the configured adcount value, an event numbered 60000 plus the
			// count is sent; for example, count 5 sends "60005".
			if(i == Configure.getAscribeto("adcount")){
				AdReqUtils.getInstance().setCommonEvent((60000+i)+"");
			}

			// spotCalled means showSpot() was called, not that an ad appeared. The view event is
			// sent only once, on the first such call.
			if(spotCalled){
				boolean isOneSpot = SpUtils.getBoolean(mAct, "isOneSpot");
				if(!isOneSpot){
					AdReqUtils.getInstance().setCommonEvent(EventTypeEnum.SPOST_VIEW_AD.getType());
					SpUtils.put(mAct, "isOneSpot", true);
				}
				int showcount_spot = SpUtils.getInt(Configure.act, "showcount_spot");
				SpUtils.put(Configure.act, "showcount_spot", showcount_spot+1);
			}

			log("spots source:" + spotsource + "   intervalCount:" + rate+ "   intervalTime:"+interval+ "  showstart:"+showstart+"   count:" + i);
			// The counter is stored under the source name itself, so each source keeps its own. It
			// advances whether or not a spot was shown.
			SpUtils.put(mAct, spotsource, i+1);

		}

		return spotCalled;
	}

	/**
	 * nanoTime mark for the spot time gate; it stays 0 until loadSpot runs.
	 */
	long startTime = 0l;
	/**
	 * Runs once. It starts the spot timer, builds the spot list and asks the first tag's adapter
	 * to preload, which leaves spotIterator_load one step ahead of spotIterator.
	 */
	public void loadSpot() {
		if(mAct == null || isLoad) return;
		startTime = System.nanoTime();
		isLoad = true;
		fillingSpot();
		if(spotIterator_load == null) return;
		if(!spotIterator_load.hasNext()) return;
		String s = spotIterator_load.next();
		log("load spot:" + spots + "  show:" + s);
		ISdk sdk = sdks.get(s);
		log("spot load:" + spots + "  type:" + s);
		if (sdk != null) {
			sdk.loadSpot();
		}

	}

	public void showCusNative(String unitId){
		CusNativeLoader.getInstance().setCustomShow(mAct,unitId);
	}

	public void closeCusNative() {
		CusNativeLoader.getInstance().destroy();
	}

	/**
	 * Passes teardown to every registered adapter; the map itself is kept.
	 */
	public void onDestory() {
        Iterator<Map.Entry<String, ISdk>> iterator = sdks.entrySet().iterator();
		while (iterator.hasNext()) {
			ISdk sdk = iterator.next().getValue();
			sdk.onDestory();
		}
	}

	void addAdapter(String tag) {
	}
}
