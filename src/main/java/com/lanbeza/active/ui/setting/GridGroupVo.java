/*
 * Holds one first-level picker entry, an id and its display text, and hands that text to the
 * picker through IPickerViewData.
 */
package com.lanbeza.active.ui.setting;

import com.chivorn.datetimeoptionspicker.model.IPickerViewData;

public class GridGroupVo implements IPickerViewData {

    private int groupId;
    private String groupLang;
    /**
     * GridItemVo creates one per entry id of a cell's GridGroup, at the same index as that entry's
     * option sublist.
     */
    public GridGroupVo (int groupId , String groupLang) {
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
