/*
 * Grid settings exchanged with the device as JSON command arrays handed to
 * BleRepository.passSettingCommand. getDeviceDetail asks for a page's grid setting, and
 * updateGridData stores the reply fields. The set methods send either the whole slot list or one
 * page's grid count and switch value. A page is identified by type, pageNumber and grid.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.repo.BleRepository;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingType2GridData extends SettingGridData {
    public SettingBikeDataPageType type = SettingBikeDataPageType.INVALID;

    /**
     * Keys are read in the order type, grid, value. A missing key stops the remaining reads, so
     * those fields keep their defaults.
     */
    public SettingType2GridData(JSONObject json) {
        try {
            type = SettingBikeDataPageType.getByValue(json.getInt("type"));
            grid = json.getInt("grid");
            switchValue = json.getInt("value");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Boolean getDeviceDetail(BleRepository bleRepository) {
        // Sent as a flat array, e.g. ["get.grid.setting", type, page, grid], whereas the set
        // commands nest their values in a second array.
        JSONArray commandMsg = new JSONArray();
        commandMsg.put("get.grid.setting");
        commandMsg.put(type.value);
        commandMsg.put(pageNumber);
        commandMsg.put(grid);
        bleRepository.passSettingCommand(commandMsg);

        return false;
    }

    @Override
    public void updateGridData(JSONObject json) throws JSONException {
        pageNumber = 0;
        if (json.has("pageNum")) {
            pageNumber = json.getInt("pageNum");
        }

        grid = json.getInt("grid");
        minGrid = json.getInt("min");
        maxGrid = json.getInt("max");
        // The list is read before gridIdList is cleared. A missing "list" therefore throws with
        // grid, min and max already updated but the old slots kept.
        JSONArray list = json.getJSONArray("list");
        gridIdList.clear();

        for (Integer i = 0; i < list.length(); i++) {
            int fieldId = list.getInt(i);
            gridIdList.add(fieldId);
        }
    }

    @Override
    public void setDeviceGridSetting(BleRepository bleRepository) {
        JSONArray commands = new JSONArray();
        commands.put("set.grid.setting");
        JSONArray commandMsg = new JSONArray();
        commandMsg.put(22);
        commandMsg.put(1);
        commandMsg.put(type.value);
        commandMsg.put(pageNumber);
        commandMsg.put(grid);
        commandMsg.put(minGrid);
        commandMsg.put(maxGrid);

        // The last element is the sum of all field ids, e.g. ids 5, 7 and 9 are followed by 21.
        Integer sum = 0;

        for (Integer i = 0; i < gridIdList.size(); i++) {
            Integer fieldId = gridIdList.get(i);
            commandMsg.put(fieldId);
            sum += fieldId;
        }

        commandMsg.put(sum);
        commands.put(commandMsg);

        bleRepository.passSettingCommand(commands);
    }

    @Override
    public void setDeviceOnePage(BleRepository bleRepository, Integer row, Integer value) {
        JSONArray commands = new JSONArray();
        commands.put("set.grid.one.page");
        JSONArray commandMsg = new JSONArray();
        commandMsg.put(type.value);
        commandMsg.put(pageNumber);
        commandMsg.put(row);
        commandMsg.put(value);
        commands.put(commandMsg);

        bleRepository.passSettingCommand(commands);

        // switchValue is updated as soon as the command is handed over; no reply is checked here.
        switchValue = value;
    }

    @Override
    public Boolean setDevicePageData(BleRepository bleRepository, JSONObject json) {
        try {
            grid = json.getInt("row");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If "row" is missing, grid keeps its value and the page is resent with the unchanged
        // switchValue.
        setDeviceOnePage(bleRepository, grid, switchValue);

        return false;
    }

    @Override
    public void setDevicePageSwitch(BleRepository bleRepository, Integer value) {
        setDeviceOnePage(bleRepository, grid, value);
    }
}
