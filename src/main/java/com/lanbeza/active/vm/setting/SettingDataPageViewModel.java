/*
 * Drives a settings screen that shows a device's data grid one page at a time. loadGridTable
 * stores the SettingGridData, normalizes the connected device name, loads that model's page table
 * and field labels, then asks the device for its current page. Device replies arrive through two
 * broadcast receivers, which update the shared data object and call updateCurrentIndex to match
 * the device state against the page table and publish the page name. nextPage and lastPage walk
 * the table through gotoPage, which pushes a page to the device. For INI-style data, the later
 * methods read and edit sections, and syncDataToDevice posts the serialized result.
 */
package com.lanbeza.active.vm.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.repo.BleBroadcastReceiver;
import com.lanbeza.active.repo.BleRepository;
import com.lanbeza.active.repo.setting.DeviceRepository;
import com.lanbeza.active.ui.setting.GridINISettingData;
import com.lanbeza.active.utils.IniFileUtil;
import com.lanbeza.active.utils.RhinoJsUtil;
import com.lanbeza.active.vm.base.SettingGridData;
import com.lanbeza.active.vm.base.SettingIniGridData;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingDataPageViewModel extends BaseViewModel {

    /**
     * Filled by SettingDataPageViewModel_MembersInjector after construction, so it is null inside
     * the constructor; getPageDetail, setGridFielId, gotoPage and syncDataToDevice all send
     * through it.
     */
    @Inject
    BleRepository bleRepository;

    /**
     * Also filled after construction; only loadGridTable reads it, to get the connected device
     * name.
     */
    @Inject
    DeviceRepository deviceRepository;

    /**
     * Posts the matched page name, or an empty string when the page table is missing or empty.
     */
    MutableLiveData<String> currentPageNameLiveData = new MutableLiveData<>();
    /**
     * Posts true when setDevicePageData returns false inside gotoPage, and false at the start of
     * each updateCurrentIndex.
     */
    MutableLiveData<Boolean> loadingPageLiveData = new MutableLiveData<>();
    /**
     * Set to true only when the post receiver reports code 0; nothing here ever posts false.
     */
    MutableLiveData<Boolean> iniDataSyncCompleted = new MutableLiveData<>();

    /**
     * Page table for the connected model; null until loadGridTable runs, and null afterwards if
     * RhinoJsUtil returns null, which getCurrentGridLayout and updateCurrentIndex check.
     */
    JSONArray gridPageList;
    /**
     * Shared state for almost every method here; null until loadGridTable sets it, so calls that
     * read it before then throw a NullPointerException.
     */
    SettingGridData data;
    private JSONObject fieldLang;

    /**
     * Empty; the injected fields are assigned after this returns, by the factory or the members
     * injector.
     */
    @Inject
    public SettingDataPageViewModel() {
    }

    /**
     * Not registered by this class; callers get it through getDeviceDataReceiver and register it
     * themselves. Each broadcast hands the raw byte array to the data object and then re-runs the
     * page match.
     */
    private final BroadcastReceiver deviceDataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] data = intent.getByteArrayExtra("com.lanbeza.active.SERVICE_BYTE_ARRAY_EXTRA_DATA");
            // A broadcast without the extra yields null here, and that null is passed on to
            // updateGridContent unchanged.
            SettingDataPageViewModel.this.data.updateGridContent(data);
            updateCurrentIndex();
        }
    };

    public BroadcastReceiver getDeviceDataReceiver() {
        return deviceDataReceiver;
    }

    /**
     * Handles command replies and post results once registerBLEReceiver has registered it.
     */
    private final BleBroadcastReceiver mGattUpdateReceiver = new BleBroadcastReceiver() {
        @Override
        public void onCommandAck(int command) {
            super.onCommandAck(command);

            // Acks for command 22 and for command 38 both trigger a fresh page request, so the
            // screen re-reads the device after either one.
            if (command == 22) {
                getPageDetail();
            } else if (command == 38) {
                getPageDetail();
            }
        }

        @Override
        public void onCommandResponse(int command, JSONObject ackObject) {
            // Only command 22 carries grid data to merge. The index refresh still runs if that
            // merge throws.
            if (command == 22) {
                try {
                    data.updateGridData(ackObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateCurrentIndex();
            }
        }

        @Override
        public void onDataPost(int code) {
            super.onDataPost(code);
            // Any other code is ignored.
            if (code == 0) {
                iniDataSyncCompleted.postValue(true);
            }
        }
    };

    public String getModelFrameName() {
        return data.resourceFrameName();
    }

    public String getModelName() {
        return data.modelName;
    }

    public ArrayList<Integer> getGridList() {
        return data.getGridIdList();
    }

    public Rect getFrameRect() {
        return data.getFrameRect();
    }

    public MutableLiveData<String> getCurrentPageNameLiveData() {
        return currentPageNameLiveData;
    }

    public MutableLiveData<Boolean> getLoadingPageLiveData() {
        return loadingPageLiveData;
    }

    public MutableLiveData<Boolean> getIniDataSyncCompleted() {
        return iniDataSyncCompleted;
    }

    /**
     * Must run before the paging and grid methods, because it sets data and the page table they
     * all read. It overwrites data.modelName with the normalized name, loads the model's table and
     * labels, then requests the current page from the device.
     */
    public void loadGridTable(Context context, SettingGridData data) {
        this.data = data;

        String model = deviceRepository.getConnectedDeviceName();
        // Lower-cases the name and strips underscores and whitespace runs, so "Ab_C d" becomes
        // "abcd"; this key selects the table and the labels.
        this.data.modelName = model.toLowerCase().replaceAll("_|\\s+", "");
        gridPageList = RhinoJsUtil.getGridTable(context, this.data.modelName);
        fieldLang = RhinoJsUtil.getFieldLang(context, this.data.modelName);
        getPageDetail();
    }

    /**
     * The receiver is not exported, so broadcasts from other apps do not reach it; pair each call
     * with unregisterBLEReceiver on the same context.
     */
    public void registerBLEReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanbeza.active.SERVICE_SETTING_COMMAND_RETURN");
        intentFilter.addAction("com.lanbeza.active.SERVICE_POST_DATA");
        ContextCompat.registerReceiver(context, mGattUpdateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterBLEReceiver(Context context) {
        // Throws IllegalArgumentException if the receiver was not registered on this context.
        context.unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Refreshes the page match at once only when getDeviceDetail returns true; otherwise this
     * returns, and the next refresh comes from a receiver callback.
     */
    public void getPageDetail() {
        if (data.getDeviceDetail(bleRepository)) {
            updateCurrentIndex();
        }
    }

    public void setGridFielId(Integer gridNum, Integer fieldId) {
        data.setGridFielId(bleRepository, gridNum, fieldId);
    }

    public Integer getGridNumber(){
        return data.grid;
    }

    /**
     * gridNum is a zero-based index into the field id list; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Integer getGridItemFieldId(Integer gridNum) {
        return data.getGridIdList().get(gridNum);
    }

    public JSONObject getFieldLang() {
        return fieldLang;
    }

    /**
     * Builds one two-number entry per grid cell of the current page. The page object holds a
     * "number" count and arrays keyed "1" up to that count, and only the first two values of each
     * array are kept. For number 2 with "1":[0,0,50,50] and "2":[50,0,50,50], the result is
     * [[0,0],[50,0]]. Returns an empty list if the table is missing or any index, key or value is
     * absent.
     */
    public ArrayList<ArrayList<Integer>> getCurrentGridLayout() {
        if (gridPageList == null) {
            return new ArrayList<>();
        }

        try {
            JSONObject gridGroup = gridPageList.getJSONObject(data.getCurrentGridPageIndex());
            int gridNum = gridGroup.getInt("number");
            ArrayList<ArrayList<Integer>> layout = new ArrayList<>();
            for (Integer i = 1; i <= Integer.valueOf(gridNum); i++) {
                JSONArray ltwh = gridGroup.getJSONArray(String.valueOf(i));
                ArrayList<Integer> xywh = new ArrayList<Integer>();
                xywh.add(ltwh.getInt(0));
                xywh.add(ltwh.getInt(1));
                layout.add(xywh);
            }
            return layout;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();

    }

    /**
     * Clears the loading flag, then records the index of the first table page whose data matches
     * the device state and publishes that page's name. If no page matches, the name and the index
     * keep their old values. A JSON error is printed and ignored.
     */
    public void updateCurrentIndex() {
        try {
            loadingPageLiveData.postValue(false);
            if (gridPageList == null || gridPageList.length() == 0) {
                currentPageNameLiveData.postValue("");
                return;
            }
            for (int idx = 0; idx < gridPageList.length(); idx++) {
                JSONObject item = gridPageList.getJSONObject(idx);
                if (data.checkIsEqualPageData(item)) {
                    data.setCurrentGridPageIndex(idx);
                    String pageName = data.getPageName(gridPageList);
                    currentPageNameLiveData.postValue(pageName);
                    return;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps past the last page to 0 and keeps advancing while gotoPage rejects a page, at most
     * once round the table.
     */
    public void nextPage() {
        int pageIdx = data.getCurrentGridPageIndex();
        boolean result;
        int tries = 0;
        // With 3 pages that are all rejected, gotoPage runs three times, because tries reaches 3
        // and the condition fails.
        do {
            pageIdx++;
            if (pageIdx >= gridPageList.length()) {
                pageIdx = 0;
            }
            result = gotoPage(pageIdx);
        } while (!result && ++tries < gridPageList.length());
    }

    /**
     * Wrapping to length makes the lookup in gotoPage fail and return false, so the next pass
     * lands on the last page. For example, with 4 pages, going back from 0 tries 4, then 3. It
     * stops after one round of the table.
     */
    public void lastPage() {
        int pageIdx = data.getCurrentGridPageIndex();
        boolean result;
        int tries = 0;
        // Because tries is compared with <=, up to length plus one calls are made: five for four
        // pages.
        do {
            pageIdx--;
            if (pageIdx < 0) {
                pageIdx = gridPageList.length();
            }
            result = gotoPage(pageIdx);
        } while (!result && ++tries <= gridPageList.length());
    }

    /**
     * Returns false only when the entry cannot be read or its row count is outside the data's min
     * and max grid range; false makes the paging loops try the next index. A readable page in
     * range is sent to the device and counts as success even if setDevicePageData returns false.
     * In that case the loading flag is raised and no refresh is done here.
     */
    private Boolean gotoPage(Integer idx) {
        try {
            JSONObject item = gridPageList.getJSONObject(idx);
            // Both limits are inclusive: with min 2 and max 4, rows 2 to 4 pass and a page with
            // row 6 is skipped.
            Integer gridCount = item.getInt("row");
            if (gridCount > data.getMaxGrid()) {
                return false;
            }
            if (gridCount < data.getMinGrid()) {
                return false;
            }
            Boolean result = data.setDevicePageData(bleRepository, item);
            if (result) {
                // The INI field types are set, and the page match re-run, only after
                // setDevicePageData returns true.
                data.setIniSectionFieldType();
                updateCurrentIndex();
            } else {
                loadingPageLiveData.postValue(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

// INI
    public Boolean isIniData() {
        // Guard for the INI methods below, which cast data and throw ClassCastException for any
        // other data type.
        return data instanceof SettingIniGridData;
    }

    public Integer getIniSectionCount() {
        return ((SettingIniGridData)data).getPageSectionCount();
    }

    public Integer getActionSwitfhEnabled() {
        return ((SettingIniGridData)data).getActionSwitchEnable();
    }

    public void setActionSwitch(Boolean isOn) {
        ((SettingIniGridData)data).setActionSwitch(isOn);
    }

    /**
     * Changes the section page on the data object, then republishes the matched page name.
     */
    public void setSectionPage(Integer idx) {
        ((SettingIniGridData)data).setPageIdx(idx);
        updateCurrentIndex();
    }

    /**
     * Collects a fixed set of editable entries in this order: HRZone MHR_BaseValue and
     * LTHR_BaseValue, then System SmartPause_Bike and SecondMode, then System Bike1Trip1 and
     * Bike1Trip2. Missing sections or keys are skipped, so the list may be empty.
     */
    public ArrayList<GridINISettingData> getINISettingDataList() {
        ArrayList<GridINISettingData> settingList = new ArrayList<>();
        // HRZone
        IniFileUtil.Section section = ((SettingIniGridData) data).getSection("HRZone");
        if (section != null) {
            ArrayList<String> enableWithKeys = new ArrayList<String>(){{
                add("MHR_BaseValue");
                add("LTHR_BaseValue");
            }};
            for (String key :enableWithKeys) {
                if (section.hasKey(key)) {
                    GridINISettingData dataItem = new GridINISettingData("HRZone", key, section.get(key));
                    settingList.add(dataItem);
                }
            }

        }

        // System
        section = ((SettingIniGridData) data).getSection("System");
        if (section != null) {
            ArrayList<String> enableWithKeys = new ArrayList<String>(){{
                    add("SmartPause_Bike");
                    add("SecondMode");
            }};

            for (String key :enableWithKeys) {
                if (section.hasKey(key)) {
                    GridINISettingData dataItem = new GridINISettingData("System", key, section.get(key));
                    settingList.add(dataItem);
                }
            }
            // Trip 1,2
            for (Integer i = 1; i <= 2; i++) {
                // Builds the keys Bike1Trip1 and Bike1Trip2. Each entry keeps this unit-free key
                // and takes its value from the _km key when present, otherwise from the _mi key.
                String key = "Bike1"+"Trip"+String.valueOf(i);
                //unit
                if (section.hasKey(key + "_km") || section.hasKey(key + "_mi")) {
                    GridINISettingData dataItem = new GridINISettingData("System", key,
                            section.hasKey(key + "_km") ? section.get(key + "_km") : section.get(key + "_mi"));
                    settingList.add(dataItem);
                }
            }
        }

        return settingList;
    }

    public void setINIDataValue(String section, String key, String value) {
        // Any key starting with Bike1Trip writes the same value to all eight trip keys, covering
        // both bikes, both trips and both units. Setting Bike1Trip2 to "0" therefore also sets
        // Bike2Trip1_km to "0". Every other key is written as given.
        if (key.startsWith("Bike1Trip")) {
            ((SettingIniGridData)data).setINIData(section, "Bike1Trip1_mi", value);
            ((SettingIniGridData)data).setINIData(section, "Bike1Trip1_km", value);

            ((SettingIniGridData)data).setINIData(section, "Bike1Trip2_mi", value);
            ((SettingIniGridData)data).setINIData(section, "Bike1Trip2_km", value);

            ((SettingIniGridData)data).setINIData(section, "Bike2Trip1_mi", value);
            ((SettingIniGridData)data).setINIData(section, "Bike2Trip1_km", value);

            ((SettingIniGridData)data).setINIData(section, "Bike2Trip2_mi", value);
            ((SettingIniGridData)data).setINIData(section, "Bike2Trip2_km", value);
        } else {
            ((SettingIniGridData)data).setINIData(section, key, value);
        }

    }

    /**
     * Serializes the edited INI data and posts it with code 0. The local byte array shadows the
     * field, which is why the cast reads this.data.
     */
    public void syncDataToDevice() {
        byte[] data = ((SettingIniGridData)this.data).saveIniData();
        bleRepository.postData(0, data);
    }
}
