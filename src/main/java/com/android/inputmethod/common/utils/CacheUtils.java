/*
 * Measures and empties the app's internal and external cache folders. sizeOf walks each tree
 * adding up file lengths, and formatSize turns the byte total into text. clearDir deletes each
 * folder's contents through FileUtils.deleteRecursive.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's caches (internal and external cache folders, Glide's disk cache among them).
 */
public final class CacheUtils {
    private static final String[] UNITS = {"Kb", "Mb", "Gb"};

    private CacheUtils() {
    }

    /** Size of the caches as text, such as "0 Kb", "12.5 Kb" or "3.21 Mb". */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir is null when external storage is unavailable, and sizeOf counts that
        // as 0.
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(bytes);
    }

    /** Deletes everything in the cache folders, keeping the folders. */
    public static void clearCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    static String formatSize(long bytes) {
        // Dividing by 1024, a power of two, always gives an exact finite decimal, so divide
        // without a scale never throws.
        BigDecimal size = BigDecimal.valueOf(bytes).divide(BigDecimal.valueOf(1024));
        int unit = 0;
        // Steps up a unit while the size is 1024 or more, stopping at Gb, the last unit: 2^41
        // bytes gives 2048 Gb.
        while (size.compareTo(BigDecimal.valueOf(1024)) >= 0 && unit < UNITS.length - 1) {
            size = size.divide(BigDecimal.valueOf(1024));
            unit++;
        }
        // Rounds to two decimals, then drops trailing zeros. For example, 1536 bytes is 1.5 Kb.
        // 1023999 bytes rounds to 1000.00, which strips to 1E+3 and prints as 1000 Kb through
        // toPlainString.
        size = size.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // A tiny total such as 5 bytes rounds to zero, and plain ZERO makes it print as 0 whatever
        // scale the rounded value carries.
        if (size.signum() == 0) {
            size = BigDecimal.ZERO;
        }
        return size.toPlainString() + " " + UNITS[unit];
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles is null when the folder can't be read, and that folder counts as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteRecursive(child);
            }
        }
    }
}
