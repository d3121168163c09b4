/*
 * Measures and clears Glide's caches through one shared instance; the size is the sum of all file
 * lengths under Glide's default disk cache folder in the app's cache directory.
 */
package com.zalbenix.ezf.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheManager {

    private static final GlideCacheManager instance = new GlideCacheManager();

    public static GlideCacheManager getInstance() {
        return instance;
    }

    /**
     * The size of the disk cache, e.g. "0.0Byte", "12.34KB", "1.50MB".
     */
    public String getCacheSize(Context context) {
        double size = folderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        String[] units = {"KB", "MB", "GB"};
        // Under 1024 the double is printed as it is, so 512 bytes shows "512.0Byte".
        if (size < 1024) {
            return size + "Byte";
        }
        int unit = -1;
        // Divides by 1024 up to GB: 1 572 864 bytes becomes 1536 KB, then 1.5, shown as "1.50MB";
        // larger sizes stay in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * Clears the memory cache at once and the disk cache on a background thread.
     */
    public void clearAllCache(final Context context) {
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide requires disk clearing to run off the main thread and memory clearing on
                // it.
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private long folderSize(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file or a missing folder, and length() of a missing one
        // is 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }
}
