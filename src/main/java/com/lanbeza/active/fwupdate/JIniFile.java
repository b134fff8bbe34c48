package com.lanbeza.active.fwupdate;

import com.lanbeza.active.utils.IniFileUtil;

import java.io.File;

/**
 * INI file read by path, with Read* lookups that fall back to a default when the section or key is
 * missing (or, for ReadInteger, not a number).
 */
public class JIniFile extends IniFileUtil {

    public JIniFile(String path) {
        super(new File(path));
    }

    /**
     * Number of sections; 0 for a missing or empty file.
     */
    public int size() {
        return getSections().size();
    }

    public String ReadString(String section, String key, String defaultValue) {
        String value = get(section, key);
        return value == null ? defaultValue : value;
    }

    public int ReadInteger(String section, String key, int defaultValue) {
        try {
            return Integer.parseInt(ReadString(section, key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
