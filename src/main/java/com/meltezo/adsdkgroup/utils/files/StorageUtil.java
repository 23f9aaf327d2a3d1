/*
 * Queries the system's storage statistics for this app's own package, returning null before
 * Android O or when the lookup fails. It takes the app's user from its uid and uses the first
 * storage volume StorageManager reports, passing that volume's UUID, the package name and the user
 * to StorageStatsManager.
 */
package com.meltezo.adsdkgroup.utils.files;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class StorageUtil {

    public static StorageStats getAppStorageSize(Context context) {
        String pkg = context.getPackageName();
        // StorageStatsManager and getStorageVolumes need API 26, so older versions skip straight
        // to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            PackageManager packageManager = context.getPackageManager();
            try {
                StorageStats storageStats;
                ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
                UserHandle userHandle = UserHandle.getUserHandleForUid(info.uid);
                StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
                UUID uuid;
                // Only the first volume is used; a volume without a UUID string maps to
                // StorageManager.UUID_DEFAULT, and any other is parsed with UUID.fromString.
                if (storageVolumes.get(0).getUuid() == null) {
                    uuid = StorageManager.UUID_DEFAULT;
                } else {
                    uuid = UUID.fromString(storageVolumes.get(0).getUuid());
                }
                // The returned StorageStats reports the app, data and cache byte totals for this
                // package and user on that volume.
                storageStats = storageStatsManager.queryStatsForPackage(uuid, pkg, userHandle);
                return storageStats;
            } catch ( PackageManager.NameNotFoundException | IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
