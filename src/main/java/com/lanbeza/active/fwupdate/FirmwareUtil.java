/*
 * Builds paths inside the app's private files directory for firmware updates, grouped under a
 * "Firmware" folder with one subfolder per UUID, and maps a firmware file name to a numeric
 * content type and a one-letter ini name. CreateFirmwareFolder is the only method that touches the
 * disk; the other path methods just build strings or File objects.
 */
package com.lanbeza.active.fwupdate;

import android.content.Context;

import java.io.File;

public class FirmwareUtil {
    //依照UUID處取得該次要升級作業所需的目錄名
    public static String getFirmwareFolderByUuidNoRoot(String UUID) {
        // Relative to the files directory and starting with a separator, for example
        // "/Firmware/abc" for UUID "abc".
        String dirName = File.separator + "Firmware" + File.separator + UUID;
        return dirName;
    }
    //依照UUID處取得該次要升級作業所需的目錄名
    public static String getFirmwareFolderByUuid(Context context, String UUID) {
        String dirName = context.getFilesDir().getAbsolutePath() + File.separator + "Firmware" + File.separator + UUID;
        return dirName;
    }

    //建立存放韌體資料的目錄
    public static String CreateFirmwareFolder(Context context) {
        // If the folder already exists, plain files directly inside it are deleted, but subfolders
        // such as the per-UUID folders are kept with their contents.
        String rootfolderStr = context.getFilesDir().getAbsolutePath() + File.separator + "Firmware";
        File file = new File(rootfolderStr);
        if (!file.exists()) {
            file.mkdirs();
        }
        else{
            File[] files = file.listFiles();
            for (File f : files) {
                if(!f.isDirectory()) {
                    f.delete();
                }
            }
        }
        return rootfolderStr;
    }

    /**
     * Neither creates the file nor checks that it exists; callers must check exists() themselves.
     */
    public static File getUpdateFileByFileName(Context context, String UUID, String fileName) {
        String filepath = context.getFilesDir().getAbsolutePath() + File.separator + "Firmware" + File.separator +
                UUID + File.separator + fileName;
        return new File(filepath);
    }

    public static int getContentTypeFromFileName(String fileName) {
        int contenttype;
        // A string switch throws NullPointerException for a null fileName.
        switch (fileName) {
            case "img.bin":
                contenttype = 3;
                break;
            case "iap.bin":
                contenttype = 4;
                break;
            case "devicelangs.bin":
                contenttype = 5;
                break;
            case "nordic.bin":
                contenttype = 6;
                break;
            case "langs.bin":
                contenttype = 7;
                break;
            case "timezone.bin":
                contenttype = 8;
                break;
            // Unknown names fall back to 5, the same value as devicelangs.bin.
            default:
                contenttype = 5;
        }
        return contenttype;
    }
    public static String getIniNameFromFileName(String fileName) {
        String iniName;
        switch (fileName) {
            case "img.bin":
                iniName = "M";
                break;
            case "iap.bin":
                iniName = "A";
                break;
            case "devicelangs.bin":
                iniName = "D";
                break;
            case "nordic.bin":
                iniName = "B";
                break;
            case "langs.bin":
                iniName = "L";
                break;
            case "timezone.bin":
                iniName = "T";
                break;
            // Unknown names fall back to "D", which matches devicelangs.bin, so both mappings
            // treat an unknown name alike.
            default:
                iniName = "D";
        }
        return iniName;
    }
}
