/*
 * Extends the type-2 grid commands with a bike number, a list id and a mode; the mode is 0 when
 * the JSON lacks it. getPageName shows mode 1 and 2 as suffixes A and B. Each request and one-page
 * command carries bikeNo and mode. The full grid command uses a fixed twelve-slot list, followed
 * by page data and then bikeNo and the range.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.repo.BleRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingType3GridData extends SettingType2GridData {

    public Integer bikeNo = 0;
    /**
     * The constructor replaces this 1 with the JSON "mode", or with 0 when the key is absent.
     */
    public Integer mode = 1;
    public Integer listId = 0;

    public SettingType3GridData(JSONObject json, Integer bikeNo, Integer listId) {
        super(json);
        this.bikeNo = bikeNo;
        this.listId = listId;
        try {
            mode = json.has("mode") ? json.getInt("mode") : 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Boolean checkIsEqualPageData(JSONObject json) {
        // Equal only when both the row matches grid and the mode matches, where a missing "mode"
        // counts as 0.
        if (super.checkIsEqualPageData(json)) {
            try {
                Integer j = json.has("mode") ? json.getInt("mode") : 0;
                return mode == j;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public Boolean getDeviceDetail(BleRepository bleRepository) {
        // Same request as the parent, with bikeNo right after the command name and mode at the
        // end.
        JSONArray commandMsg = new JSONArray();
        commandMsg.put("get.grid.setting");
        commandMsg.put(bikeNo);
        commandMsg.put(type.value);
        commandMsg.put(pageNumber);
        commandMsg.put(grid);
        commandMsg.put(mode);
        bleRepository.passSettingCommand(commandMsg);

        return false;
    }

    /**
     * Only the entries at currentGridPageIndex - 1 and + 1 are checked, by row alone through the
     * base comparison. If either has the same row, mode adds "A" (1) or "B" (2). E.g. grid 3 at
     * index 2, with entry 1 having row 3 and mode 2, gives "3B"; mode 0 keeps "3".
     */
    @Override
    public String getPageName(JSONArray pageDataList) {
        String defaultTitle = super.getPageName(pageDataList);
        Boolean isAorB = false;

        try {
            if (currentGridPageIndex > 0) {
                JSONObject json = pageDataList.getJSONObject(currentGridPageIndex - 1);
                isAorB = super.checkIsEqualPageData(json);
            }

            if (!isAorB && currentGridPageIndex < pageDataList.length() - 1) {
                JSONObject json = pageDataList.getJSONObject(currentGridPageIndex + 1);
                isAorB = super.checkIsEqualPageData(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!isAorB) {
            return defaultTitle;
        } else {
            if (mode == 1) {
                return defaultTitle + "A";
            } else if (mode == 2) {
                return defaultTitle + "B";
            }
        }

        return defaultTitle;
    }

    @Override
    public void setDeviceGridSetting(BleRepository bleRepository) {
        JSONArray commands = new JSONArray();
        commands.put("set.grid.setting");
        JSONArray commandMsg = new JSONArray();
        commandMsg.put(22);
        commandMsg.put(1);
        commandMsg.put(1);

        Integer sum = 0;

        // The slot list is always 12 long: missing slots are padded with 0 and ids past the
        // twelfth are dropped. E.g. ids 4 and 6 give 4, 6, ten zeros and sum 10.
        for (Integer i = 0; i < 12; i++) {
            if (gridIdList.size() <= i) {
                commandMsg.put(0);
            } else {
                Integer fieldId = gridIdList.get(i);
                commandMsg.put(fieldId);
                sum += fieldId;
            }
        }

        commandMsg.put(sum);
        commands.put(commandMsg);

        JSONArray commandMsg2 = new JSONArray();
        commandMsg2.put(listId);
        commandMsg2.put(type.value);
        commandMsg2.put(pageNumber);
        commandMsg2.put(grid);
        commandMsg2.put(switchValue);
        commandMsg2.put(mode);

        commands.put(commandMsg2);

        // bikeNo, minGrid and maxGrid go at the top level, after the two nested arrays.
        commands.put(bikeNo);
        commands.put(minGrid);
        commands.put(maxGrid);

        bleRepository.passSettingCommand(commands);
    }

    @Override
    public void setDeviceOnePage(BleRepository bleRepository, Integer row, Integer value) {
        setDeviceOnePage(bleRepository, row, value, mode);
    }

    /**
     * The mode parameter hides the field, so the command uses the caller's value and leaves the
     * field unchanged.
     */
    public void setDeviceOnePage(BleRepository bleRepository, Integer row, Integer value, Integer mode) {
        JSONArray commands = new JSONArray();
        commands.put("set.grid.one.page");
        JSONArray commandMsg = new JSONArray();
        commandMsg.put(type.value);
        commandMsg.put(pageNumber);
        commandMsg.put(row);
        commandMsg.put(value);
        commandMsg.put(bikeNo);
        commandMsg.put(mode);
        commands.put(commandMsg);

        bleRepository.passSettingCommand(commands);

        switchValue = value;
    }

    @Override
    public Boolean setDevicePageData(BleRepository bleRepository, JSONObject json) {
        try {
            grid = json.getInt("row");
            // A missing "row" skips reading "mode" too, so both keep their previous values before
            // the page is resent.
            mode = json.has("mode") ? json.getInt("mode") : 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setDeviceOnePage(bleRepository, grid, switchValue, mode);

        return false;
    }

    @Override
    public void updateGridData(JSONObject json) throws JSONException {
        super.updateGridData(json);
        mode = json.has("mode") ? json.getInt("mode") : 0;
    }
}
