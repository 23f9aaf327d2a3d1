// Stand-in for the ad mediation SDK's stats uploader base: sends the chosen saved files, deletes them once accepted.
package com.elravo.sdk.stats.common;

import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.common.net.request.NetRequest;
import com.elravo.sdk.common.net.request.NetResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StatsUploader {
    protected final AdContext mAdContext;
    protected final StatsConfig statsConfig;

    public StatsUploader(AdContext adContext, StatsConfig statsConfig) {
        this.mAdContext = adContext;
        this.statsConfig = statsConfig;
    }

    protected abstract NetRequest buildRequest(List<String> filesToUpload, AdContext context);

    protected abstract boolean isUploadSuccessful(NetResponse response);

    protected abstract List<File> selectFilesToUpload(List<File> favorUploadFiles);

    protected abstract String getUploaderName();

    void upload(File dir) {
        File[] saved = dir.listFiles();
        List<String> files = new ArrayList<>();
        for (File file : selectFilesToUpload(saved == null ? new ArrayList<>() : Arrays.asList(saved))) {
            files.add(file.getPath());
        }
        NetRequest request = buildRequest(files, mAdContext);
        if (request != null && isUploadSuccessful(request.execute())) {
            for (String file : files) {
                new File(file).delete();
            }
        }
    }
}
