/*
 * Writes, reads and locates byte files in app-specific storage, with each file placed at
 * root/folders/fileName. The combined write, cache and read calls try external storage first and
 * fall back to internal storage when the external attempt returns null. That happens when no
 * external directory is available, the data exceeds MAX_FILE_SIZE, or I/O fails. Instances come
 * from with(context) and keep only that context, while the static helpers writeOnStorage and
 * readFromStorage do the work.
 */
package com.android.base.helper;

import android.content.Context;
import android.os.Environment;

import com.android.base.application.BaseApp;
import com.android.base.utils.Arr;
import com.android.base.utils.Str;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 结构: 传入一个根目录, 再传入对应的二级目录, 保存名 即可
 * <p>
 * 最大值为10M
 */
public class Storage {

    /**
     * 128 * 0x100000 = 134,217,728 bytes (128 MiB), and the l suffix makes the product a long.
     */
    public static final long MAX_INTERNAL_SPACE = 128l * 0x100000;
    /**
     * 1024 * 0x100000 = 1,073,741,824 bytes (1 GiB), which still fits in an int.
     */
    public static final int MAX_EXTERNAL_SPACE = 1024 * 0x100000;
    /**
     * 10 * 0x100000 = 10,485,760 bytes, and both writeOnStorage and readFromStorage reject
     * anything larger.
     */
    public static final int MAX_FILE_SIZE = 10 * 0x100000; //10M
    public static final int BUFFER_SIZE = 512 * 0x400;//512KB

    private Context context;

    private Storage() {

    }

    public static Storage with(Context context) {
        Storage storage = new Storage();
        storage.context = context;
        return storage;
    }

    /**
     * 获取内置存储路径: /data/user/0/packageName/files
     *
     * @return
     */
    public File getInternalDir() {
        return context.getFilesDir();
    }

    /**
     * 获取内置缓存路径: /data/user/0/packageName/cache
     *
     * @return
     */
    public File getInternalCacheDir() {
        return context.getCacheDir();
    }

    /**
     * 获取外置存储路径: /storage/emulated/0/Android/data/packageName/files
     *
     * @return
     */
    public File getExternalDir() {
        return getExternalDir(null);
    }

    /**
     * 获取外置存储路径, 并建立type代表的文件夹, 无权或根目录获取失败时使用默认root路径目录 sdcard/Android/data/BaseApp包名/files
     *
     * @param type
     * @return
     */
    public File getExternalDir(String type) {
        File dir = context.getExternalFilesDir(type);
        // A path is built by hand under the storage root with BaseApp's package name only when the
        // platform returns null and the state is MEDIA_MOUNTED. Otherwise null is returned, and
        // write and read then fall back to internal storage.
        if (dir == null && Str.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + BaseApp.instance().getPackageName() + "/files");
        }
        return dir;
    }

    /**
     * 获取外置缓存路径: /storage/emulated/0/Android/data/包名/cache, 或变更后的 sdcard/Android/data/BaseApp包名/cache
     *
     * @return
     */
    public File getExternalCacheDir() {
        File dir = context.getExternalCacheDir();
        if (dir == null && Str.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + BaseApp.instance().getPackageName() + "/cache");
        }
        return dir;
    }

    /**
     * Returns the absolute path that was written, or null when both the external and the internal
     * attempt fail.
     */
    public String write(byte[] bytes, String fileName, String... folders) {
        String result = writeOnExternal(bytes, fileName, folders);
        if (result == null)
            result = writeOnInternal(bytes, fileName, folders);
        return result;
    }

    public String writeOnInternal(byte[] bytes, String fileName, String... folders) {
        return writeOnStorage(bytes, getInternalDir(), fileName, folders);
    }

    public String writeOnExternal(byte[] bytes, String fileName, String... folders) {
        return writeOnStorage(bytes, getExternalDir(), fileName, folders);
    }

    public String cache(byte[] bytes, String fileName, String... folders) {
        String result = cacheOnExternal(bytes, fileName, folders);
        if (result == null)
            result = cacheOnInternal(bytes, fileName, folders);
        return result;
    }

    public String cacheOnInternal(byte[] bytes, String fileName, String... folders) {
        return writeOnStorage(bytes, getInternalCacheDir(), fileName, folders);
    }

    public String cacheOnExternal(byte[] bytes, String fileName, String... folders) {
        return writeOnStorage(bytes, getExternalCacheDir(), fileName, folders);
    }

    public byte[] read(String fileName, String... folders) {
        byte[] result = readFromExternal(fileName, folders);
        if (result == null)
            result = readFromInternal(fileName, folders);
        return result;
    }

    public byte[] readFromInternal(String fileName, String... folders) {
        return readFromStorage(getInternalDir(), fileName, folders);
    }

    public byte[] readFromExternal(String fileName, String... folders) {
        return readFromStorage(getExternalDir(), fileName, folders);
    }

    private static String writeOnStorage(byte[] bytes, File root, String name, String... folders) {
        // A null root occurs when no external directory is available, and returning null here is
        // what triggers the internal fallback in write, cache and read.
        if (bytes == null || root == null || name == null || bytes.length > MAX_FILE_SIZE) {
            return null;
        }

        // The folders go through Arr.join with File.separator, and the result is resolved under
        // root.
        String folder = Arr.join(File.separator, folders);


        File dir = new File(root, folder);
        if (!dir.exists())
            dir.mkdirs();

        File retFile = new File(dir, name);
        // Any existing file at the target is deleted first, so the new content replaces it.
        if (retFile.exists())
            retFile.delete();

        FileOutputStream out = null;
        try {
            retFile.createNewFile();
            out = new FileOutputStream(retFile);
            out.write(bytes);
            out.flush();
            return retFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // The directory delete succeeds only when the directory has become empty, so folders
            // holding other files are kept.
            if (retFile.delete()) {
                dir.delete();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static byte[] readFromStorage(File root, String fileName, String... folders) {
        if (root == null || fileName == null) {
            return null;
        }

        // Built as a path string, unlike writeOnStorage, which uses new File(root, folder), but it
        // names the same location, so files written there are found here.
        String folder = root.getAbsolutePath() + File.separator + Arr.join(File.separator, folders);

        File file = new File(folder, fileName);
        // The size check also keeps the int cast below in range, since at most 10,485,760 bytes
        // are allocated.
        if (!file.exists() || file.length() > MAX_FILE_SIZE)
            return null;

        byte[] bytes = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            bytes = new byte[(int) file.length()];
            in.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // A failure gives null, so read falls back to internal storage.
            bytes = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }
}
