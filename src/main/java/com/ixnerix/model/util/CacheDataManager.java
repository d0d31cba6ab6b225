/*
 * Both public methods cover the internal and external cache folders. getExternalCacheDir may
 * return null when external storage is unavailable; folderSize and deleteContents treat null as
 * nothing to measure or delete.
 */
package com.ixnerix.model.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external). */
public class CacheDataManager {
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                // Recurses into subfolders; listFiles returns null for an unreadable folder, which
                // then counts as 0.
                size += folderSize(c);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File c : files) {
            if (c.isDirectory()) {
                deleteContents(c);
            }
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // two cache folders themselves are kept.
            c.delete();
        }
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double s = size;
        // Starts at -1 so the first division lands on KB.
        int i = -1;
        // For 1,572,864 bytes: 1536.0 after the first division (KB), then 1.5 (MB), giving
        // "1.50MB". i stops at TB, so larger sizes show as many TB.
        while (s >= 1024 && i < units.length - 1) {
            s /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", s, units[i]);
    }
}
