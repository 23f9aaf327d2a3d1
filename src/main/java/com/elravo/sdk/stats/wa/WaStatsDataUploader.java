/*
 * Uploads one saved stats file per request to the configured log endpoint. selectFilesToUpload
 * keeps the first non-empty file, buildRequest wraps that file with a signed URL from
 * buildUploadUrl, and isUploadSuccessful accepts only a successful HTTP response whose body starts
 * with retcode=0. The signature combines the app id, a hashed device id, the current time in
 * milliseconds and a salt.
 */
package com.elravo.sdk.stats.wa;

import android.text.TextUtils;

import com.elravo.sdk.business.engine.AdContext;
import com.elravo.sdk.common.net.request.NetRequest;
import com.elravo.sdk.common.net.request.NetResponse;
import com.elravo.sdk.common.net.request.RequestFactory;
import com.elravo.sdk.stats.common.StatsConfig;
import com.elravo.sdk.stats.common.StatsUploader;
import com.elravo.sdk.util.CryptoUtils;
import com.elravo.sdk.util.DeviceUtils;
import com.elravo.sdk.util.StringHelper;
import com.elravo.sdk.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WaStatsDataUploader extends StatsUploader {
    /**
     * Placeholders are filled in the order app, uuid, vno, chk; vno receives the millisecond
     * timestamp.
     */
    private static final String uploadQueryFormat = "?zip=gzip&app=%s&uuid=%s&vno=%s&chk=%s";
    private static final String signSecret = "YOUR_WA_CHECK_SALT";
    private static final String appId = "YOUR_WA_APP_ID";

    public WaStatsDataUploader(AdContext adContext, StatsConfig statsConfig) {
        super(adContext, statsConfig);
    }

    @Override
    protected NetRequest buildRequest(List<String> filesToUpload, AdContext context) {
        // With no file, null is returned instead of a request.
        if (filesToUpload.isEmpty()) {
            return null;
        }
        String uploadUrl = buildUploadUrl();
        // Only the first file is sent; selectFilesToUpload never returns more than one.
        return RequestFactory.createRequest(filesToUpload.get(0), uploadUrl, context);
    }

    /**
     * 构建上传地址，未配置时使用默认地址
     */
    protected String buildUploadUrl() {
        String uploadUrl = statsConfig.getUploadUrl();
        // An empty configured URL falls back to the same default the managers' builders use.
        if (TextUtils.isEmpty(uploadUrl)) {
            uploadUrl = "https://log.example/sdk_log";
        }
        String utdid = mAdContext.getCommonInfo().getValue("utdid");
        // Prefers the utdid from common info and otherwise falls back to DeviceUtils.getUserId
        // before hashing it into the uuid.
        if (StringUtils.isEmpty(utdid)) {
            utdid = DeviceUtils.getUserId();
        }
        String uuid = CryptoUtils.hash(utdid);
        String ts = String.valueOf(System.currentTimeMillis());
        // The check value is the hash of app id, uuid, timestamp and salt with its first 24
        // characters dropped; since the timestamp changes between calls, each call yields a new
        // chk.
        String chk = CryptoUtils.hash(appId + uuid + ts + signSecret).substring(24);
        return String.format(uploadUrl + uploadQueryFormat, appId, uuid, ts, chk);
    }

    @Override
    protected boolean isUploadSuccessful(NetResponse response) {
        if (!response.isSuccessful()) {
            return false;
        }
        try {
            String responesStr = response.getBody().readString();
            // HTTP success alone is not enough: the body must be non-empty and begin with
            // retcode=0.
            if (!StringHelper.isEmpty(responesStr) && responesStr.startsWith("retcode=0")) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    @Override
    protected List<File> selectFilesToUpload(List<File> favorUploadFiles) {
        final List<File> filesToUpload = new ArrayList<>();
        if (favorUploadFiles.isEmpty()) {
            return filesToUpload;
        }
        // 有的文件长度可能是0，选择一个合适的文件上传
        for (File file : favorUploadFiles) {
            // Zero-length files are skipped; if every file is empty the list stays empty and
            // buildRequest then returns null.
            if (file.length() > 0) {
                filesToUpload.add(file);
                break;
            }
        }
        return filesToUpload;
    }

    @Override
    protected String getUploaderName() {
        return "WaStatsDataUploader";
    }
}
