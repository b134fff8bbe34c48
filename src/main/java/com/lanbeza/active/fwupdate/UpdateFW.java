/*
 * Checks a device's firmware component versions against release data on the server and downloads
 * the newer component images. setDeviceInfoString parses the device's UUID, version and model,
 * clears the per-run lists, prepares a folder for that UUID and starts a download of two index
 * files. When that batch ends, DownloadMultiCallBack reads the model's component versions from
 * AllProjectsImage.rel and the component file names from release.ini. Each component whose server
 * version is strictly greater than the device's adds a save path and a URL to two parallel lists,
 * and both lists go to GetFileURL as one batch. The listener receives a combined latest-version
 * string and a UPDATEFW state.
 */
package com.lanbeza.active.fwupdate;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * setDeviceInfoString resets the four lists but not the fields of deviceInfo or serverInfo, so
 * values from an earlier run stay until they are overwritten.
 */
public class UpdateFW {

    private static final String TAG = "FwUpdateDebug";
    public String DownloadURL_LANG = com.lanbeza.active.api.ServerAddress.of("https://updates.example/lang/");
    public String DownloadUrl_DEVICE = com.lanbeza.active.api.ServerAddress.of("https://updates.example/device/");
    public String Rider320_Lang = "";
    /**
     * Tags passed to DownloadMultiFile and compared in DownloadMultiCallBack, so the index-file
     * batch can be told apart from the firmware batch.
     */
    int DOWNLOAD_INI = 0;
    int DOWNLOAD_FIRMWARE = 1;
    /**
     * mFwParts and mDownloadUrl are parallel lists: entry i of mFwParts is the local save path for
     * URL i, so both must always be appended together.
     */
    ArrayList<String> mFwParts = new ArrayList<String>();
    ArrayList<String> mDownloadUrl = new ArrayList<String>();
    /**
     * These two lists are also parallel. Index 0 holds release.ini and index 1 holds
     * AllProjectsImage.rel, and the two check methods read the files by those positions.
     */
    ArrayList<String> mIniFiles = new ArrayList<String>();
    ArrayList<String> mIniDownloadUrl = new ArrayList<String>();

    public String dirPath = "";
    DEVICEINFO deviceInfo = new DEVICEINFO();
    SERVERINFO serverInfo = new SERVERINFO();
    /**
     * Reset at the start of each image-list read, and set only when that read throws IOException.
     */
    private boolean imageListReadFailed = false;
    private OnUpdateStateListener onUpdateStateListener;
    public UpdateFW(OnUpdateStateListener onUpdateStateListener){
        this.onUpdateStateListener = onUpdateStateListener;
    }
    public enum UPDATEFW {
        No_Files_Update,
        Network_Fail,
        Download_Files_Finished
    }

    public interface OnUpdateStateListener{
        void latestVersion(String latestVersion);
        void fwUpdateState(UPDATEFW state);
    }

    /**
     * Version strings come from AllProjectsImage.rel, and file names and sizes come from
     * release.ini.
     */
    class SERVERINFO {
        String OS;
        String BootLoader;
        String Bluetooth;
        String TimeZone;
        String NotificationLang;
        String DeviceLang;
        String OS_Name;
        String BootLoader_Name;
        String Bluetooth_Name;
        String TimeZone_Name;
        String NotificationLang_Name;
        String DeviceLang_Name;
        int OS_Size;
        int BootLoader_Size;
        int Bluetooth_Size;
        int TimeZone_Size;
        int NotificationLang_Size;
        int DeviceLang_Size;
    }

    /**
     * Filled by setDeviceInfoString from the string the device itself reports.
     */
    class DEVICEINFO {
        String model;
        String CAP;
        String uuid;
        String devVer;
        String OS;
        String BootLoader;
        String Bluetooth;
        String TimeZone;
        String NotificationLang;
        String DeviceLang;
    }

