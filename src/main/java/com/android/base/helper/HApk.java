/*
 * Starts the system package installer for an APK file on disk.
 */
package com.android.base.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dalmeza.cloud.sys.utils.AppFileProvider;

import java.io.File;

public class HApk {

    /**
     * From Android 7 the file goes out through the app's AppFileProvider.
     */
    public static void installApk(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Below API 24 a plain file Uri is used. From 24 a file Uri leaving the app throws, so the
        // authority given here, the provider's class name, has to match the provider's declared
        // authority.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, AppFileProvider.class.getName(), file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
