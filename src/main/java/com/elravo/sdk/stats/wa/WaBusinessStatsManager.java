/*
 * Configures and runs the business stats channel. setupUploader reads each upload setting from the
 * SDK config under wa_bus_ keys, falling back to the fixed defaults shown, then stores the built
 * config and loads sampling rules. A flush first runs the inherited flush, then calls flush on
 * every task registered through addTask, in registration order.
 */
package com.elravo.sdk.stats.wa;

import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.stats.common.StatsConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟广告业务打点数据管理类
 */
public class WaBusinessStatsManager extends WaStatsManager {

    private static final String busDataDir = "noah_ads/wa_bus_data";

    /**
     * Extra flush targets, such as a WaPerformanceStatsManager, chained behind this manager's own
     * flush; a task added twice is flushed twice, and nothing ever removes one.
     */
    private List<StatsFlushable> statsTasks = new ArrayList<>();

    public WaBusinessStatsManager(AdContext adContext, StatsConfig statsConfig) {
        super(adContext, statsConfig);
    }

    public void addTask(StatsFlushable flushable) {
        statsTasks.add(flushable);
    }

    protected String getStorageDir() {
        return busDataDir;
    }

    @Override
    public void setupUploader() {
        // Each setter takes the configured value or the default beside it; the upload switch
        // defaults to an empty string and reads the log_upload_switch key shared by all the
        // channels.
        StatsConfig.UploadBuilder builder = new StatsConfig.UploadBuilder();
        builder.setStorageDir(getStorageDir())
                .setUploadUrl(mAdContext.getSdkConfig().getString("wa_bus_upload_url","https://log.example/sdk_log" ))
                .setDelFileCount(mAdContext.getSdkConfig().getInt("wa_bus_del_file_count",20))
                .setUploadMaxLength(mAdContext.getSdkConfig().getInt("wa_bus_upload_max_length",2048))
                .setFileCount(mAdContext.getSdkConfig().getInt("wa_bus_file_count",100))
                .setSaveInterval(mAdContext.getSdkConfig().getInt("wa_bus_save_interval",60))
                .setDays(mAdContext.getSdkConfig().getInt("wa_bus_days",7))
                .setUploadInterval(mAdContext.getSdkConfig().getInt("wa_bus_upload_interval",60))
                .setSaveCount(mAdContext.getSdkConfig().getInt("wa_bus_save_count",50))
                .setUploadSwitch(mAdContext.getSdkConfig().getString("log_upload_switch",""))
                .setTaskTime(mAdContext.getSdkConfig().getInt("wa_bus_task_time",10));
        statsConfig.setConfig(builder.build());
        // Rule parsing is handed to ThreadUtils.post rather than done inline, so the rules apply
        // only once that task has run.
        loadRateRules(statsConfig.getRateRulesJson());
    }

    @Override
    protected void flushStatsTasks() {
        // This manager's own pending data is handled first; the registered tasks follow.
        super.flushStatsTasks();
        for (StatsFlushable flushable : statsTasks) {
            flushable.flush();
        }
    }

    @Override
    protected String getStatsName() {
        return "WaBusinessStatsManager";
    }
}
