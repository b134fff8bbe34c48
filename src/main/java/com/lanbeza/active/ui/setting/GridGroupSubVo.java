/*
 * Holds one second-level picker option, an id and its display text, and hands that text to the
 * picker through IPickerViewData.
 */
package com.lanbeza.active.ui.setting;

import com.chivorn.datetimeoptionspicker.model.IPickerViewData;

public class GridGroupSubVo implements IPickerViewData {

    private int groupId;
    private String groupLang;
    /**
     * GridItemVo creates one per option id, taking the text from getFieldLangName, and collects
     * them into one sublist per first-level entry.
     */
    public GridGroupSubVo (int groupId , String groupLang) {
        this.groupId = groupId;
        this.groupLang = groupLang;
    }

    public int getGroupId() {
        return groupId;
    }
    public String getGroupLang() {
        return groupLang;
    }

    @Override
    public String getPickerViewText() {
        //这里返回的是你想显示的文字内容
        return groupLang;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupLang(String groupLang) {
        this.groupLang = groupLang;
    }
}
