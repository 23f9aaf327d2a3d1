/*
 * Static Android helpers used by the SDK. They resolve content URIs to file paths, read asset
 * bitmaps, and check whether packages or activities are installed and launchable. They also start
 * apps and the app-details settings screen, and read language, time, storage, memory, device name
 * and notification state. Many methods take their Context from AdSDK.instance().getApplication(),
 * so that application must be available before they are called. No state is kept between calls;
 * the fixed-component install checks delegate to isInstalled(ComponentName), and openApp(String)
 * delegates to openApp(ComponentName).
 */
package com.meltezo.adsdkgroup.helper;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.app.NotificationManagerCompat;
import androidx.loader.content.CursorLoader;

import com.meltezo.adsdkgroup.AdSDK;
import com.android.base.utils.Str;
import com.dalmeza.cloud.sys.proxy.PrivacyProxyCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HSystem {

    public static final String FOREWARD_SLASH = "/";
    public static final String ANDROID_RESOURCE = "android.resource://";

    public static Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

    /**
     * A thread that never prepared a Looper has a null myLooper(), so it is reported as not the
     * main thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /***
     *
     * Api < 19 不兼容 DocumentsContract
     * */
    public static String getPathFromUri(Uri mUri) {
        // Tries a DATA-column query on the URI itself, then a document-ID lookup in the external
        // images table, and finally falls back to the raw URI path; each helper returns null on
        // any failure so the next step runs.
        String path = getPath1(mUri);
        if (null != path) {
            return path;
        }
        path = getPath2(mUri);
        if (null != path) {
            return path;
        }
        return mUri.getPath();
    }

    /**
     * Queries the DATA column of the URI synchronously through CursorLoader; a null cursor, a
     * missing column or an empty result all throw inside the try and end in null.
     */
    private static String getPath1(Uri mUri) {
        Context context = AdSDK.instance().getApplication();
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            CursorLoader loader = new CursorLoader(context, mUri, proj, null, null, null);
            Cursor cursor = loader.loadInBackground();
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Treats the URI as a documents-provider URI whose document ID has the form type:number, for
     * example image:42, and looks up row _ID 42 in the external images table to read its DATA
     * column.
     */
    private static String getPath2(Uri mUri) {
        Context context = AdSDK.instance().getApplication();
        try {
            String wholeID = DocumentsContract.getDocumentId(mUri);
            // An ID without a colon throws ArrayIndexOutOfBoundsException here, which the catch
            // turns into null.
            String id = wholeID.split(":")[1];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
                            sel, new String[]{id}, null);
            String filePath = null;
            int columnIndex = cursor.getColumnIndex(column[0]);
            // No matching row leaves filePath null.
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the named file from the application's assets and decodes it; a missing asset or
     * undecodable data yields null.
     */
    public static Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = AdSDK.instance().getApplication().getResources().getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return image;
    }


    /**
     * 指定Activity所在包名、Activity名是否安装
     *
     * @param cn 当前的ComponentName
     * @return 是否已安装
     */
    public static boolean isInstalled(ComponentName cn) {
        Intent intent = new Intent();
        intent.setComponent(cn);
        PackageManager pm = AdSDK.instance().getApplication().getPackageManager();
        // The intent names an explicit component, so a non-empty result means that exact activity
        // is present on the device.
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
        return infoList.size() > 0;
    }

    /**
     * Activity所在包名、Activity名是否安装
     *
     * @param packageName       包名
     * @param ActivitySplashStr 启动Activity ComponentName
     * @return 是否已安装
     */
    public static boolean isInstalled(String packageName, String ActivitySplashStr) {
        // Same check as the ComponentName overload, with the component built from the package and
        // class strings.
        Intent intent = new Intent();
        intent.setClassName(packageName, ActivitySplashStr);
        PackageManager pm = AdSDK.instance().getApplication().getPackageManager();
        List<ResolveInfo> infoList = pm.queryIntentActivities(intent, 0);
        return infoList.size() > 0;
    }

    public static boolean isInstalled(String packageName) {
        // Walks the list from PrivacyProxyCall.Proxy.getInstalledPackages and compares names
        // exactly; a null packageName never matches, so it yields false.
        List<PackageInfo> installedPackages = PrivacyProxyCall.Proxy.getInstalledPackages(AdSDK.instance().getApplication().getPackageManager(), 0);
        for (Iterator<PackageInfo> iterator = installedPackages.iterator(); iterator.hasNext(); ) {
            String packageNameItem = iterator.next().packageName;
            if (packageNameItem.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /***
     * 通过Intent 打开App
     * ComponentName 不存在没有反应。因此需要先判断是否存在
     * */
    public static void openApp(ComponentName componentName) {
        Intent appIntent = new Intent();
        appIntent.setAction(Intent.ACTION_MAIN);
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.setComponent(componentName);
        AdSDK.instance().getApplication().startActivity(appIntent);
    }

    public static boolean openApp(String packageName) {
        // Only the component of the platform launch intent is reused, and openApp(ComponentName)
        // rebuilds a MAIN/LAUNCHER intent around it. It returns false when the package has no
        // launcher entry, which includes packages that are not installed.
        Intent appIntent = AdSDK.instance().getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        if (null != appIntent) {
            openApp(appIntent.getComponent());
            return true;
        }
        return false;
    }

    public static boolean isInstalledPinduoduo() {
        // Checks one fixed package/activity pair through the string overload.
        return isInstalled("com.xunmeng.pinduoduo", "com.xunmeng.pinduoduo.ui.activity.MainFrameActivity");
    }

    public static boolean isInstalledWx() {
        // This and the next three methods each test one fixed package/activity component through
        // isInstalled(ComponentName).
        ComponentName componentNameWx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        return isInstalled(componentNameWx);
    }

    public static boolean isInstalledQQ() {
        ComponentName componentNameQQ = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        return isInstalled(componentNameQQ);
    }

    public static boolean isInstalledQQBrowser() {
        ComponentName componentNameQQBrowser = new ComponentName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
        return isInstalled(componentNameQQBrowser);
    }

    public static boolean isInstalledYYB() {
        ComponentName componentNameYYB = new ComponentName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.SplashActivity");
        return isInstalled(componentNameYYB);
    }

    /**
     * Class.forName loads and statically initializes the class ahead of first use; every
     * Throwable, including a missing class, is swallowed.
     */
    public static void preloadClass(String volatileClassName) {
        try {
            Class.forName(volatileClassName);
        } catch (Throwable e) {
            /* Ignore */
        }
    }

    public static void preloadClass() {
        // UsageStatsManager exists only from API 21, so it is loaded only there.
        if (Build.VERSION.SDK_INT >= 21) {
            preloadClass("android.app.usage.UsageStatsManager");
        }
        preloadClass("android.os.AsyncTask");
    }

    /**
     * 获取手机当前语言
     */
    public static String getLanguage() {
        Context context = AdSDK.instance().getApplication();
        Locale locale = null;
        // Reads the locale of the current resource configuration and returns its language code,
        // such as en.
        locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language;
    }

    /**
     * 当前时间，单位 ：秒
     */
    public static long currentTimeSecond() {
        // Integer division truncates, so 12,999 ms gives 12.
        long timeSecond = System.currentTimeMillis() / 1000;
        return timeSecond;
    }

    /**
     * 获取存储卡大小
     *
     * @return 当前可用存储大小、存储总容量
     */
    private static Long[] getStorage() {
        // Measures the external storage volume; index 0 is block size times available blocks and
        // index 1 is block size times total blocks, both in bytes.
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.toString());
        long blockSize, totalBlocks, availableBlocks, aviailableSize, availableSize;
        // The long-returning StatFs getters exist from API 18; older releases use the int getters,
        // whose results are widened to long before the multiplications.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = sf.getBlockSizeLong();
            totalBlocks = sf.getBlockCountLong();
            availableBlocks = sf.getAvailableBlocksLong();
            aviailableSize = blockSize * availableBlocks;
            availableSize = blockSize * totalBlocks;
        } else {
            blockSize = sf.getBlockSize();
            totalBlocks = sf.getBlockCount();// block 总数
            availableBlocks = sf.getAvailableBlocks();//获取可用的block总数
            aviailableSize = blockSize * availableBlocks;
            availableSize = blockSize * totalBlocks;
        }
        return new Long[]{aviailableSize, availableSize};
    }

    /**
     * 是否存储卡容量偏低
     *
     * @return true:存在卡容量不足问题 false:存储卡容量正常
     */
    static boolean isLowStorage(int percentage) {
        Long[] memo = getStorage();
        // The threshold is the given percentage of total capacity, capped at 200,000,000 bytes.
        // With 64,000,000,000 bytes total and percentage 10, the limit is min(6,400,000,000,
        // 200,000,000) = 200,000,000, so storage is low only when fewer bytes than that are free.
        long limitSize = memo[1] * percentage / 100;
        limitSize = Math.min(limitSize, 200 * 1000 * 1000);
        return memo[0] < limitSize;
    }

    /**
     * 获取内存大小
     *
     * @return 当前可用内存、内存总容量
     */
    public static Long[] getMemory() {
        // Returns available and total RAM in bytes, in that order, from
        // ActivityManager.MemoryInfo.
        ActivityManager am = (ActivityManager) AdSDK.instance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // 可用内存 byte
        long aviailableSize = mi.availMem;
        // 内存总容量
        long availableSize = mi.totalMem;
        return new Long[]{aviailableSize, availableSize};
    }

    /**
     * 是否可用内存偏低
     * * @return true:存在可用内存不足问题 false:存可用内存正常
     */
    public static boolean isLowMemory(int percentage) {
        Long[] memo = getMemory();
        // Compares the free share as a truncated whole percent. For example, 1,500,000,000 free of
        // 6,000,000,000 gives 25, which counts as low for percentage 30 but not for 25.
        return memo[0] * 100 / memo[1] < percentage;
    }

    /**
     * 是不是模拟器
     * 模拟器检测已关闭，始终返回 false
     */
    public static boolean isEmulator() {
        return false;
    }

    /**
     * 获取设备的型号+制造商
     */
    public static String getDeviceModelAndManufacturerName() {
        // Stays empty if reading the build fields throws.
        String modelAndManufacturerName = "";
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The prefix test is case-sensitive and the concatenation adds no separator:
            // manufacturer Acme with model Acme X1 gives Acme X1, while model X1 gives AcmeX1.
            if (model.startsWith(manufacturer)) {
                modelAndManufacturerName = model;
            } else {
                modelAndManufacturerName = manufacturer + model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelAndManufacturerName;
    }

    /**
     * 判断Intent对应的Activity是否存在
     *
     * @return 存在且可导出时为true
     */
    public static boolean isActivityExisting(Intent intent) {
        PackageManager packageManager = AdSDK.instance().getApplication().getPackageManager();
        // Only the first resolved activity is inspected, and it must be exported for a true
        // result; an empty match list gives false.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 1);
        if (resolveInfo.size() > 0) {
            ResolveInfo info = resolveInfo.get(0);
            return info.activityInfo.exported;
        }
        return false;
    }

    /**
     * 判断Intent是否有效
     *
     * @return 是否可用
     */
    public static boolean isAvailable(Intent intent) {

        // A null intent, a missing PackageManager or no matching activity all yield false.
        if (intent == null) {
            return false;
        }

        PackageManager packageManager = AdSDK.instance().getApplication().getPackageManager();

        List<ResolveInfo> packages = null;
        if (packageManager != null) {
            packages = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        }

        //编写安全判断 从Exported 和  permission 判断

        if (packages != null && !packages.isEmpty()) {
            // Only the first match decides. An exported activity counts as available unless it
            // declares the one vendor component-protection permission named below, and a
            // non-exported activity is never available.
            ResolveInfo resolveInfo = packages.get(0);
            boolean exported = resolveInfo.activityInfo.exported;
            String permission = resolveInfo.activityInfo.permission;
            if (exported && Str.notEmpty(permission)) {
                if ("oppo.permission.OPPO_COMPONENT_SAFE".equals(permission)) {
                    //无法跳转过去
                    return false;
                } else {
                    return true;
                }
            }
            return exported;
        }
        return false;

    }

    /**
     * 设备系统的通知开关是否开启
     */
    public static boolean isNotificationEnabled() {
        // AppOpsManager appeared in API 19, so older releases are assumed to have notifications
        // enabled.
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        }
        //适配7.0及以上可以使用这个
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AdSDK.instance().getApplication());
            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
            return isOpened;
        }
        // For API 19 to 23, reads the OP_POST_NOTIFICATION constant and calls checkOpNoThrow(op,
        // uid, package) by reflection; only MODE_ALLOWED counts as enabled.
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) AdSDK.instance().getApplication().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = AdSDK.instance().getApplication().getApplicationInfo();
        String pkg = AdSDK.instance().getApplication().getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure falls through to true, treating notifications as enabled.
        return true;
    }

    /**
     * 打开App详情页面
     */
    public static void openAppDetail() {
        try {
            // Opens the system app-details settings screen for this package; any failure, such as
            // no activity handling the action, is silently ignored.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = AdSDK.instance().getApplication().getPackageName();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
            AdSDK.instance().getApplication().startActivity(intent);
        } catch (Exception e) {
        }
    }

}
