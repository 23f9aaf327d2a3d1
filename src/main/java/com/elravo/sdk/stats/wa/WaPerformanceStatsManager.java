/*
 * Configures the performance stats channel under wa_perf_ keys and a fixed storage directory, but
 * turns auto flush off, so records are not uploaded right after saving. Uploading happens through
 * flush, which calls doFlush, so another manager can drive it, for example WaBusinessStatsManager
 * after registering this one via addTask.
 */
package com.elravo.sdk.stats.wa;

import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.stats.common.StatsConfig;

/**
 * 性能打点数据管理类
 */
public class WaPerformanceStatsManager extends WaStatsManager implements StatsFlushable {


    public WaPerformanceStatsManager(AdContext adContext, StatsConfig statsConfig) {
        super(adContext, statsConfig);
    }

    /**
     * Implements the StatsFlushable contract by delegating to the inherited upload path.
     */
    @Override
    public void flush() {
        doFlush();
    }

    @Override
    public void setupUploader() {
        StatsConfig.UploadBuilder builder = new StatsConfig.UploadBuilder();
        // The storage directory is written inline here instead of coming from a getStorageDir
        // method as in the sibling managers.
        builder.setStorageDir("noah_ads/wa_perf_data")
                .setUploadUrl(mAdContext.getSdkConfig().getString("wa_perf_upload_url","https://log.example/sdk_log" ))
                .setDelFileCount(mAdContext.getSdkConfig().getInt("wa_perf_del_file_count",20))
                .setUploadMaxLength(mAdContext.getSdkConfig().getInt("wa_perf_upload_max_length",2048))
                .setFileCount(mAdContext.getSdkConfig().getInt("wa_perf_file_count",100))
                .setSaveInterval(mAdContext.getSdkConfig().getInt("wa_perf_save_interval",60))
                .setDays(mAdContext.getSdkConfig().getInt("wa_perf_days",7))
                .setUploadInterval(mAdContext.getSdkConfig().getInt("wa_perf_upload_interval",60))
                .setSaveCount(mAdContext.getSdkConfig().getInt("wa_perf_save_count",50))
                .setUploadSwitch(mAdContext.getSdkConfig().getString("log_upload_switch",""))
                .setTaskTime(mAdContext.getSdkConfig().getInt("wa_perf_task_time",10));
        statsConfig.setConfig(builder.build());
        loadRateRules(statsConfig.getRateRulesJson());
    }

    /**
     * With this false, a successful save only clears the pending queue; data stays on disk until
     * flush is called.
     */
    @Override
    protected boolean isAutoFlush() {
        return false;
    }

    @Override
    protected String getStatsName() {
        return "WaPerformanceStatsManager";
    }
}
