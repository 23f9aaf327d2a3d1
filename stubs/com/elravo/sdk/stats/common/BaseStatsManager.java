// Stand-in for the ad mediation SDK's stats manager base: saves serialized records as files in the app's files dir and flushes them through the uploader.
package com.elravo.sdk.stats.common;

import com.elravo.sdk.business.engine.AdContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public abstract class BaseStatsManager {
    protected static final String TAG = "Noah-Stat";

    protected final AdContext mAdContext;
    protected final StatsConfig statsConfig;
    protected StatsUploader statsUploader;

    public BaseStatsManager(AdContext adContext, StatsConfig statsConfig) {
        this.mAdContext = adContext;
        this.statsConfig = statsConfig;
    }

    public abstract void setupUploader();

    protected abstract StatsUploader getOrCreateUploader();

    protected abstract void flushPendingStats();

    protected abstract boolean isOverThreshold();

    protected abstract String getStatsName();

    protected void checkFlush() {
        if (isOverThreshold()) {
            flushPendingStats();
        }
    }

    protected void flushStatsTasks() {
        flushPendingStats();
    }

    protected boolean saveStats(String data) {
        File dir = storageDir();
        if (data.isEmpty() || !(dir.isDirectory() || dir.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, System.nanoTime() + ".log"))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    protected void doFlush() {
        getOrCreateUploader().upload(storageDir());
    }

    private File storageDir() {
        return new File(mAdContext.getAppContext().getFilesDir(), statsConfig.getStorageDir());
    }
}
