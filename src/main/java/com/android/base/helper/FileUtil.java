package com.android.base.helper;

import java.io.File;

public class FileUtil {

    public static boolean exists(File file) {
        return null != file && file.exists();
    }

    /**
     * Renames within the same folder; returns the file as it is when the rename fails.
     */
    public static File rename(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        return file.renameTo(target) ? target : file;
    }
}
