/*
 * Base model for one page of data-field grids on a device settings screen. It holds the grid
 * count, a page switch value, the field id for each grid slot and the allowed grid range. It also
 * maps a model name to a frame resource name and a frame rectangle. Most device-facing methods
 * here are empty or return false, and subclasses override them. setGridFielId is the one method
 * that chains two hooks: it updates a slot and then calls setDeviceGridSetting.
 */
package com.lanbeza.active.vm.base;

import android.graphics.Rect;

import com.lanbeza.active.repo.BleRepository;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable; BleRepository is only ever passed in as a method argument and is never kept in a
 * field.
 */
public class SettingGridData implements Serializable {
    public Integer grid = 0;
    public Integer switchValue = 0;
    public Integer pageNumber = 0;
    public String title = "";
    /**
     * Holds the field id for each grid slot, in slot order. It is package-private so subclasses
     * can fill and read it directly, and its size is whatever they put in.
     */
    ArrayList<Integer> gridIdList = new ArrayList<>();
    /**
     * The default range is 2 to 2; subclasses replace both bounds when device or INI data arrive.
     */
    Integer minGrid = 2;
    Integer maxGrid = 2;

    /**
     * The base class only stores this value. SettingType3GridData reads it in getPageName, and
     * SettingIniGridData rebuilds gridIdList whenever it is set.
     */
    Integer currentGridPageIndex = 0;

    public Integer getCurrentGridPageIndex() {
        return currentGridPageIndex;
    }

    public void setCurrentGridPageIndex(Integer currentGridPageIndex) {
        this.currentGridPageIndex = currentGridPageIndex;
    }

    public String modelName = "";

    /**
     * By default no request is sent and the result is false. Overrides either start a request or
     * report whether data are already loaded.
     */
    public Boolean getDeviceDetail(BleRepository bleRepository) {
        return false;
    }

    public void updateGridData(JSONObject json) throws JSONException {

    }

    public void updateGridContent(byte[] content) {

    }

    public Boolean setDevicePageData(BleRepository bleRepository, JSONObject json) {
        return false;
    }

