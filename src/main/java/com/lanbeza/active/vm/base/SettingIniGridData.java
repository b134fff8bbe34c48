/*
 * Grid settings backed by an INI document that arrives as raw bytes. updateGridContent writes the
 * bytes to a temporary file, parses it with IniFileUtil and selects page section 0; the other
 * methods read and write keys of the section chosen by pageIdx. Slot keys have the form
 * "<grid>-<slot>", and the section's "type" key holds the active grid count. Several methods need
 * content loaded first, and saveIniData turns the edited document back into bytes.
 */
package com.lanbeza.active.vm.base;

import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.utils.IniFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingIniGridData extends SettingGridData {

    IniFileUtil gridIniFileUtil = null;
    private File gridIniFile = null;
    Integer pageIdx = 0;

    /**
     * Returns true once INI content is parsed. Until then it calls requestData(0) on the
     * repository and returns false.
     */
    @Override
    public Boolean getDeviceDetail(BleRepository bleRepository) {

        if (gridIniFileUtil == null) {
            bleRepository.requestData(0);
            return false;
        }

        return true;
    }

    /**
     * Rebuilds gridIdList from keys "<grid>-1" to "<grid>-<grid>", using 0 for a missing key; e.g.
     * grid 3 reads "3-1", "3-2" and "3-3". The list length comes from grid, not from the index
     * argument.
     */
    @Override
    public void setCurrentGridPageIndex(Integer currentGridPageIndex) {
        super.setCurrentGridPageIndex(currentGridPageIndex);

        if (gridIniFileUtil == null) return;

        IniFileUtil.Section section = gridIniFileUtil.getPageSection(pageIdx);

        gridIdList.clear();

        for (Integer i = 1; i <= grid; i++) {
            String gridKey = String.valueOf(grid) + "-" + String.valueOf(i);
            if (section.hasKey(gridKey)) {
                Integer f = Integer.valueOf(section.get(gridKey));
                gridIdList.add(f);
            } else {
                gridIdList.add(0);
            }
        }
    }

    /**
     * The old temp file is deleted only after the new one parses, so a failed write or parse keeps
     * the previous document. On failure the new file is removed instead.
     */
    @Override
    public void updateGridContent(byte[] content) {
        File file = null;
        try {
            file = File.createTempFile("ini", "file",null);
            FileOutputStream output = new FileOutputStream(file);
            output.write(content);
            output.close();
            gridIniFileUtil = new IniFileUtil(file);
            if (gridIniFile != null) {
                gridIniFile.delete();
            }
            gridIniFile = file;
            setPageIdx(0);
        } catch (IOException e) {
            if (file != null && file != gridIniFile) {
                file.delete();
            }
            e.printStackTrace();
        }
    }

    @Override
    public Boolean setDevicePageData(BleRepository bleRepository, JSONObject json) {
        try {
            Integer g = json.getInt("row");
            // A row outside minGrid..maxGrid is silently ignored. Nothing is sent to the device
            // here, and the result is true in every case.
            if (g >= minGrid && g <= maxGrid)
                grid = g;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void setDeviceGridSetting(BleRepository bleRepository) {
        // Writes back only keys the section already has; no key is added. gridIdList must hold at
        // least grid entries, as setCurrentGridPageIndex leaves it.
        IniFileUtil.Section section = gridIniFileUtil.getPageSection(pageIdx);

        for (Integer i = 1; i <= grid; i++) {

            String gridKey = String.valueOf(grid) + "-" + String.valueOf(i);
            String gridValue = String.valueOf(gridIdList.get(i - 1));
            if (section.hasKey(gridKey)) {
                section.set(gridKey, gridValue);
            }
        }
    }

    @Override
    public void setIniSectionFieldType() {
        if (gridIniFileUtil == null) return;

        IniFileUtil.Section section = gridIniFileUtil.getPageSection(pageIdx);
        if (section != null && section.hasKey("type")) {
            section.set("type", String.valueOf(grid));
        }
    }

    public void setPageIdx(Integer pageIdx) {
        this.pageIdx = pageIdx;
        // The bounds start at 100 and 0 so the first slot key sets both; a section without slot
        // keys leaves them at 100 and 0.
        minGrid = 100;
        maxGrid = 0;

        IniFileUtil.Section section = gridIniFileUtil.getPageSection(this.pageIdx);
        if (section == null) return;

        Set<String> keys = section.getKeys();
        Iterator<String> iterator = keys.iterator();

        // Grid keys look like "<grid>-<position>"; collect the grid range from them
        while(iterator.hasNext()) {
            String key = iterator.next();
            if (!key.contains("-")) continue;

            String[] keyParts = key.split("-");
            // For example, keys "2-1", "2-2" and "3-1" give minGrid 2 and maxGrid 3. A prefix that
            // is not a decimal integer throws NumberFormatException.
            Integer value = Integer.valueOf(keyParts[0]);

            minGrid = Math.min(value, minGrid);
            maxGrid = Math.max(value, maxGrid);
        }

        grid = Integer.valueOf(section.get("type"));
        // The page index is the offset of grid from minGrid, e.g. type 3 with minGrid 2 gives 1;
        // this call also refills gridIdList.
        setCurrentGridPageIndex(grid - minGrid);
    }

    public Integer getActionSwitchEnable() {
        IniFileUtil.Section section = gridIniFileUtil.getPageSection(pageIdx);
        return Integer.valueOf(section.get("isEnabled"));
    }

    public void setActionSwitch(Boolean isSwitch) {
        IniFileUtil.Section section = gridIniFileUtil.getPageSection(pageIdx);
        section.set("isEnabled", isSwitch ? "1" : "0");
    }

    public Integer getPageSectionCount() {
        return gridIniFileUtil.getCyclingSectionCount() + 1;
    }

    public IniFileUtil.Section getSection(String sectionName) {
        if (this.gridIniFileUtil != null) {
            return this.gridIniFileUtil.get(sectionName);
        } else {
            return null;
        }
    }

    public byte[] saveIniData() {
        if (gridIniFileUtil == null) {
            // Without loaded content, a one-byte zero array is returned rather than null.
            return new byte[1];
        }

        gridIniFileUtil.save();
        return gridIniFileUtil.getFileContent();
    }

    public void setINIData(String section, String key, String value) {
        IniFileUtil.Section s = gridIniFileUtil.get(section);
        s.set(key, value);
    }
}
