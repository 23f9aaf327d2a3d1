/*
 * Configures the negative-event stats channel with wa_negative_ keys and defaults, its own storage
 * directory and sampling rules. It keeps auto flush on, so every successful save in the inherited
 * flush path is followed at once by an upload through doFlush.
 */
package com.elravo.sdk.stats.wa;

import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.stats.common.StatsConfig;

/**
 * 负面打点数据管理类，每次保存成功后立即上传
 */
public class WaNegativeStatsManager extends WaStatsManager {

    private static final String negativeDataDir = "noah_ads/wa_negative_data";

    public WaNegativeStatsManager(AdContext adContext, StatsConfig statsConfig) {
        super(adContext, statsConfig);
    }

    protected String getStorageDir() {
        return negativeDataDir;
    }

    @Override
    public void setupUploader() {
        StatsConfig.UploadBuilder builder = new StatsConfig.UploadBuilder();
        // Same settings and defaults as the other channels, but every key except the shared upload
        // switch is prefixed wa_negative_, so this channel can be tuned on its own.
        builder.setStorageDir(getStorageDir())
                .setUploadUrl(mAdContext.getSdkConfig().getString("wa_negative_upload_url","https://log.example/sdk_log" ))
                .setDelFileCount(mAdContext.getSdkConfig().getInt("wa_negative_del_file_count",20))
                .setUploadMaxLength(mAdContext.getSdkConfig().getInt("wa_negative_upload_max_length",2048))
                .setFileCount(mAdContext.getSdkConfig().getInt("wa_negative_file_count",100))
                .setSaveInterval(mAdContext.getSdkConfig().getInt("wa_negative_save_interval",60))
                .setDays(mAdContext.getSdkConfig().getInt("wa_negative_days",7))
                .setUploadInterval(mAdContext.getSdkConfig().getInt("wa_negative_upload_interval",60))
                .setSaveCount(mAdContext.getSdkConfig().getInt("wa_negative_save_count",50))
                .setUploadSwitch(mAdContext.getSdkConfig().getString("log_upload_switch",""))
                .setTaskTime(mAdContext.getSdkConfig().getInt("wa_negative_task_time",10));
        statsConfig.setConfig(builder.build());
        // The rules are parsed on a posted task, so they take effect only after that task runs.
        loadRateRules(statsConfig.getRateRulesJson());
    }

    /**
     * Restates the inherited value explicitly; returning false here would leave saved negative
     * records waiting for some other upload trigger.
     */
    @Override
    protected boolean isAutoFlush() {
        return true;
    }

    @Override
    protected String getStatsName() {
        return "WaNegativeStatsManager";
    }
}
