/*
 * After an install is started, polls the foreground package every 2 seconds on the main thread to
 * see whether a known vendor app market has come to the front instead of the installer.
 * Construction starts polling at once. Polling stops when the target package or the host app is in
 * front. While the package installer is in front it keeps waiting. A market in front triggers
 * toMarket and stops polling. Anything else stops polling only after the time limit. The
 * foreground package comes from UsageStatsManager on API 21 and above, otherwise from
 * RunningService.
 */
package com.meltezo.adsdkgroup.helper;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.inter.RunningService;
import com.meltezo.adsdkgroup.service.RunningServiceFactory;
import com.android.base.utils.Arr;
import com.android.base.utils.Str;
import com.meltezo.adsdkgroup.utils.Json;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class CheckInstallToMarket {

    /**
     * Compared against the tick index as checkTime/2 because ticks are 2 seconds apart. With 80,
     * polling ends at tick index 40, about 82 seconds after start.
     */
    private int checkTime = 80;        //检查超时时间（秒），最大300

    private Disposable disposable;
    private String      installPackageName;
    private OnInstallToMarketCall call;
    private RunningService runningService;

    /**
     * Raw list of market package names parsed from JSON. It starts null, so the constructor always
     * fills it.
     */
    private List marketsPkg;

    /**
     * Polling begins inside the constructor. A setCheckTime call chained afterwards still takes
     * effect, because each tick rereads checkTime.
     */
    public CheckInstallToMarket(String installPackageName, OnInstallToMarketCall call) {
        this.installPackageName = installPackageName;
        this.call               = call;
        runningService = RunningServiceFactory.createRunningService();
        if (Arr.empty(marketsPkg)) addDefaultMarkets();
        checking();
    }

    /**
     * Non-positive values are ignored, and values above 300 are clamped, so 500 becomes 300.
     */
    public CheckInstallToMarket setCheckTime(int checkTimeSeconds) {
        if (checkTimeSeconds <= 0) return this;
        checkTime = checkTimeSeconds;
        if (checkTime > 300) {
            checkTime = 300;
        }
        return this;
    }

    //检查是否开始安装
    public void checking() {
        // Cancels any running poll first, so calling checking again never leaves two pollers
        // running.
        release();
        disposable = Observable.interval(2, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    String pkg = getTopPackage();
                    Log.d("##== 监测是否被应用市场拦截 " + pkg);
                    if (Str.equals(installPackageName, pkg)){
                        release();
                        return ;
                    }
                    if (Str.equals(AdSDK.instance().getUserProperty().getVestPackge(), pkg)) {
                        Log.d("##== 栈顶为宿主应用 " + pkg);
                        release();
                        return ;
                    }

                    // Any package name ending in "packageinstaller" counts as the installer; it
                    // neither stops polling nor advances anything but the tick count.
                    if (pkg.endsWith("packageinstaller")) {
                        // 安装器在栈顶时继续等待
                    } else if (marketsPkg.contains(pkg)) {
                        if (call != null) call.toMarket();
                        // This disposes the subscription directly; the field keeps the disposed
                        // handle until release runs.
                        disposable.dispose();
                    } else {
                        // An unrelated foreground app does not stop polling by itself; only
                        // reaching the time limit does.
                        if (aLong >= checkTime/2) release();
                    }
                }
            });
    }


    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


    public String getTopPackage() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            String topPackageName = getTopActivityPackageName();
            return topPackageName;
        } else {
            // On older API levels a new RunningService is created on each call, and any exception
            // leaves the result as "".
            RunningService runningService = RunningServiceFactory.createRunningService();
            String         activity       = "";

            try {
                activity = runningService.getTopRunningPackage();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return activity;
        }
    }

    public String getTopActivityPackageName() {
        String topActivityPackageName = "";

        UsageStatsManager usageStatsManager = (UsageStatsManager)AdSDK.instance().getApplication().getSystemService(Context.USAGE_STATS_SERVICE); //获取当前用户的使用情况借口

        if (usageStatsManager == null) return topActivityPackageName;

        long endTime   = System.currentTimeMillis();
        // Looks back 5 minutes and picks the package with the latest last-used time. On equal
        // timestamps, the entry later in the list wins, because it overwrites the earlier one in
        // the map.
        long beginTime = endTime - 1000 * 60 * 5;  // 获取5分钟内的使用情况

        // Interval 0 is UsageStatsManager.INTERVAL_DAILY. Without usage-access permission the
        // system returns no stats, so the result stays "".
        List<UsageStats> usageStatses = usageStatsManager.queryUsageStats(0, beginTime,endTime);

        if (usageStatses != null) {
            SortedMap<Long, UsageStats> usageStatsMap = new TreeMap<Long, UsageStats>();
            for (UsageStats usageStats : usageStatses) {
                usageStatsMap.put(usageStats.getLastTimeUsed(), usageStats);
            }

            if (usageStatsMap.size() != 0) {
                topActivityPackageName = usageStatsMap.get(usageStatsMap.lastKey()).getPackageName();
                Log.d("##== Top activity package name = " + topActivityPackageName);
            }
        }


        return topActivityPackageName;
    }

     private void addDefaultMarkets() {
        String json = "[\"com.xiaomi.market\",\"com.huawei.appmarket\",\"com.meizu.mstore\",\"com.oppo.market\","
            + "\"com.bbk.appstore\",\"com.sec.android.app.samsungapps\","
            + "\"com.lenovo.leos.appstore\",\"zte.com.market\",\"com.yingyonghui.market\","
            + "\"com.yulong.android.coolmart\",\"com.gionee.aora.market\"]";
        // Parsed into an ArrayList of strings, against which marketsPkg.contains checks the
        // foreground package.
        marketsPkg = Json.toModel(json, ArrayList.class);
    }

    public void setInstallPackageName(String installPackageName) {
        this.installPackageName = installPackageName;
    }

    /**
     * Called on the main thread at most once per polling run, when a listed market is found in
     * front.
     */
    public interface OnInstallToMarketCall {
        void toMarket();
    }

}
