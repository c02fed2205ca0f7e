/*
 * Static Android helpers for storage paths and free-space checks, media-scanner state, asset
 * bitmap decoding, root detection, installed-package queries and app launching, runtime permission
 * checks, resource lookup by name, file copying and screen-relative size scaling. The path
 * constants are built once, when the class loads, by calling getExternalStorageDirectory(), so
 * they reflect the storage state at that moment only. Two pieces of mutable static state are
 * shared across calls: the cached root state and the pair of SD-card flags.
 * detectSDCardAvailability() sets both SD-card flags, and isSDCardAvailable() reads them lazily.
 */
package com.callevex.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.util.MyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class Utils {

	/**
	 * Log tag used by the MyLog and Log calls in this class.
	 */
	private static String TAG = "FloatUtils";

    public static final String SHARE_NAME = "Album";

	/**
	 * Evaluated during static initialization; if external storage is not mounted at that time,
	 * this and the paths below point under the data directory instead.
	 */
	public static final String FILE_LOCAL_APK = getExternalStorageDirectory()+"/meinv/apk/";
	public static final String FILE_LOCAL_FAVORITE = getExternalStorageDirectory()+"/meinv/favorite";
	public static final String FILE_LOCAL_TOPICS = getExternalStorageDirectory()+"/meinv/topics";
	public static final String FILE_SETTING_OBJ = getExternalStorageDirectory()+"/meinv/config/setting.obj";
	public static final String FILE_CONFIG_OBJ = getExternalStorageDirectory()+"/config/config.obj";
	public static final String FILE_ADDATA_OBJ = getExternalStorageDirectory()+"/meinv/config/addata.obj";
	public static final String FILE_SETTING_WELCOMEIMAGE = getExternalStorageDirectory()+"/meinv/config/";

	public static final String KEY_NEED_POINTS = "need_points";
	public static final String KEY_CONTRACTPOINTS = "contractPoints";
	public static final String KEY_CALLBACK_SPEND = "callback_spend";
	// 缓存是否启动第一次
	public static final String KEY_START_FIRST = "start_first";
    //清理广告
    public static final String KEY_CLEARAD = "clear_ad";

	/**
	 * Not final, so other code can reassign this directory at runtime, unlike the neighbouring
	 * path constants.
	 */
	public static String FILE_DIR_IMAGE_DATA = getExternalStorageDirectory()+"/meinv_gril/";
	public static final String FILE_DIR_IMAGE_DATA_TEMP = getExternalStorageDirectory()+"/meinv_gril_temp/";
	public static final String FILE_IMAGE_PREFIX_THUMB = "thumbnail_";
	public static final String FILE_IMAGE_PREFIX_THUMB_LIVE = "thumbnail_live_";
	public static final String FILE_IMAGE_PREFIX_HD = "hd_";
	public static final String EXT_JPG = ".jpg";
	public static final String EXT_OBJ = ".obj";
	public static String SEARCHWORD = "girl";

	public static final String KEY_FLAGS = "flags";

	public static final String CALL_ACTION_BG = "action.cust.point.process_bg";
	public static final String CALL_ACTION_MAIN = "action.cust.point.process_main";
	public static final String CALL_ACTION_ANIM = "action.cust.point.process_anim";


	/**
	 * Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
	 * state. It returns false when the service is missing or the array is null or empty.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cManager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		
		if (cManager == null) {
			return false;
		}

		NetworkInfo[] ni = cManager.getAllNetworkInfo();

		if (ni != null && ni.length > 0) {
			for (int i = 0; i < ni.length; i++) {
				if (ni[i].getState() ==  NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean checkSDCardState() {
		String str = Environment.getExternalStorageState();
		// A read-only mount is treated as unusable. A writable mount must also have more than 20
		// MB free. Any other state, such as unmounted, falls through to the final branch and
		// returns true.
		if (str.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			return false;
		} else if (str.equals(Environment.MEDIA_MOUNTED)) {
			float mMemory = 0;
			try {
				File path = Environment.getExternalStorageDirectory();

				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long totalBlocks = stat.getBlockCount();
				long availableBlocks = stat.getAvailableBlocks();
				MyLog.d(TAG, "SD: " + (totalBlocks * blockSize));
				// Free bytes converted to MB; for example, 5120 available blocks of 4096 bytes
				// give 20.0 MB, which fails the check below.
				mMemory = (availableBlocks * blockSize) * 1.0f / (1024 * 1024);
				MyLog.d(TAG, "SD: " + mMemory + "MB");

				if (mMemory <= 20) {
					return false;
				}
			} catch (IllegalArgumentException e) {
				return false;
			}

			return true;
		} else {
			return true;
		}
	}
	
	/**
	 * Free bytes on the data partition. Both factors are long, so the product does not overflow
	 * for large partitions.
	 */
	public static long getAvailableInternalMemorySize() {  
        File path = Environment.getDataDirectory();  
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();  
        long availableBlocks = stat.getAvailableBlocks();  
        return availableBlocks * blockSize;  
   }  

	public static boolean validatePath(String path) {
		MyLog.d(TAG, "validatePath path:" + path);
		return true;
	}


	/**
	 * Wraps ContentResolver.query so that callers get null, rather than an exception, when there
	 * is no resolver or the provider does not support queries; callers must null-check the result.
	 */
	private static final Cursor query(ContentResolver cr, Uri uri,
                                      String[] projection, String selection, String[] selectionArgs,
                                      String sortOrder) {
		if (cr == null) {
			return null;
		}
		try {

			return cr.query(uri, projection, selection, selectionArgs,
					sortOrder);
		} catch (UnsupportedOperationException ex) {
			return null;
		}
	}

	/**
	 * Reports true only when the media-scanner URI returns exactly one row whose volume column is
	 * "external". No cursor, zero rows or several rows all give false.
	 */
	public static final boolean isMediaScannerScanning(ContentResolver cr) {
		boolean result = false;
		Cursor cursor = query(cr, MediaStore.getMediaScannerUri(),
				new String[] { MediaStore.MEDIA_SCANNER_VOLUME }, null, null,
				null);
		if (cursor != null) {
			if (cursor.getCount() == 1) {
				cursor.moveToFirst();
				result = "external".equals(cursor.getString(0));
			}
			cursor.close();
		}
		Log.i(TAG, "==isMediaScannerScanning=result====" + result);
		return result;
	}

	/**
	 * Decodes an asset in two passes: first to learn its size, then again with a sample size
	 * derived from the requested width and height. On an IOException it returns null.
	 */
	public static Bitmap getBitmap(Context context, String src, int dw, int dh) {
		Bitmap btImg = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the dimensions into options and returns no bitmap; the asset
		// is opened again because the first stream has been read.
		options.inJustDecodeBounds = true;

		try (InputStream in = context.getAssets().open(src)) {
			btImg = BitmapFactory.decodeStream(in, new Rect(), options);
		}  catch (IOException e) {
			e.printStackTrace();
		}

		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;

		float targetHeight = dh; // 设置高度
		float targetWidth = dw; // 设置宽度

		// Scale is the larger of (source/target - 1) over both axes. Example: a 1000x800 image for
		// a 200x200 target gives max(3, 4) = 4, so inSampleSize is 4.
		float scale = h / targetHeight - 1;
		float scaleWidth = w / targetWidth - 1;
		if (scaleWidth > scale)
			scale = scaleWidth;

		// An image no larger than the target gives zero or a negative scale; 1.1 truncates to
		// inSampleSize 1, meaning full resolution.
		if (scale <= 0)
			scale = 1.1f; // 放大图片用
		options.inSampleSize = (int) scale;

		try (InputStream in = context.getAssets().open(src)) {
			// The Rect argument of decodeStream is an out-parameter that receives the image
			// padding; it does not crop or size the result.
			btImg = BitmapFactory.decodeStream(in, new Rect(0, 0, dw, dh), options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return btImg;
	}
	public static String getString(Context context,int id,String key){
		return context.getString(id,key);
	}

    // ROOT 检测状态码
    private static final int kSystemRootStateUnknow = -1;
    private static final int kSystemRootStateDisable = 0;
    private static final int kSystemRootStateEnable = 1;
    /**
     * Cache for isRootSystem: stays at unknown until the first call, then holds enable or disable
     * for the rest of the process.
     */
    private static int systemRootState = kSystemRootStateUnknow;

    /**
     * 判断系统是否已获取ROOT权限（查找 su 文件），结果会被缓存
     */
    public static boolean isRootSystem() {
        if (systemRootState == kSystemRootStateEnable) {
            return true;
        } else if (systemRootState == kSystemRootStateDisable) {
            return false;
        }
        File f = null;
        // Root counts as present if an "su" file exists in any one of these directories; the first
        // match stops the search.
        final String kSuSearchPaths[] = { "/system/bin/", "/system/xbin/",
                "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                f = new File(kSuSearchPaths[i] + "su");
                if (f != null && f.exists()) {
                    systemRootState = kSystemRootStateEnable;
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached when no su file was found or a File check threw; the negative result is cached
        // just like a positive one.
        systemRootState = kSystemRootStateDisable;
        return false;
    }

	/**
	 * Set by detectSDCardAvailability and read by isSDCardAvailable, so the real write test runs
	 * only once unless detection is called again directly.
	 */
	private static boolean sdcardAvailabilityDetected = false;
	private static boolean sdcardAvailable = false;

	/**
	 * 线程同步修改用静态变量标识当前存储状态 Synchronized
	 * 
	 * 
	 * @return boolean 是否可以存储
	 */
	public static synchronized boolean detectSDCardAvailability() {
		try {
			// A timestamp-based name makes a clash with an existing file unlikely; createNewFile
			// returns false if the name already exists, which would be read as unavailable.
			long ts = new Date().getTime();
			String testPath = Utils.getExternalStorageDirectory() + "/" + ts
					+ ".test";
			File testFile = new File(testPath);
			sdcardAvailable = testFile.createNewFile();
			// The probe file is deleted straight away, so the test leaves nothing behind on
			// success.
			testFile.delete();
		} catch (Exception ex) {
			sdcardAvailable = false;
			ex.printStackTrace();
		} finally {
			sdcardAvailabilityDetected = true;
		}
		return sdcardAvailable;
	}

	public static boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * Same base as getExternalStorageDirectory() but evaluated on every call, so it follows mount
	 * changes, unlike FILE_LOCAL_APK.
	 */
	public static String getApkStoragePath() {
		String path = Environment.getExternalStorageDirectory().toString();
		if (!externalMemoryAvailable()) {
			path = Environment.getDataDirectory().toString();
		}
		String downloadapkdir = path + "/meinv/apk/";
		MyLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>download apkdir:" + downloadapkdir);
		return downloadapkdir;
	}

	public static String getIDStoragePath() {
		String path = Environment.getExternalStorageDirectory().toString();
		String idPath = path + "/id.dat";
		MyLog.d(TAG, ">>>>>>>>>>>>>>>>>>>>>ID dir:" + idPath);
		return idPath;
	}
	public static String getExternalStorageDirectory(){
		String path = Environment.getExternalStorageDirectory().toString();
		if (!externalMemoryAvailable()) {
			path = Environment.getDataDirectory().toString();
		}
		return path;
	}

    public static File getExternalStorageFileDirectory(){
        return Environment.getExternalStorageDirectory();
    }

	/**
	 * Runs the write test on the first call only; later calls return the cached result.
	 */
	public static boolean isSDCardAvailable() {

			if (!sdcardAvailabilityDetected) {
				sdcardAvailable = detectSDCardAvailability();
				sdcardAvailabilityDetected = true;
			}
			return sdcardAvailable;

	}
	
	/**
	 * For example, name "42" becomes "thumbnail_42.jpg"; getImageHDName gives "hd_42.jpg".
	 */
	public static String getImageThumbName(String name){
		return FILE_IMAGE_PREFIX_THUMB+name+EXT_JPG;
	}
	public static String getImageHDName(String name){
		return FILE_IMAGE_PREFIX_HD+name+EXT_JPG;
	}
	
	/**
	 * Installed means PackageManager can return info for the package; NameNotFoundException is the
	 * only failure treated as not installed.
	 */
	public static boolean appIsInstalled(Context context,String packageName){
        boolean installed =false;
        try
        {
            context.getPackageManager().getPackageInfo(packageName,0);
            installed =true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
        	return false;
        }
        return installed;
	}

	/**
	 * Reads the package name from an APK file that is not installed; returns an empty string if
	 * the archive cannot be parsed.
	 */
	public static String getApkPackageName(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		MyLog.d("", "==========getApkPackageName path:" + apkPath);
		PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		if (info != null) {
			return info.applicationInfo.packageName;
		} else
			return "";
	}

	public static String getAppName(Context context, String path) {
		try {
			PackageManager pm = context.getPackageManager();
			MyLog.d("", "==========getAppName path:" + path);
			PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				// Archive-loaded ApplicationInfo has no source path set; setting publicSourceDir
				// lets PackageManager load the label (and icon) from the APK itself.
				appInfo.publicSourceDir = path;
				
				String name = pm.getApplicationLabel(appInfo).toString();
				try {
					MyLog.d("", "==========getAppName loadDescription:" + appInfo.loadDescription(context.getPackageManager()));
				} catch (Exception e) {
				}
				return name;
			} else
				return "";
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Returns {label, icon Drawable} on success, or an empty array on any failure, so callers must
	 * check the length before indexing.
	 */
	public static Object[] getAppNameIcon(Context context, String path) {
		try {
			PackageManager pm = context.getPackageManager();
			MyLog.d("", "==========getAppName path:" + path);
			PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				appInfo.publicSourceDir = path;
				Object[] result = new Object[2];
				result[0] = pm.getApplicationLabel(appInfo).toString();
			    result[1] = pm.getApplicationIcon(appInfo);
				try {
					MyLog.d("", "==========getAppName loadDescription:" + appInfo.loadDescription(context.getPackageManager()));
				} catch (Exception e) {
				}
				return result;
			} else
				return new Object[]{};
		} catch (Exception e) {
			return new Object[]{};
		}
	}
	/**
	 * Unlike appIsInstalled, any exception, not only NameNotFoundException, is treated as not
	 * installed.
	 */
	public static boolean existsInstall(Context context, String packagename) {
		PackageInfo info = null;
		try {
			PackageManager pm = context.getPackageManager();
			info = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

		} catch (Exception e) {
			info = null;
		}
		return (info != null);
	}
	/**
	 * Launches the first launcher activity of an installed package in a new task. If the package
	 * is missing, it returns quietly.
	 */
	public static void RunApp(Context context, String packagename) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		if (pi == null) {
			return;
		}

		try {
			Intent resIntent = new Intent(Intent.ACTION_MAIN, null);
			resIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resIntent.setPackage(pi.packageName);

			PackageManager pManager = context.getPackageManager();
			List<ResolveInfo> apps = pManager.queryIntentActivities(resIntent, 0);

			// If no activity matches, next() on an empty list throws NoSuchElementException; the
			// outer catch swallows it, so nothing is launched and the caller is not told.
			ResolveInfo rinfo = apps.iterator().next();

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (rinfo != null) {
				String packageName = rinfo.activityInfo.packageName;
				String className =rinfo.activityInfo.name;
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				ComponentName cn = new ComponentName(packageName,className);
				intent.setComponent(cn);
				context.startActivity(intent);
			} else {
				// Fallback query without the launcher category, so any activity answering
				// ACTION_MAIN in the package can be started.
				resIntent = new Intent(Intent.ACTION_MAIN, null);
				resIntent.setPackage(pi.packageName);
				apps = pManager.queryIntentActivities(resIntent, 0);
				rinfo = apps.iterator().next();
				if (rinfo != null) {
					String packageName = rinfo.activityInfo.packageName;
					String className = rinfo.activityInfo.name;
					ComponentName cn = new ComponentName(packageName,className);
					intent.setComponent(cn);
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {

		}
	}
	
	public static boolean isExistWeChat(Context context){
		return  isInstalled(context, "com.tencent.mm");
	}
	
	/**
	 * getInstallerPackageName throws IllegalArgumentException for a package that is not installed,
	 * so reaching the return means the package exists.
	 */
	public static boolean isInstalled(Context context, String pkgName) {
		try {
			context.getPackageManager().getInstallerPackageName(pkgName);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	
	public static String getPkgNameByUrl(Context context,String urlStr){
		try {
			String apkName = urlStr.substring(urlStr.lastIndexOf("/")+1, urlStr.indexOf(".apk")+4);
			// The name is resolved inside the APK storage directory, so the result is non-empty
			// only if that file has already been downloaded there.
			return getApkPackageName(context, new File(getApkStoragePath(), apkName).getAbsolutePath());
		} catch (Exception e) {
			return "";
		}
	}
	
	public static boolean isInstalledUrl(Context context,String urlStr) {
		try {
			// The result depends on getInstallerPackageName throwing for the package name found by
			// the URL lookup, including the empty name returned when the URL cannot be resolved.
			context.getPackageManager().getInstallerPackageName(getPkgNameByUrl(context, urlStr));
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Tests whether a class can be loaded by name from the current class loader; the failure is
	 * logged with its exception.
	 */
	public static boolean cClass(String className){
		try {
			Class.forName(className);
			return true;
		} catch (Exception e) {
			MyLog.d("FloatUtils", "cClass:" + className + "   msg:" + e.getMessage(), e);
			return false;
		}
	}
	
	public static boolean cMyClass(Context context,String className){
		try {
			Class.forName(className);
			return true;
		} catch (Exception e) {
			MyLog.d("FloatUtils", "cClass:" + className + "   msg:" + e.getMessage(), e);
			return false;
		}
	}

	
	/**
	 * Checks the app's own manifest activities by exact name match, so className must be the fully
	 * qualified name as PackageManager reports it.
	 */
	public static boolean cManifestAct(Context context,String className){
		try {
			PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			for (int i = 0; i < packageinfo.activities.length; i++) {
				if(className.equals(packageinfo.activities[i].name)){
					return true;
				}
			}
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Looks up a resource of the given type in the app's own package; getIdentifier returns 0 when
	 * no resource has that name, and the typed helpers below inherit that.
	 */
	public static int getId(Context context,String defType ,String name) {
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	public static int getDrawableId(Context context,String name) {
		return getId(context,"drawable",name);
	}

	public static int getDimenId(Context context,String name) {
		return getId(context, "dimen",name);
	}

	public static int getStyleId(Context context,String name) {
		return getId(context,"style",name);
	}

	public static int getfindId(Context context,String name) {
		return getId(context,"id",name);
	}
	
	public static int getStringId(Context context,String name) {
		return getId(context,"string",name);
	}

	public static int getLayoutId(Context context,String name) {
		return getId(context,"layout",name);
	}
	public static boolean isCanPhoneState(Activity act){
		return isCanPermission(act,Manifest.permission.READ_PHONE_STATE);
	}

	public static boolean isCanWriteSDStorage(Activity act){
		return isCanPermission(act,Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	/**
	 * Effective SDK level for permission decisions: the lower of the app's targetSdkVersion and
	 * the device SDK. For example, a target of 22 on a device at 26 gives 22.
	 */
	public static int getPhoneVcode(Context activity)//专门 处理 targetSdkVersion < android 6.0 要运行在 > android 6.0上
	{
        int sdkVersion=activity.getApplicationInfo().targetSdkVersion;
        if(sdkVersion>android.os.Build.VERSION.SDK_INT)
        	sdkVersion=android.os.Build.VERSION.SDK_INT;

        return sdkVersion;
	}
	public static boolean isCanPermission(Context act,String per)
	{
		// Below API 23, in effective terms, permissions are granted at install time, so the method
		// returns true without asking the system.
		if(getPhoneVcode(act)>=Build.VERSION_CODES.M)
		{
			int permission = act.checkSelfPermission(per);
			return (permission == PackageManager.PERMISSION_GRANTED);
		}
		return true;
	}
	/**
	 * Activity.requestPermissions exists only from API 23; the result arrives later in the
	 * activity's onRequestPermissionsResult with the given code.
	 */
	public static void requestPermission(Activity act,String[] pers,int code)
	{
		act.requestPermissions(pers, code);
	}


	public static String getProcessName(int pid) {
		BufferedReader cmdlineReader = null;
		try {
			// /proc/<pid>/cmdline holds the command line with NUL separators and no newline, so
			// readLine returns it all; trim() then strips trailing NULs, since they are below the
			// space character.
			cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = cmdlineReader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (cmdlineReader != null) {
					cmdlineReader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// Reached only when reading failed; callers get null for an unknown or unreadable pid.
		return null;
	}
	/**
	 * 将输入流写入目标文件，结束后关闭两个流
	 */
	public static boolean copyFile(InputStream is, String destpath){

		FileOutputStream fos = null;
		try {
			File desFile = new File(destpath);
			// A path with no parent directory makes getParentFile() return null; the resulting
			// exception is caught and reported as false.
			desFile.getParentFile().mkdirs();
			desFile.createNewFile();

			// FileOutputStream truncates an existing file, so an earlier copy at destpath is
			// replaced, not appended to.
			fos = new FileOutputStream(destpath);
			byte[] b = new byte[1024*48];
			int len;
			while((len = is.read(b)) != -1){
				fos.write(b,0,len);
			}

			fos.flush();

			// The finally block still runs after this return, closing both streams on success and
			// on failure alike.
			return true;
		}catch(Exception e){
			return false;
		}finally {
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpAdapt(Activity activity,float dpValue,float designWidth) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		float density = dm.density;
		float hdp=screenHeight/density;
		float wdp=screenWidth/density;

		// Scales by the screen's short side in dp against the design width, then converts to
		// pixels. Example: 1080x1920 at density 3 is 360x640 dp, so dpValue 100 with designWidth
		// 720 gives 100*360/720*3 = 150 px; the +0.5 rounds to nearest.
		return (int) (dpValue * (wdp>hdp?hdp:wdp) / designWidth * density + 0.5f);
	}
	/**
	 * 根据屏幕短边(dp)按设计宽度缩放数值，不乘以密度
	 */
	public static int spAdapt(Activity activity,float dpValue,float designWidth) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		float density = dm.density;
		float hdp=screenHeight/density;
		float wdp=screenWidth/density;

		// Same short-side scaling as dpAdapt but without the density factor. On a 360x640 dp
		// screen, dpValue 100 with designWidth 720 gives 100*360/720 + 0.5, which truncates to 50.
		return (int) (dpValue *(wdp>hdp?hdp:wdp) / designWidth  + 0.5f);
	}
}