    /**
     * Appending here relies on setDeviceInfoString having cleared the lists first, so that
     * release.ini lands at index 0 and the image list at index 1.
     */
    private void getReleaseIniFormServer(String Model, String UUID) {

        String IniFile = dirPath + File.separator + UUID + File.separator + "release.ini";
        String DownloadUrl = DownloadUrl_DEVICE + Model.toLowerCase() + File.separator + "release.ini";
        mIniDownloadUrl.add(DownloadUrl);
        mIniFiles.add(IniFile);

        DownloadUrl = DownloadUrl_DEVICE + "AllProjectsImage.rel";
        mIniDownloadUrl.add(DownloadUrl);
        IniFile = dirPath + File.separator + UUID + File.separator + "AllProjectsImage.rel";
        mIniFiles.add(IniFile);
        GetFileURL fileUrl = new GetFileURL(this);
        fileUrl.DownloadMultiFile(mIniDownloadUrl, mIniFiles, DOWNLOAD_INI);
    }

    /**
     * For the index batch, bOK is not consulted: the result depends on whether the image list
     * could be read and whether release.ini has entries. For the firmware batch, a true flag
     * reports No_Files_Update and a false flag reports Download_Files_Finished.
     */
    public void DownloadMultiCallBack(int DownCall, boolean bOK) {
        if (DownCall == DOWNLOAD_INI) {
            checkDownloadAllProjectImageINI();
            if (imageListReadFailed) {
                NotifyFirmwareStatus(UPDATEFW.Network_Fail);
            } else {
                checkDownloadReleaseINI();
            }
        } else if (DownCall == DOWNLOAD_FIRMWARE) {
            if (bOK) {
                Log.d(TAG, "Download bin size is zero");
                NotifyFirmwareStatus(UPDATEFW.No_Files_Update);
            } else {
                Log.d(TAG, "Download bin finished");
                NotifyFirmwareStatus(UPDATEFW.Download_Files_Finished);
            }
        }

    }

    void DownloadMultiFiles() {
        GetFileURL fileUrl = new GetFileURL(this);
        fileUrl.DownloadMultiFile(mDownloadUrl, mFwParts, DOWNLOAD_FIRMWARE);
    }

    public void NotifyFirmwareStatus(UPDATEFW state) {
        Log.d(TAG, "NotifyFirmwareStatus: state = "+state);
        if (onUpdateStateListener != null) {
            onUpdateStateListener.fwUpdateState(state);
        }
    }

    /**
     * Each R is treated as a 0 digit so that prefixed versions parse as integers. For example, R12
     * becomes 012, which is 12, so R12 against R9 returns true. Only a strictly greater server
     * version counts. Text that is still not numeric after the replacement throws
     * NumberFormatException.
     */
    boolean VersionCompareWithR(String server, String device) {
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(device)) return false;

