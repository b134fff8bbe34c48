/*
 * Holds one section, key and value triple from a settings file; section and key stay fixed after
 * construction, while setValue replaces the value.
 */
package com.lanbeza.active.ui.setting;

public class GridINISettingData {
    String sectionName = "";
    String key = "";
    String value = "";
    public GridINISettingData(String sectionName, String key , String value){
        this.sectionName = sectionName;
        this.key = key;
        this.value = value;
    }
    public String getKey() {
        return key;
    }
    public String getSectionName() {
        return sectionName;
    }
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
