/*
 * Reports the top-level entries of the app's external cache or files directory as a string of
 * ",name-KB" items plus a total in KB. Unmounted storage gives an empty string and 0, and any
 * exception gives "e" and 0.
 */
package com.meltezo.adsdkgroup.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import java.io.File;

public class FileSizeUtils {

    /**
     * Location /sdcard/Android/data/package name/cache/
     * /storage/emulated/0/Android/data/package name /cache
     */
    public static  Pair<String, Long> getCacheDirFileSize(Context context) {
        try {
            String rtStr = "";
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File cacheFile = context.getExternalCacheDir();
                // Only direct children are counted, not subfolders. A null directory or a null
                // listing throws inside the try and ends in the "e" result.
                File[] dfiles = cacheFile.listFiles();
                long allSize = 0;
                for (File file : dfiles) {
                    // Each entry's size is rounded down to whole KB for the text, while the total
                    // is summed in bytes and divided once. For example, 2048 and 3000 bytes give
                    // ",a-2,b-2" and 5048/1024 = 4.
                    rtStr = rtStr + "," + file.getName() + "-" + file.length() / 1024;
                    allSize += file.length();
                }
                return new Pair<>(rtStr, allSize / 1024);
            }
            return new Pair<>(rtStr, 0L);
        } catch (Exception e) {
            return new Pair<>("e", 0L);
        }
    }


    /**
     * Location /sdcard/Android/data/package name/files/
     * /storage/emulated/0/Android/data/package name/file
     */
    public static  Pair<String, Long> getFileDirFileSize(Context context) {
        try {
            String rtStr = "";
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File fileDirFile = context.getExternalFilesDir(null);
                File[] dfiles = fileDirFile.listFiles();
                long allSize = 0;
                for (File file : dfiles) {
                    rtStr = rtStr + "," + file.getName() + "-" + file.length() / 1024;
                    allSize += file.length();
                }
                return new Pair<>(rtStr, allSize / 1024);
            }
            return new Pair<>(rtStr, 0L);
        } catch (Exception e) {
            return new Pair<>("e", 0L);
        }
    }

}