        int Sversion, Dversion;
        Sversion = Integer.valueOf(server.replace('R', '0'));
        Dversion = Integer.valueOf(device.replace('R', '0'));
        return (Sversion > Dversion) ? true : false;
    }

    /**
     * Only null is screened here and gives false. An empty or non-numeric string throws
     * NumberFormatException, and equal versions give false.
     */
    boolean VersionCompareWithoutR(String server, String device) {
        if (server == null || device == null)
            return false;
        else if (Integer.valueOf(server) > Integer.valueOf(device))
            return true;
        else
            return false;
    }

    /**
     * Each line is split on = and dots, so the line Rider320=R5.3.12.7.4.9 yields OS R5,
     * BootLoader 3, DeviceLang 12, Bluetooth 7, TimeZone 4 and NotificationLang 9. This is the
     * same field order as the device version string. The first matching model wins. If no line
     * matches, serverInfo keeps what it held before. Only IOException marks failure; a matching
     * line with fewer than seven tokens throws out of this method.
     */
    public void checkDownloadAllProjectImageINI() {
        BufferedReader br = null;
        String line = null;
        imageListReadFailed = false;
        try {
            br = new BufferedReader(new FileReader(mIniFiles.get(1)));
            while ((line = br.readLine()) != null) {
                String delims = "=|\\.";
                String[] tokens = line.split(delims);
                for (String s : tokens) {
                    System.out.println(s);
                }
                if (tokens[0].equals(deviceInfo.model)) {
                    serverInfo.OS = tokens[1];
                    serverInfo.BootLoader = tokens[2];
                    serverInfo.DeviceLang = tokens[3];
                    serverInfo.Bluetooth = tokens[4];
                    serverInfo.TimeZone = tokens[5];
                    serverInfo.NotificationLang = tokens[6];
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            imageListReadFailed = true;
        }
    }

    public void checkDownloadReleaseINI() {
        // A size of zero means the file was missing or empty, and that is reported as
        // Network_Fail.
        JIniFile Iniinf2 = new JIniFile(mIniFiles.get(0));
        if (Iniinf2.size() != 0) {

            // Each name is appended to the save folder path and to the URL. Any name containing a
            // separator, or one that is empty, "." or "..", falls back to the default.
            serverInfo.OS_Name = fileNameOrDefault(Iniinf2.ReadString("OS", "Name", "IMG.bin"), "IMG.bin");
            serverInfo.OS_Size = Iniinf2.ReadInteger("OS", "Size", 0);
            serverInfo.BootLoader_Name = fileNameOrDefault(Iniinf2.ReadString("BootLoader", "Name", "IAP.bin"), "IAP.bin");
            serverInfo.BootLoader_Size = Iniinf2.ReadInteger("BootLoader", "Size", 0);
            serverInfo.DeviceLang_Name = fileNameOrDefault(Iniinf2.ReadString("DeviceLang", "Name", "DeviceLangs.bin"), "DeviceLangs.bin");
            serverInfo.DeviceLang_Size = Iniinf2.ReadInteger("DeviceLang", "Size", 0);
            serverInfo.NotificationLang_Name = fileNameOrDefault(Iniinf2.ReadString("NotificationLang", "Name", "Langs.bin"), "Langs.bin");
            serverInfo.NotificationLang_Size = Iniinf2.ReadInteger("NotificationLang", "Size", 0);
            serverInfo.TimeZone_Name = fileNameOrDefault(Iniinf2.ReadString("TimeZone", "Name", "TimeZone.bin"), "TimeZone.bin");
            serverInfo.TimeZone_Size = Iniinf2.ReadInteger("TimeZone", "Size", 0);
            serverInfo.Bluetooth_Name = fileNameOrDefault(Iniinf2.ReadString("Bluetooth", "Name", "Nordic.bin"), "Nordic.bin");
            serverInfo.Bluetooth_Size = Iniinf2.ReadInteger("Bluetooth", "Size", 0);
            // The version callback fires before the part list is built, so the listener gets the
            // latest version even when nothing needs downloading.
            combineServerVersionAndCallback(serverInfo);
            getUpdateParts();
            if (mFwParts.size() != 0) {
                DownloadMultiFiles();
            } else {
                NotifyFirmwareStatus(UPDATEFW.No_Files_Update);
            }
        } else {
            NotifyFirmwareStatus(UPDATEFW.Network_Fail);
        }
    }


    public void checkVersion(String Model, String UUID) {
        getReleaseIniFormServer(Model, UUID);
        Log.d(TAG, "getReleaseIniFormServer");
    }

    /**
     * OS and BootLoader lose their first character, the R, before parsing, and an empty value
     * becomes 0. For example, R5, R3, 12, 7, 4 and 9 give 005.003.0012.07.004.009. A null field,
     * as when the model was absent from the image list, throws NullPointerException and lands in
     * the catch. The listener is called even then.
     */
    public void combineServerVersionAndCallback(SERVERINFO ServerVer) {
        String format = "%s" + "." + "%s" + "." + "%s" + "." + "%s" + "." + "%s" + "." + "%s";
        String sfversion = "";
        try {
            String os = ServerVer.OS.isEmpty() ? "0" : ServerVer.OS.substring(1);
            String bootloader = ServerVer.BootLoader.isEmpty() ? "0" : ServerVer.BootLoader.substring(1);
            String format1 = String.format(format, String.format("%03d", Integer.valueOf(os)),
                    String.format("%03d", Integer.valueOf(bootloader)),
                    String.format("%04d", Integer.valueOf(ServerVer.DeviceLang)),
                    String.format("%02d", Integer.valueOf(ServerVer.Bluetooth)),
                    String.format("%03d", Integer.valueOf(ServerVer.TimeZone)),
                    String.format("%03d", Integer.valueOf(ServerVer.NotificationLang)));
            sfversion = format1;
        } catch (Exception e) {
            // an incomplete server version is reported as an empty string
        }
        if (onUpdateStateListener!=null) onUpdateStateListener.latestVersion(sfversion);
    }


    /**
     * A missing folder is created with any parent folders. An existing folder keeps its subfolders
     * but loses its plain files, so it holds only this run's downloads.
     */
    void createFolder(String Directory) {
        String mFolderPath = dirPath + File.separator + Directory;

        File mFolder = new File(mFolderPath);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        } else {
            for (File Files : mFolder.listFiles()) {
                if (!Files.isDirectory()) {
                    Files.delete();
                }
            }
        }
    }

    public void getUUID(String UUID) {
        // The UUID is used as a folder name under dirPath, so it must be a single path component.
        if (!isPlainFileName(UUID)) {
            throw new IllegalArgumentException("Invalid device UUID: " + UUID);
        }
        deviceInfo.uuid = UUID;
    }

    /**
     * new File(name).getName() returns the part after the last separator. So a/b yields b, fails
     * the equality test and is rejected.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.equals(new File(name).getName());
    }

    private static String fileNameOrDefault(String name, String defaultName) {
        return isPlainFileName(name) ? name : defaultName;
    }

    /**
     * Components are checked in a fixed order: OS, BootLoader, Bluetooth, DeviceLang,
     * NotificationLang, TimeZone. The file name is lower-cased for both the path and the URL. For
     * example, dirPath /d, UUID U1 and OS_Name IMG.bin give the save path /d/U1/img.bin.
     */
    void getUpdateParts() {
        String model = deviceInfo.model;
        String sfdownloadurl = DownloadUrl_DEVICE + model.toLowerCase() + File.separator;
        String sfdownloadurl_lang = DownloadURL_LANG + model + File.separator + serverInfo.DeviceLang + File.separator;
        String sfsave = dirPath + File.separator + deviceInfo.uuid + File.separator;

        // Only the OS comparison tolerates the R prefix; every other component is compared as a
        // plain integer.
        if (VersionCompareWithR(serverInfo.OS, deviceInfo.OS) == true) {
            String ssave = sfsave + serverInfo.OS_Name.toLowerCase();
            mFwParts.add(ssave);
            String sDownloadUrl = sfdownloadurl + serverInfo.OS_Name.toLowerCase();
            mDownloadUrl.add(sDownloadUrl);
        }
        if (VersionCompareWithoutR(serverInfo.BootLoader, deviceInfo.BootLoader) == true) {
            String ssave = sfsave + serverInfo.BootLoader_Name.toLowerCase();
            mFwParts.add(ssave);
            String sDownloadUrl = sfdownloadurl + serverInfo.BootLoader_Name.toLowerCase();
            mDownloadUrl.add(sDownloadUrl);
        }
        if (VersionCompareWithoutR(serverInfo.Bluetooth, deviceInfo.Bluetooth) == true) {
            String ssave = sfsave + serverInfo.Bluetooth_Name.toLowerCase();
            mFwParts.add(ssave);
            String sDownloadUrl = sfdownloadurl + serverInfo.Bluetooth_Name.toLowerCase();
            mDownloadUrl.add(sDownloadUrl);
        }
        if (VersionCompareWithoutR(serverInfo.DeviceLang, deviceInfo.DeviceLang) == true) {

            // Rider320 takes its language file from the language base URL instead. That URL is
            // built from the model as given, not lower-cased, and the server DeviceLang version.
            // The file is named by Rider320_Lang, a public field that defaults to empty, and it is
            // used without lower-casing.
            if (model.equals("Rider320")) {
                String ssave = sfsave + Rider320_Lang;
                mFwParts.add(ssave);
                String sDownloadUrl = sfdownloadurl_lang + Rider320_Lang;
                mDownloadUrl.add(sDownloadUrl);
            } else {
                String ssave = sfsave + serverInfo.DeviceLang_Name.toLowerCase();
                mFwParts.add(ssave);
                String sDownloadUrl = sfdownloadurl + serverInfo.DeviceLang_Name.toLowerCase();
                mDownloadUrl.add(sDownloadUrl);
            }
        }
        if (VersionCompareWithoutR(serverInfo.NotificationLang, deviceInfo.NotificationLang) == true) {
            String ssave = sfsave + serverInfo.NotificationLang_Name.toLowerCase();
            mFwParts.add(ssave);
            String sDownloadUrl = sfdownloadurl + serverInfo.NotificationLang_Name.toLowerCase();
            mDownloadUrl.add(sDownloadUrl);
        }
        if (VersionCompareWithoutR(serverInfo.TimeZone, deviceInfo.TimeZone) == true) {
            String ssave = sfsave + serverInfo.TimeZone_Name.toLowerCase();
            mFwParts.add(ssave);
            String sDownloadUrl = sfdownloadurl + serverInfo.TimeZone_Name.toLowerCase();
            mDownloadUrl.add(sDownloadUrl);
        }
        // Logs each URL next to its save path, relying on the two lists having the same length.
        for (int i = 0; i < mFwParts.size(); i++) {
            Log.d(TAG, mDownloadUrl.get(i));
            Log.d(TAG, mFwParts.get(i));
            Log.d(TAG, "--");
        }

    }

    /**
     * Expects at least six dot-separated fields, in the order OS, BootLoader, DeviceLang,
     * Bluetooth, TimeZone, NotificationLang. Fewer fields throw ArrayIndexOutOfBoundsException,
     * and extra fields are ignored.
     */
    public void getdevVer(String devVer) {

        String delims = "\\.";
        String[] tokens = devVer.split(delims);
        deviceInfo.OS = tokens[0];
        deviceInfo.BootLoader = tokens[1];
        deviceInfo.DeviceLang = tokens[2];
        deviceInfo.Bluetooth = tokens[3];
        deviceInfo.TimeZone = tokens[4];
        deviceInfo.NotificationLang = tokens[5];
        deviceInfo.devVer = devVer;
    }

    /**
     * For example, Rider320,ABC gives model Rider320 and CAP ABC. Input with no dot or comma
     * throws ArrayIndexOutOfBoundsException.
     */
    public void getmodel(String mn) {
        String delims = "\\.|\\,";
        String[] tokens = mn.split(delims);
        deviceInfo.model = tokens[0];
        deviceInfo.CAP = tokens[1];
    }


    /**
     * The steps must run in this order. getUUID validates the UUID before createFolder uses it as
     * a path, and the lists must be empty before checkVersion queues the index files at fixed
     * positions.
     */
    public void setDeviceInfoString(String str) {

        // device info string holds the UUID, version and model behind the UD, IV and MN markers
        String delims = "UD|.IV|.MN";
        String[] tokens = str.split(delims);
        for (String s : tokens) {
            System.out.println(s);
        }
        getUUID(tokens[1]);
        getdevVer(tokens[2]);
        getmodel(tokens[3]);
        mFwParts.clear();
        mDownloadUrl.clear();
        mIniFiles.clear();
        mIniDownloadUrl.clear();
        createFolder(deviceInfo.uuid);
        checkVersion(deviceInfo.model, deviceInfo.uuid);
    }
}
