// Stand-in for the ad mediation SDK's stats upload config.
package com.elravo.sdk.stats.common;

public class StatsConfig {
    private String storageDir = "noah_ads";
    private String uploadUrl;
    private int maxTrackCount;

    public String getStorageDir() { return storageDir; }
    public String getUploadUrl() { return uploadUrl; }
    public int getMaxTrackCount() { return maxTrackCount; }
    public String getRateRulesJson() { return null; }

    public void setConfig(StatsConfig config) {
        storageDir = config.storageDir;
        uploadUrl = config.uploadUrl;
        maxTrackCount = config.maxTrackCount;
    }

    public static class UploadBuilder {
        private final StatsConfig config = new StatsConfig();

        public UploadBuilder setStorageDir(String dir) { config.storageDir = dir; return this; }
        public UploadBuilder setUploadUrl(String url) { config.uploadUrl = url; return this; }
        public UploadBuilder setSaveCount(int count) { config.maxTrackCount = count; return this; }
        public UploadBuilder setDelFileCount(int count) { return this; }
        public UploadBuilder setUploadMaxLength(int length) { return this; }
        public UploadBuilder setFileCount(int count) { return this; }
        public UploadBuilder setSaveInterval(int seconds) { return this; }
        public UploadBuilder setDays(int days) { return this; }
        public UploadBuilder setUploadInterval(int seconds) { return this; }
        public UploadBuilder setUploadSwitch(String uploadSwitch) { return this; }
        public UploadBuilder setTaskTime(int seconds) { return this; }
        public StatsConfig build() { return config; }
    }
}
