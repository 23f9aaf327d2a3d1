/*
 * File helpers for reading whole files, writing through a temporary file and a rename, quiet
 * closing and recursive deletion, plus a random hex string, the page size and a search over
 * key/value pairs. writeBytes uses ensureFile for the temp file and closeQuietly after writing;
 * readFileBytes sizes the buffer and fills it through readFully.
 */
package com.kwad.sdk.utils.file;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

final class FileUtils {

    /**
     * Draws 16 random bytes and writes each as two lowercase hex digits, giving 32 characters; the
     * & 0xF masks drop sign extension, so byte -1 gives "ff".
     */
    static String randomHex() {
        byte[] bytes = new byte[16];
        RandomHex.secureRandom.nextBytes(bytes);
        char[] out = new char[32];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i];
            out[i << 1] = RandomHex.hexDigits[value >> 4 & 0xF];
            out[(i << 1) + 1] = RandomHex.hexDigits[value & 0xF];
        }
        return new String(out);
    }

    static int pageSize() {
        try {
            // Reads the page size reflectively through sun.misc.Unsafe; any failure, such as the
            // class being absent, falls back to 4096.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Method method = unsafeClass.getDeclaredMethod("pageSize");
            method.setAccessible(true);
            return (int) method.invoke(field.get(null));
        } catch (Throwable ignored) {
        }
        return 4096;
    }

    static boolean ensureFile(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        // False when the path has no parent, the parent can't be made, or createNewFile fails,
        // such as when a directory has that name.
        return parent != null && (parent.isDirectory() || parent.mkdirs()) && file.createNewFile();
    }

    static byte[] readFileBytes(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        long length = file.length();
        // A length with any bit set above the low 32 throws IllegalArgumentException before a
        // buffer is allocated.
        if ((length >> 32) != 0) {
            throw new IllegalArgumentException("file too large, path:" + file.getPath());
        }
        byte[] bytes = new byte[(int) length];
        readFully(file, bytes, (int) length);
        return bytes;
    }

    static void readFully(File file, byte[] buffer, int length) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            int off = 0;
            // read may return fewer bytes than asked, so it loops; end of file stops early and
            // leaves the rest of the buffer untouched.
            while (off < length) {
                int len = length - off;
                int read = randomAccessFile.read(buffer, off, len);
                if (read < 0) {
                    break;
                }
                off += read;
            }
        } finally {
            closeQuietly(randomAccessFile);
        }
    }

    static boolean writeBytes(File file, byte[] bytes) {
        try {
            File temp = new File(file.getParent(), file.getName() + ".tmp");
            if (!ensureFile(temp)) {
                return false;
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(temp, "rw");
            try {
                randomAccessFile.setLength(bytes.length);
                randomAccessFile.write(bytes);
            } finally {
                closeQuietly(randomAccessFile);
            }
            // The old target is removed before the rename; if the rename then fails, the new bytes
            // remain only in the .tmp file.
            if (file.exists()) {
                if (!file.delete()) {
                    return false;
                }
            }
            return temp.renameTo(file);
        } catch (Exception ignored) {
        }
        return false;
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    static void deleteQuietly(File file) {
        try {
            if (file.exists()) {
                deleteRecursive(file);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Children go first since a directory deletes only when empty; listFiles is null for
     * unreadable paths, which are then skipped.
     */
    private static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteRecursive(f);
                }
            }
        }
        file.delete();
    }

    static final class RandomHex {
        static final SecureRandom secureRandom = new SecureRandom();
        static final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
    }

    /**
     * Treats the array as pairs with ascending keys at even indices and searches by pair number,
     * ignoring a trailing odd element. A hit returns its pair number; a miss returns the pair just
     * below the key, or -1. Example: {10,a,20,b,30,c}, key 25: mid 1 (20) sets low 2, mid 2 (30)
     * sets high 1, returning 1.
     */
    static int binarySearch(int[] array, int key) {
        int length = (array.length >> 1) - 1;
        int low = 0;
        int high = length;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = array[mid << 1];
            if (midVal < key) {
                low = mid + 1;
            } else if (midVal > key) {
                high = mid - 1;
            } else {
                return mid; // key found
            }
        }
        return high;
    }

}
