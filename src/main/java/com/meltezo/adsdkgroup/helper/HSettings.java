/*
 * Helpers for system settings screens about usage-access permission and app auto-start, all using
 * the SDK's Application as context. hasUsageStatsOption and isSwitchOn are combined by
 * getDownloadStatus and isShowDownloadSetting. The start methods open a settings screen only after
 * checking that some activity resolves the intent. getAutoRunIntent walks a fixed list of vendor
 * intent URIs and returns the first one the device can open.
 */
package com.meltezo.adsdkgroup.helper;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.utils.OSUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 系统设置
 */

public class HSettings {
    /**
     * 检查是否存在有查看应用使用时间的设置项
     */
    public static boolean hasUsageStatsOption() {
        // Below API 19 the usage access settings page is treated as absent.
        if (Build.VERSION.SDK_INT < 19)
            return false;
        if (AdSDK.instance().getApplication() == null) {
            return false;
        }

        PackageManager manager = AdSDK.instance().getApplication().getPackageManager();

        // Looks for activities that answer the usage access settings action; any match means the
        // option exists.
        Intent addIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        List<ResolveInfo> list =
                manager.queryIntentActivities(addIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 跳到应用使用时长界面
     */
    public static void startUsageStats() {
        // Settings.ACTION_USAGE_ACCESS_SETTINGS exists from API 21, so older devices do nothing.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // NEW_TASK is needed because the activity is started from the Application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting only when an activity resolves the intent avoids ActivityNotFoundException on
        // devices without this page.
        if (intent.resolveActivity(AdSDK.instance().getApplication().getPackageManager()) != null) {
            AdSDK.instance().getApplication().startActivity(intent);
        }
    }

    /**
     * 是否查看应用使用权限打开
     */
    @SuppressWarnings("WrongConstant")
    public static boolean isSwitchOn() {
        try {
            if (Build.VERSION.SDK_INT < 19) {
                return false;
            }
            long ts = System.currentTimeMillis();
            UsageStatsManager usageStatsManager = (UsageStatsManager) AdSDK.instance().getApplication().
                    getSystemService(Context.USAGE_STATS_SERVICE);
            // Queries from time 0 to now; without usage access the list comes back empty, so a
            // non-empty list counts as granted.
            List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, ts);
            return null != queryUsageStats && !queryUsageStats.isEmpty();
        } catch (Exception e) {
            // Any exception, including a missing service, is reported as on, which makes
            // isShowDownloadSetting return false.
            return true;
        }
    }

    /**
     * 是否显示“修改下载设置”窗口提醒
     */
    public static boolean isShowDownloadSetting() {
        // True only when the page exists, access is off and the ROM is not the one excluded here.
        return hasUsageStatsOption() && !isSwitchOn() && OSUtils.getRomType() != OSUtils.ROM.Flyme;
    }

    /**
     * 跳到存储空间界面
     */
    public static void startStorageSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(AdSDK.instance().getApplication().getPackageManager()) != null) {
                AdSDK.instance().getApplication().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下载状态
     */
    public static int getDownloadStatus() {
        // Returns 2 when the settings page is missing, 1 when usage access is granted and 0 when
        // it is not.
        if (hasUsageStatsOption() == false) {
            return 2;
        }
        if (isSwitchOn()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 各厂商自启动/权限管理页面的Intent
     */
    private  static  String[] autoRunIntent = new String[]{
            "#Intent;component=com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity;S.packagename=com.meltezo.xinwenzhuan;S.title=淘新闻;end",
            "#Intent;action=miui.intent.action.APP_PERM_EDITOR;component=com.android.settings/com.miui.securitycenter.permission.AppPermissionsEditor;S.extra_package_uid=$uid@;end",//小米 震动提示;
            "#Intent;action=android.intent.action.MAIN;component=com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity;end",//小米自启动管理
            "#Intent;action=com.meizu.safe.security.SHOW_APPSEC;S.packageName=com.meltezo.xinwenzhuan;end",//魅族设置 震动提示;
            "#Intent;action=android.intent.action.MAIN;component=com.oppo.safe/.permission.startup.StartupAppListActivity;end",//oppo自启动管理
            "#Intent;action=android.intent.action.MAIN;component=com.color.safecenter/.permission.startup.StartupAppListActivity;end",
            "#Intent;action=android.intent.action.MAIN;component=com.coloros.safecenter/.permission.startup.StartupAppListActivity;end",
            "#Intent;action=android.intent.action.MAIN;component=com.coloros.safecenter/.startupapp.StartupAppListActivity;end",
            "#Intent;action=android.intent.action.MAIN;component=com.huawei.systemmanager/.optimize.bootstart.BootStartActivity;end",//华为自启动管理
            "#Intent;action=android.intent.action.MAIN;component=com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity;end",//华为自启动管理
            "#Intent;action=android.intent.action.MAIN;component=com.iqoo.secure/.MainGuideActivity;end",
    };

    /**
     * Tries each autoRunIntent entry in array order and returns the first intent that parses and
     * passes both HSystem checks, or null if none does; when several resolve, the earlier one
     * wins.
     */
    public static Intent getAutoRunIntent() {
        String brand = android.os.Build.BRAND;
        brand = brand.toLowerCase();
        List<String> intentList = new ArrayList<String>();
        intentList.addAll(Arrays.asList(autoRunIntent));
        // Application details settings page for a fixed package; it is appended last, and only for
        // one brand, so there it is the fallback.
        String uriStr = "package:" + "com.meltezo.xinwenzhuan" + "#Intent;action=android.settings.APPLICATION_DETAILS_SETTINGS;end";
        if (brand.equals("meizu")) {
            if (!intentList.contains(uriStr))
                intentList.add(uriStr);
        }
        for (String intentUri : intentList) {
            // "$uid" is a placeholder for this app's uid; if the package lookup fails it becomes
            // an empty string and the intent is still tried.
            if(intentUri.contains("$uid")) {
                String uid = "";
                try {
                    int uidInt = AdSDK.instance().getApplication().getPackageManager().
                            getPackageInfo(AdSDK.instance().getApplication().getPackageName(), 0).applicationInfo.uid;
                    uid = "" + uidInt;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                intentUri = intentUri.replace("$uid", uid);
            }
            try {
                // A malformed URI is logged and skipped, and the search goes on to the next entry.
                Intent intent = Intent.parseUri(intentUri,0);
                if(HSystem.isActivityExisting(intent) && HSystem.isAvailable(intent)) {
                    return intent;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reached when no entry resolves on this device, so callers must handle null.
        return null;
    }
}
