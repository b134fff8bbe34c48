/*
 * Reports internal and external storage space as text, multiplying StatFs block counts by block
 * size to get bytes before formatSize renders them. The external methods check
 * externalMemoryAvailable first and return "ERROR" when that storage is not mounted.
 */
package com.lanbeza.active.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class PhoneSpaceSizeUtil {

    /**
     * 获得系统内部存储 可用大小
     */
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The long getters keep the product of block size and block count in 64 bits.
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * 获得系统内部存储  总共大小
     */

    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return formatSize(totalBlocks * blockSize);
    }

    /**
     * 获得sd卡 可用容量
     */
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            return "ERROR";
        }
    }

    /**
     * 获得sd卡 总容量
     */

    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "ERROR";
        }
    }

    /**
     * 对存储大小的进行格式化大小
     * @param size
     */
    public static String formatSize(long size) {
        String suffix = null;
        // Divides by 1024 at most twice, so values stay in KB or MB and never reach GB; under 1024
        // bytes the number gets no suffix. Example: 5,368,709,120 bytes gives 5,242,880 KB, then
        // 5120 MB, shown as "5,120MB".
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // 从个位数开始算起, 以小数点左移3位, 百的左边+',', 千的左边+',', 兆的左边+',', 十兆的左边+','
        int commaOffset = resultBuffer.length() - 3;
        // Commas go in from the right every three digits: "1234567" takes one at offset 4, then
        // one at offset 1, giving "1,234,567".
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) { // 尾巴加上"KB" or "MB"
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }

    public static boolean externalMemoryAvailable() {
        // Only the MEDIA_MOUNTED state counts; a read-only mount reports a different state and so
        // gives false.
        return android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
