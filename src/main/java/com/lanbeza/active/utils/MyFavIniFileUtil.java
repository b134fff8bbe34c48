/*
 * Stores a user's favorite locations as INI sections on the device and turns them into Favorite
 * objects. A MyFavorite section holds Num, the entry count, and each entry lives in a section
 * named Loc plus a 1-based index whose ID value matches that index. addLocation appends an entry
 * at Num+1 and bumps Num. The delete methods remove entries and then renumber the Loc sections
 * back to 1..n, and isModified records that either happened. Files sit under the app's files
 * directory in a per-user folder named after the profile's userId, so both file lookups yield null
 * until that id is set.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.lanbeza.active.vm.base.Favorite;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class MyFavIniFileUtil extends IniFileUtil {
    /**
     * Keys inside one Loc section: its 1-based ID, an Info string of the form title|subtitle, a
     * display Name, an IsMyFav flag, Lat and Lon scaled by 1e6, and CTime in seconds.
     */
    public static final String INI_FILE_LOC_SECTION_ID = "ID";
    public static final String INI_FILE_LOC_SECTION_INFO = "Info";
    public static final String INI_FILE_LOC_SECTION_NAME = "Name";
    public static final String INI_FILE_LOC_SECTION_MY_FAV = "IsMyFav";
    public static final String INI_FILE_LOC_SECTION_LAT = "Lat";
    public static final String INI_FILE_LOC_SECTION_LON = "Lon";
    public static final String INI_FILE_LOC_SECTION_CTIME = "CTime";
    /**
     * Key in the MyFavorite section that holds the entry count; it is also the highest Loc index
     * in use.
     */
    public static final String INI_FILE_MY_FAV_SECTION_NUM = "Num";

    /**
     * Loc sections are named by appending the index to this prefix, e.g. Loc1, Loc2.
     */
    public static final String INI_FILE_SECTION_LOC_PREFIX = "Loc";
    public static final String INI_FILE_SECTION_MY_FAV = "MyFavorite";

    private static final String MY_FAV_FOLDER = "myfav";
    private static final String DEVICE_INI_FILENAME = "device.ini";
    private static final String TMP_INI_FILENAME = "tmp.ini";

    /**
     * Set by addLocation and by a delete that removed at least one section; nothing in this class
     * clears it.
     */
    private boolean isModified = false;

    public MyFavIniFileUtil() {
        super();
    }

    /**
     * Kept private so that a file-backed instance only comes from createDeviceMyFavIni, after the
     * file's existence has been checked.
     */
    private MyFavIniFileUtil(File iniFile) {
        super(iniFile);
    }

    /**
     * Seeds Num with "0", which addLocation needs: it does nothing while Num is missing or empty.
     */
    public static MyFavIniFileUtil craeteEmptyMyFavIni() {
        MyFavIniFileUtil emptyIni = new MyFavIniFileUtil();
        emptyIni.set(INI_FILE_SECTION_MY_FAV, INI_FILE_MY_FAV_SECTION_NUM, "0");

        return emptyIni;
    }

    /**
     * Returns null rather than an empty instance when there is no context, no userId, or no
     * device.ini yet.
     */
    public static MyFavIniFileUtil createDeviceMyFavIni(Context context) {
        File iniFile = getDeviceIniFile(context);
        if (iniFile != null && iniFile.exists()) {
            return new MyFavIniFileUtil(iniFile);
        }

        return null;
    }

    /**
     * Resolves filesDir/<userId>/myfav/device.ini and creates the parent folders if needed; the
     * file itself is not created. Returns null for a null context, a missing or empty userId, or a
     * failed mkdirs.
     */
    private static File getDeviceIniFile(Context context) {
        if (context == null) {
            return null;
        }

        String userId = (String)ProfileUtil.getInstance().get("userId");
        if (userId == null || userId.isEmpty()) {
            return null;
        }

        File iniFile = new File(context.getFilesDir() + File.separator + userId + File.separator + MY_FAV_FOLDER + File.separator + DEVICE_INI_FILENAME);
        File parentDir = iniFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return null;
            }
        }

        return iniFile;
    }

    /**
     * Builds one Favorite per Loc1..LocNum section of device.ini, skipping missing indexes. A
     * missing file or MyFavorite section, or a Num of zero or less, yields an empty list.
     */
    public static ArrayList<Favorite> getMyFavListFromDevice(Context context, Location currLoc) {
        ArrayList<Favorite> myFavList = new ArrayList<>();

        MyFavIniFileUtil iniFileUtil = createDeviceMyFavIni(context);
        if (iniFileUtil == null) {
            return myFavList;
        }

        Section myFavSection = iniFileUtil.get(INI_FILE_SECTION_MY_FAV);
        if (myFavSection == null) {
            return myFavList;
        }

        // Integer.parseInt throws NumberFormatException when Num is absent or not numeric, and
        // that exception is not caught here.
        int myFavNum = Integer.parseInt(myFavSection.get(INI_FILE_MY_FAV_SECTION_NUM));
        if (myFavNum <= 0) {
            return myFavList;
        }

        for (int index = 1; index <= myFavNum; ++index) {
            Section locSection = iniFileUtil.get(INI_FILE_SECTION_LOC_PREFIX + index);

            if (locSection == null) {
                continue;
            }

            String title = "";
            String subtitle = "";

            String location = locSection.get(INI_FILE_LOC_SECTION_INFO);
            if (location != null && !location.isEmpty()) {
                // The bar is quoted because it is the alternation operator in a regex. "Home|Main
                // St" gives the title Home and the subtitle Main St, while an Info without a bar
                // gives only a title.
                String[] locations = location.split(Pattern.quote("|"));
                title = (locations.length >= 1) ? locations[0] : "";
                subtitle = (locations.length >= 2) ? locations[1] : "";
            }

            int locId = Integer.parseInt(locSection.get(INI_FILE_LOC_SECTION_ID));
            String lat = locSection.get(INI_FILE_LOC_SECTION_LAT);
            String lon = locSection.get(INI_FILE_LOC_SECTION_LON);
            // Coordinates are stored as integers in millionths of a degree, so "25033000" becomes
            // 25.033.
            float latitude = (float)(Utils.parseDouble(lat, Locale.getDefault()) / 1e6);
            float longitude = (float)(Utils.parseDouble(lon, Locale.getDefault()) / 1e6);

            // With no current location, every entry reports a distance of 0 km.
            String toCurrentDis = "0 km";
            if (currLoc != null) {
                toCurrentDis = DistanceUtil.distance(latitude, longitude, currLoc.getLatitude(), currLoc.getLongitude(), "K") + " km";
            }

            String coordinateName = locSection.get(INI_FILE_LOC_SECTION_NAME);
            double create_timestamp_double = Double.parseDouble(locSection.get(INI_FILE_LOC_SECTION_CTIME));
            // CTime holds seconds, possibly fractional, and is turned into milliseconds:
            // 1700000000.5 becomes 1700000000500.
            long create_timestamp = (long)(create_timestamp_double * 1000);

            Favorite fav = new Favorite(title, subtitle, locId, latitude, longitude, toCurrentDis, coordinateName, create_timestamp, false);
            myFavList.add(fav);
        }

        return myFavList;
    }

    /**
     * Same per-user folder as device.ini, but it resolves tmp.ini; it has the same null cases and
     * also creates the folder.
     */
    private static File getTmpIniFile(Context context) {
        if (context == null) {
            return null;
        }

        String userId = (String)ProfileUtil.getInstance().get("userId");
        if (userId == null || userId.isEmpty()) {
            return null;
        }

        File iniFile = new File(context.getFilesDir() + File.separator + userId + File.separator + MY_FAV_FOLDER + File.separator + TMP_INI_FILENAME);
        File parentDir = iniFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return null;
            }
        }

        return iniFile;
    }

    /**
     * Returns the whole device.ini as raw bytes. It returns null when the file can't be resolved
     * or doesn't exist, or when opening or reading fails. An empty file gives a zero-length array.
     */
    public static byte[] readDeviceIniFile(Context context) {
        byte[] bytes = null;

        File iniFile = getDeviceIniFile(context);
        if (iniFile != null && iniFile.exists()) {
            // The file length is cast to int, so the buffer matches the file size and readFully
            // fills it exactly.
            bytes = new byte[(int) iniFile.length()];
            BufferedInputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(iniFile));
                DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
                dataInputStream.readFully(bytes);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bytes;
    }

    /**
     * Replaces device.ini with the given bytes by deleting the old file, creating a new one and
     * writing the bytes. It returns false if any of those steps fails, and true only after the
     * write and the close both succeed.
     */
    public static boolean saveToDeviceIni(Context context, byte[] bytes) {
        File iniFile = getDeviceIniFile(context);
        if (iniFile == null) {
            return false;
        }
        if (iniFile.exists() && !iniFile.delete()) {
            return false;
        }

        try {
            if (!iniFile.createNewFile()) {
                return false;
            }

            FileOutputStream fileOutputStream = new FileOutputStream(iniFile);
            try {
                fileOutputStream.write(bytes);
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Copies every section of another instance that has a non-empty ID into this one through
     * addLocation. The copies get fresh indexes after the current Num, so their original IDs and
     * IsMyFav values are not kept. A section without an ID, such as one holding only Num, is
     * skipped.
     */
    public void addLocSections(MyFavIniFileUtil iniFileUtil) {
        if (iniFileUtil == null) {
            return;
        }

        Map<String, Section> sectionMap = iniFileUtil.getSections();
        Object[] sectionKeys = sectionMap.keySet().toArray();
        for (Object key : sectionKeys) {
            Section locSection = sectionMap.get(key);
            if (locSection == null) {
                continue;
            }

            String locId = locSection.get(INI_FILE_LOC_SECTION_ID);
            if (locId == null || locId.isEmpty()) {
                continue;
            }

            String info = locSection.get(INI_FILE_LOC_SECTION_INFO);
            String lat = locSection.get(INI_FILE_LOC_SECTION_LAT);
            String lon = locSection.get(INI_FILE_LOC_SECTION_LON);
            String name = locSection.get(INI_FILE_LOC_SECTION_NAME);
            String create_time = locSection.get(INI_FILE_LOC_SECTION_CTIME);

            addLocation(info, lat, lon, name, create_time);
        }
    }

    /**
     * Appends one entry as a new Loc section and moves Num up by one. The caller's values are
     * stored as given, and IsMyFav is always written as "0".
     */
    public void addLocation(String info, String lat, String lon, String name, String create_time) {
        String myFavNumStr = (String)get(INI_FILE_SECTION_MY_FAV, INI_FILE_MY_FAV_SECTION_NUM);
        if (myFavNumStr == null || myFavNumStr.isEmpty()) {
            return;
        }

        // Example: with Num "2" the new section is Loc3 with ID "3", and Num becomes "3".
        int myFavNum = Integer.parseInt(myFavNumStr) + 1;
        String locIdStr = Integer.toString(myFavNum);

        String locSectionName = INI_FILE_SECTION_LOC_PREFIX + locIdStr;
        set(locSectionName, INI_FILE_LOC_SECTION_INFO, info);
        set(locSectionName, INI_FILE_LOC_SECTION_ID, locIdStr);
        set(locSectionName, INI_FILE_LOC_SECTION_LAT, lat);
        set(locSectionName, INI_FILE_LOC_SECTION_LON, lon);
        set(locSectionName, INI_FILE_LOC_SECTION_NAME, name);
        set(locSectionName, INI_FILE_LOC_SECTION_MY_FAV, "0");
        set(locSectionName, INI_FILE_LOC_SECTION_CTIME, create_time);

        set(INI_FILE_SECTION_MY_FAV, INI_FILE_MY_FAV_SECTION_NUM, locIdStr);

        isModified = true;
    }

    /**
     * Removes the Loc section whose ID equals locId, plus any section that is neither MyFavorite
     * nor named with the Loc prefix. If anything was removed, the remaining entries are
     * renumbered. An id of zero or less returns at once and changes nothing.
     */
    public void deleteLocSection(int locId) {
        if (locId <= 0) {
            return;
        }

        boolean needResetId = false;
        String locIdStr = Integer.toString(locId);

        boolean bLocNotFound = false;
        // Rescan from the start after every removal until a full pass removes nothing
        while (!bLocNotFound) {
            Map<String, Section> sectionMap = getSections();
            Object[] sectionKeys = sectionMap.keySet().toArray();

            bLocNotFound = true;
            for (Object key : sectionKeys) {
                Section section = sectionMap.get(key);
                if (section == null) {
                    continue;
                }

                if (section.getName().equals(INI_FILE_SECTION_MY_FAV)) {
                    continue;
                }

                // Only Loc sections are matched by ID; a non-matching Loc section is left in
                // place.
                if (section.getName().startsWith(INI_FILE_SECTION_LOC_PREFIX)) {
                    if (locIdStr.equals(section.get(INI_FILE_LOC_SECTION_ID))) {
                        sectionMap.remove(key);
                        needResetId = true;

                        bLocNotFound = false;
                        break;
                    }
                } else {
                    // Sections that are neither MyFavorite nor Loc are removed on the spot,
                    // whatever locId was passed, and that counts as a change.
                    Log.d("MayFavINI", "Strange section : " + section.getName());
                    sectionMap.remove(key);
                    needResetId = true;

                    bLocNotFound = false;
                    break;
                }
            }
        }

        // If no pass removed anything, names, IDs and isModified stay as they were.
        if (!needResetId) {
            return;
        }

        isModified = true;

        // Renumbers the remaining Loc sections 1..n in the map's key order, rewriting both the
        // section name and its ID value. For example, deleting 2 from Loc1..Loc3 leaves Loc1 and
        // Loc2, and the old Loc3 becomes ID 2.
        int locIdIndex = 1;
        Map<String, Section> newSectionMap = getSections();
        Object[] newSectionKeys = newSectionMap.keySet().toArray();

        for (Object key : newSectionKeys) {
            Section section = newSectionMap.get(key);
            if (section == null) {
                continue;
            }

            if (section.getName().equals(INI_FILE_SECTION_MY_FAV)) {
                // By this point the map holds MyFavorite plus Loc sections only, so the key count
                // minus one is the entry count: 4 keys gives a Num of 3.
                section.set(INI_FILE_MY_FAV_SECTION_NUM, newSectionKeys.length - 1 + "");
                continue;
            }

            section.setName(INI_FILE_SECTION_LOC_PREFIX + locIdIndex);
            section.set(INI_FILE_LOC_SECTION_ID, locIdIndex + "");
            ++locIdIndex;
        }
    }

    /**
     * Batch form of deleteLocSection. A null or empty list does nothing.
     */
    public void deleteLocSection(ArrayList<Integer> locIds) {
        if (locIds == null || locIds.size() <= 0) {
            return;
        }

        boolean needResetId = false;
        // Every id is matched against IDs that are not yet renumbered, because renumbering runs
        // once after the whole loop. The ids therefore refer to the numbering from before this
        // call.
        for (Integer locId : locIds) {
            String locIdStr = Integer.toString(locId);

            boolean bLocNotFound = false;
            // Rescan from the start after every removal until a full pass removes nothing
            while (!bLocNotFound) {
                Map<String, Section> sectionMap = getSections();
                Object[] sectionKeys = sectionMap.keySet().toArray();

                bLocNotFound = true;
                for (Object key : sectionKeys) {
                    Section section = sectionMap.get(key);
                    if (section == null) {
                        continue;
                    }

                    if (section.getName().equals(INI_FILE_SECTION_MY_FAV)) {
                        continue;
                    }

                    if (section.getName().startsWith(INI_FILE_SECTION_LOC_PREFIX)) {
                        if (locIdStr.equals(section.get(INI_FILE_LOC_SECTION_ID))) {
                            sectionMap.remove(key);
                            needResetId = true;

                            bLocNotFound = false;
                            break;
                        }
                    } else {
                        Log.d("MayFavINI", "Strange section : " + section.getName());
                        sectionMap.remove(key);
                        needResetId = true;

                        bLocNotFound = false;
                        break;
                    }
                }
            }
        }

        if (!needResetId) {
            return;
        }

        isModified = true;

        int locIdIndex = 1;
        Map<String, Section> newSectionMap = getSections();
        Object[] newSectionKeys = newSectionMap.keySet().toArray();

        for (Object key : newSectionKeys) {
            Section section = newSectionMap.get(key);
            if (section == null) {
                continue;
            }

            if (section.getName().equals(INI_FILE_SECTION_MY_FAV)) {
                section.set(INI_FILE_MY_FAV_SECTION_NUM, newSectionKeys.length - 1 + "");
                continue;
            }

            section.setName(INI_FILE_SECTION_LOC_PREFIX + locIdIndex);
            section.set(INI_FILE_LOC_SECTION_ID, locIdIndex + "");
            ++locIdIndex;
        }
    }

    /**
     * Tells whether addLocation or a delete has changed the content since this instance was made.
     */
    public boolean isModified() {
        return isModified;
    }
    /**
     * Writes the current sections over device.ini: any old file is deleted first, and false comes
     * back only when the path can't be resolved or the delete fails. What save does with the file
     * is not checked, so true means save was called.
     */
    public boolean saveToDeviceIniFile(Context context) {
        File iniFile = getDeviceIniFile(context);
        if (iniFile == null) {
            return false;
        }

        if (iniFile.exists()) {
            if (!iniFile.delete()) {
                return false;
            }
        }

        save(iniFile);
        return true;
    }

    /**
     * Same as saveToDeviceIniFile, but it writes tmp.ini in the same per-user folder.
     */
    public boolean saveToTmpIniFile(Context context) {
        File iniFile = getTmpIniFile(context);
        if (iniFile == null) {
            return false;
        }

        if (iniFile.exists()) {
            if (!iniFile.delete()) {
                return false;
            }
        }

        save(iniFile);
        return true;
    }
}