    /**
     * Compares only the JSON "row" value with grid. An object without an integer "row" prints the
     * exception and yields false.
     */
    public Boolean checkIsEqualPageData(JSONObject json) {
        try {
            return Integer.valueOf(json.getInt("row")) == grid;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setIniSectionFieldType() {

    }

    /**
     * Ignores the list and returns the grid count as text, e.g. grid 4 gives "4".
     * SettingType3GridData builds its A/B titles on top of this.
     */
    public String getPageName(JSONArray pageDataList) {
        return String.valueOf(grid);
    }

    public ArrayList<Integer> getGridIdList() {
        return gridIdList;
    }

    public Integer getMinGrid() {
        return minGrid;
    }

    public Integer getMaxGrid() {
        return maxGrid;
    }

    /**
     * ArrayList.set throws IndexOutOfBoundsException unless index is below gridIdList.size(). Only
     * after the slot is replaced is the whole list pushed through setDeviceGridSetting, which does
     * nothing in this class.
     */
    public void setGridFielId(BleRepository bleRepository, Integer index, Integer value) {
        gridIdList.set(index, value);
        setDeviceGridSetting(bleRepository);
    }

    public void setDeviceGridSetting(BleRepository bleRepository) {

    }

    public void setDeviceOnePage(BleRepository bleRepository, Integer row, Integer value) {

    }

    public void setDevicePageSwitch(BleRepository bleRepository, Integer value) {

    }

    /**
     * Of the explicit branches, only riderone ("rone_frame") and riders500 (which reuses
     * "rider650_frame") differ from the generic rule at the end. An empty name gives "", and any
     * other unlisted name gives the name plus "_frame", e.g. "abc" gives "abc_frame".
     */
    public String resourceFrameName() {
        if (modelName.equals("aero60")) {
            return "aero60_frame";
        } else if (modelName.equals("neostrack")) {
            return "neostrack_frame";
        } else if (modelName.equals("rider10")) {
            return "rider10_frame";
        } else if (modelName.equals("rider11")) {
            return "rider11_frame";
        } else if (modelName.equals("rider15")) {
            return "rider15_frame";
        } else if (modelName.equals("rider15neo")) {
            return "rider15neo_frame";
        } else if (modelName.equals("rider100")) {
            return "rider100_frame";
        } else if (modelName.equals("rider310")) {
            return "rider310_frame";
        } else if (modelName.equals("rider320")) {
            return "rider320_frame";
        } else if (modelName.equals("rider330")) {
            return "rider330_frame";
        } else if (modelName.equals("rider405")) {
            return "rider405_frame";
        } else if (modelName.equals("rider410")) {
            return "rider410_frame";
        } else if (modelName.equals("rider415")) {
            return "rider415_frame";
        } else if (modelName.equals("rider420")) {
            return "rider420_frame";
        } else if (modelName.equals("rider450")) {
            return "rider450_frame";
        } else if (modelName.equals("rider530")) {
            return "rider530_frame";
        } else if (modelName.equals("rider650")) {
            return "rider650_frame";
        } else if (modelName.equals("rider750")) {
            return "rider750_frame";
        } else if (modelName.equals("rider860")) {
            return "rider860_frame";
        } else if (modelName.equals("riderone")) {
            return "rone_frame";
        } else if (modelName.equals("riders500")) {
            return "rider650_frame";
        } else if (modelName.equals("riders800")) {
            return "riders800_frame";
        } else if (modelName.equals("rider750se")) {
            return "rider750se_frame";
        }

        if (modelName.isEmpty()) {
            return "";
        }

        return modelName + "_frame";
    }

    /**
     * Returns a fixed rectangle per model as left, top, right, bottom; e.g. aero60 is 271 - 94 =
     * 177 wide and 374 - 154 = 220 high. riders500 shares rider650's box, matching
     * resourceFrameName. Any model without a branch, including an empty name, gets Rect(0, 0, 0,
     * 0).
     */
    public Rect getFrameRect() {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        if (modelName.equals("aero60")){
            left = 94;
            top = 154;
            right = 271;
            bottom = 374;
        } else if (modelName.equals("neostrack")) {
            left = 86;
            top = 128;
            right = 286;
            bottom = 421;
        } else if (modelName.equals("rider10")) {
            left = 88;
            top = 166;
            right = 281;
            bottom = 346;
        } else if (modelName.equals("rider11")) {
            left = 91;
            top = 155;
            right = 278;
            bottom = 346;
        } else if (modelName.equals("rider15")) {
            left = 89;
            top = 164;
            right = 279;
            bottom = 348;
        } else if (modelName.equals("rider15neo")) {
            left = 89;
            top = 174;
            right = 278;
            bottom = 347;
        } else if (modelName.equals("rider100")) {
            left = 97;
            top = 167;
            right = 262;
            bottom = 342;
        } else if (modelName.equals("rider310")) {
            left = 96;
            top = 167;
            right = 265;
            bottom = 346;
        } else if (modelName.equals("rider320")) {
            left = 89;
            top = 147;
            right = 282;
            bottom = 384;
        } else if (modelName.equals("rider330")) {
            left = 95;
            top = 169;
            right = 267;
            bottom = 341;
        } else if (modelName.equals("rider405")) {
            left = 94;
            top = 154;
            right = 271;
            bottom = 375;
        } else if (modelName.equals("rider410")) {
            left = 93;
            top = 154;
            right = 272;
            bottom = 373;
        } else if (modelName.equals("rider415")) {
            left = 86;
            top = 144;
            right = 284;
            bottom = 386;
        } else if (modelName.equals("rider420")) {
            left = 86;
            top = 144;
            right = 284;
            bottom = 387;
        } else if (modelName.equals("rider450")) {
            left = 94;
            top = 153;
            right = 270;
            bottom = 376;
        } else if (modelName.equals("rider530")) {
            left = 84;
            top = 114;
            right = 294;
            bottom = 432;
        } else if (modelName.equals("rider650") || modelName.equals("riders500")) {
            left = 87;
            top = 152;
            right = 282;
            bottom = 378;
        } else if (modelName.equals("rider750")) {
            left = 91;
            top = 121;
            right = 276;
            bottom = 459;
        } else if (modelName.equals("rider860")) {
            left = 101;
            top = 114;
            right = 265;
            bottom = 438;
        } else if (modelName.equals("riderone")) {
            left = 88;
            top = 165;
            right = 279;
            bottom = 349;
        } else if (modelName.equals("riders800")) {
            left = 92;
            top = 121;
            right = 273;
            bottom = 451;
        } else if (modelName.equals("rider750se")) {
            left = 96;
            top = 127;
            right = 265;
            bottom = 440;
        }

        return new Rect(left, top, right, bottom);
    }
}
