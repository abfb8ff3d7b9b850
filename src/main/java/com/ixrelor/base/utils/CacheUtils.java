/*
 * Reports how much space the app's cache directories use, as a readable string. getCacheSize adds
 * up the internal cache directory and, when external storage is mounted, the external one, using
 * the recursive getFolderSize, then passes the byte total to getFormatSize. getFormatSize divides
 * by 1024 step by step until the value fits a unit and rounds it with scale.
 */
package com.ixrelor.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小（内部缓存目录 + 外部缓存目录，Glide 的磁盘缓存也在其中）
 */
public class CacheUtils {

    /**
     * 格式化后的缓存大小，例如 "0.0Byte"、"12.35KB"、"3.2MB"
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may return null; getFolderSize counts that as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 目录下所有文件的字节数之和；null 或不存在为 0
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the directory cannot be listed, so that directory adds 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转 Byte/KB/MB/GB/TB，KB 以上保留两位小数（四舍五入，去掉末尾的 0）
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed, so 512 bytes shows as "512.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString avoids binary fractions in rounding. For example, 12648
        // bytes is 12.3515625KB and becomes "12.35"; 3355443 bytes is 3.1999998MB, which rounds to
        // 3.20 and is trimmed to "3.2"; toPlainString keeps 10.00 as "10" rather than "1E+1".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
