/*
 * Shows a data-page editor for a device screen: the device frame image is scaled into the base
 * layout, and a grid of field cells is laid over its screen area. A two-level options picker sets
 * the field shown in each cell. The view model loads the grid table on a background thread and
 * then publishes the current page name. The observer of that page name rebuilds the GridItemVo
 * list, resolves each cell's group and calls initGridLayout, which places a TextView per cell.
 * Tapping a cell opens initPicker, which writes the chosen field ids back into the view model. For
 * INI data the activity also adds an action-bar toggle, a bottom bar of section buttons and a
 * lazily built settings list, and on leaving it asks whether to sync the changes to the device.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivitySettingDataPageBinding;
import com.lanbeza.active.ui.setting.adapter.GridINIDataSettingAdapter;
import com.lanbeza.active.utils.FirebaseCustomUtil;
import com.lanbeza.active.utils.RhinoJsUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.views.view.ToggleButton;
import com.lanbeza.active.vm.base.SettingGridData;
import com.lanbeza.active.vm.setting.SettingDataPageViewModel;
import com.chivorn.datetimeoptionspicker.OptionsPickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two pieces of state across callbacks: the picker currently shown, which stops a second
 * picker from opening, and the settings adapter, which is built once.
 */
public class SettingDataPageActivity extends Hilt_SettingDataPageActivity<ActivitySettingDataPageBinding, SettingDataPageViewModel> {

    /**
     * Stays null until the first time setupDataPage(false) runs for INI data; the null check there
     * ensures the list and its listener are built only once.
     */
    private GridINIDataSettingAdapter adapter;

    /**
     * The grid data travels as a serializable extra under the key "data", which onCreate reads
     * back with the same key, so the two keys must match.
     */
    public static Intent createIntent(Context context, SettingGridData data) {
        Intent intent = new Intent(context, SettingDataPageActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    /**
     * Counts full-width cells (width 100) and treats the rest as half-width cells that pair up two
     * to a row. Uses 2 columns unless every cell is full width, in which case it uses 1. Example:
     * widths [100,50,50,50,50] give full=1 and middle=2. Rows and columns come out as (0,0),
     * (1,0), (1,1), (2,0) and (2,1), so the grid has 3 rows and 2 columns.
     */
    private void initGridLayout(List<GridItemVo> gridItemVoList) {
        int itemSize = gridItemVoList.size();
        int full = 0;
        int middle;
        for (GridItemVo item : gridItemVoList) {
            if (item.getWidth() == 100) {
                full++;
            }
        }
        middle = itemSize - full;
        middle = middle / 2;
        int col = 2;
        if (itemSize == full) {
            col = 1;
        }
        // 填空 RowId ColumnId
        for (int i = 0; i < gridItemVoList.size(); i++) {
            GridItemVo grid = gridItemVoList.get(i);
            // Row weight is height/100, so a height of 50 gives 0.5, and rows share vertical space
            // in proportion to their cells' heights.
            grid.setRowWeight((float) ((double) grid.getHeight() / 100.0D));
            if (grid.getWidth() == 100) {
                // A full-width cell always starts a new row directly below the previous cell's row
                // and always sits in column 0.
                if (i == 0) {
                    grid.setRowId(0);
                } else {
                    GridItemVo preGrid = gridItemVoList.get(i-1);
                    grid.setRowId(preGrid.getRowId() + 1);
                }
                grid.setColId(0);
                continue;
            }
            // 第一個寬度 是 50
            if (i == 0) {
                grid.setRowId(0);
                grid.setColId(0);
            } else {
                // 前一個欄位寬度為100
                GridItemVo preGrid = gridItemVoList.get(i-1);
                // Only previous widths of 100 and 50 are handled; for any other previous width,
                // neither the row nor the column is set here.
                if (preGrid.getWidth() == 100) {
                    grid.setRowId(preGrid.getRowId()+1);
                    grid.setColId(0);
                } else if (preGrid.getWidth() == 50) {
                    // Half-width cells alternate columns 0,1,0,1; the row advances only when the
                    // column wraps back to 0, so each pair of half-width cells shares a row.
                    grid.setColId((preGrid.getColId() + 1) % col);
                    grid.setRowId(preGrid.getRowId() + ( grid.getColId() == 0 ? 1 : 0));
                }
            }
        }
        binding.gridScreenLayout.setColumnCount(col);
        // middle is the number of half-width cells divided by two using integer division, so full
        // + middle is the number of distinct rows when the half-width cells pair up.
        binding.gridScreenLayout.setRowCount(full + middle);
        for (int i = 0; i < gridItemVoList.size(); i++) {
            TextView textView = new TextView(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // A size of 0 combined with the weighted specs below lets GridLayout share out the
            // space by weight rather than by the text's own size.
            params.width = 0;
            params.height = 0;
            GridItemVo item = gridItemVoList.get(i);
            // Column span is width/100 times the column count: width 100 with 2 columns spans 2,
            // width 50 spans 1, and width 100 with 1 column spans 1.
            int w = (int) ((double) item.getWidth() / 100.0D * col);
            params.rowSpec = GridLayout.spec(item.getRowId(), item.getRowWeight());
            params.columnSpec = GridLayout.spec(item.getColId(), w, 1.0F);
            // set color
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
            // Each cell captures its own item together with the whole list, because picking a
            // filter-target field may update every other cell.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPicker(item, gridItemVoList);
                }
            });
            textView.setGravity(Gravity.CENTER);
            params.setMargins(2, 2, 2, 2);
            textView.setText(gridItemVoList.get(i).getField());
            binding.gridScreenLayout.addView(textView, params);
        }
    }

    /**
     * Returns at once if a picker is already showing. Loads the item's option groups lazily the
     * first time, using the model name, field language and current grid list. It then builds a
     * picker whose first wheel lists groups and whose second wheel lists that group's entries.
     */
    private void initPicker(GridItemVo item, List<GridItemVo> gridItemVoList) {
        if (dtpvOptions!=null && dtpvOptions.isShowing()) {
            return;
        }

        List fourGridGroupList = item.getGridGroupVoList();
        if (fourGridGroupList.isEmpty()) {
            item.loadPickerOptions(activity,
                    viewModel.getModelName(),
                    viewModel.getFieldLang(),
                    viewModel.getGridList());
            fourGridGroupList = item.getGridGroupVoList();
        }
        List<List<GridGroupSubVo>> twoGridGroupList = item.getTwoGridGroupList();
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Clearing the field lets the guard at the top open a new picker on the next tap.
                dtpvOptions = null;
                int groupIndex = options1;
                // options1 picks the group and options2 the entry within it; the entry's group id
                // is compared against the exclusive lists below.
                GridGroupSubVo vo = twoGridGroupList.get(groupIndex).get(options2);
                ArrayList<Integer> affectFields = item.getAffectFields();
                Integer groupId = vo.getGroupId();
                // Without affect fields, only this cell's own field id is written, at its own item
                // index.
                if (affectFields == null) {
                    viewModel.setGridFielId(item.getItemIndex(), vo.getGroupId());
                    // affect list 不為空表示需要一次更新其他 GridData 來連動, 否則只要更新單一欄位資料
                    // 這邊要把其他位置當前 filter 的資料變更,嘗試從 Filter exclusive 去抓
                    if (item.isFilterTarget()) {
                        // 連動後,要判斷其他 grid_group 是否有其他的 shift 變更
                        ArrayList<Integer> gridData = viewModel.getGridList();
                        // For a filter target, every cell is re-examined. If the tapped item's
                        // filter map has that cell's current group, the cell takes the filter
                        // array entry at the chosen group index. Otherwise the exclusive table is
                        // checked: if the list for the cell's current field value contains the
                        // chosen group id, the cell falls back to that group's "default".
                        JSONObject gridJson = RhinoJsUtil.getGridTableJsonObj(activity, viewModel.getModelName());
                        try {
                            JSONObject filterJson = gridJson.getJSONObject("Filter");
                            JSONObject exclusive = filterJson.getJSONObject("exclusive");
                            for (GridItemVo grid : gridItemVoList) {
                                Integer itemIndex = grid.getItemIndex();

                                // The exclusive data is keyed by the cell's current field id as
                                // text, read from the grid list.
                                String filed = String.valueOf(gridData.get(itemIndex));
                                Integer gid = grid.getCurrentGroup();
                                String key = String.valueOf(gid);

                                // The filter map comes from the tapped item, not from the cell
                                // being looped over.
                                Map<Integer, JSONArray> gridFilterMap = item.getFilterItemsMap();
                                if (gridFilterMap.containsKey(gid)) {
                                    int index = gridFilterMap.get(gid).getInt(options1);
                                    viewModel.setGridFielId(itemIndex, index);
                                } else {
                                    if (exclusive.has(key)) {
                                        JSONObject jsonObject = exclusive.getJSONObject(key);
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        if (data.has(filed)) {
                                            JSONArray fieldJsonArray = data.getJSONArray(filed);
                                            for (int i = 0; i < fieldJsonArray.length(); i++) {
                                                if (Integer.valueOf(fieldJsonArray.getInt(i)).equals(groupId)) {
                                                    int index = jsonObject.getInt("default");
                                                    viewModel.setGridFielId(grid.getItemIndex(), index);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every cell reloads its picker options so later pickers reflect
                                // the new selections.
                                grid.loadPickerOptions(activity, viewModel.getModelName(), viewModel.getFieldLang(), gridData);
                            }
                        } catch (JSONException e) {
                            // A missing "Filter", "exclusive", "data" or "default" key ends the
                            // whole loop; cells already updated keep their new values.
                            e.printStackTrace();
                        }

                    }
                } else {
                    // Affect field n is paired with options row n, and options2 indexes into each
                    // row. Example: affectFields [3,5], options [[10,11],[20,21]] and options2=1
                    // set field 3 to 11 and field 5 to 21. Each row has its own try, so one bad
                    // row does not stop the rest.
                    JSONArray options = item.getAffectOptions();
                    for (Integer affectIndex=0; affectIndex<affectFields.size(); affectIndex++) {
                        try {
                            Integer fieldId = affectFields.get(affectIndex);
                            JSONArray subOptionArray = options.getJSONArray(affectIndex);
                            int gridIndex = subOptionArray.getInt(options2);
                            viewModel.setGridFielId(fieldId, gridIndex);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // For INI data, the view model's current index is refreshed after any change.
                if (viewModel.isIniData()) {
                    viewModel.updateCurrentIndex();
                }
            }
        });
        // Tapping outside cannot close the picker; only the OK and Cancel buttons do.
        dtpvOptions = builder.setSubmitText(i18N.get("B_OK"))
                .setCancelText(i18N.get("B_Cancel"))
                .setOutSideCancelable(false)
                .build();
        dtpvOptions.setPicker(fourGridGroupList, twoGridGroupList);
        dtpvOptions.show();
    }
    /**
     * Shared between initPicker calls so that a picker already on screen blocks a second one.
     */
    OptionsPickerView dtpvOptions;

    @Override
    protected ActivitySettingDataPageBinding createViewBinding(LayoutInflater inflater) {
        return ActivitySettingDataPageBinding.inflate(inflater);
    }

    @Override
    protected SettingDataPageViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingDataPageViewModel.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Fills App's string map with the keys that later lookups read: the title below, the apply
        // prompt in onBackPressed, the sync message and the trip reset prompt. It has to run
        // before those lookups.
        App.put("Data Page Setting", i18N.get("DataPage"));
        App.put("confirm_apply_setting", i18N.get("ApplyPageSettingsTitle"));
        App.put("confirm_apply_setting_message", i18N.get("ApplyPageSettingsContent"));
        App.put("sync_ini_completed_msg", i18N.get("M_DeviceReboot"));
        App.put("SETTINGS", "設定");
        App.put("HRZone_MHR_BaseValue", "MHR");
        App.put("HRZone_LTHR_BaseValue", "LTHR");
        App.put("System_SmartPause_Bike", i18N.get("SmartPause"));
        App.put("System_SecondMode", i18N.get("DataRecord"));

        // F_Trip is a format string that takes the trip number; the km, mi and plain variants of
        // each trip get the same label.
        App.put("System_Bike1Trip1_km", String.format(i18N.get("F_Trip"), 1));
        App.put("System_Bike1Trip1_mi", String.format(i18N.get("F_Trip"), 1));
        App.put("System_Bike1Trip2_km", String.format(i18N.get("F_Trip"), 2));
        App.put("System_Bike1Trip2_mi", String.format(i18N.get("F_Trip"), 2));

        App.put("System_Bike1Trip1", String.format(i18N.get("F_Trip"), 1));
        App.put("System_Bike1Trip2", String.format(i18N.get("F_Trip"), 2));

        App.put("System_DataPage", i18N.get("DataPage"));
        App.put("bpm", "bpm");
        App.put("on", i18N.get("B_On"));
        App.put("off", i18N.get("B_Off"));
        App.put("smart_record", i18N.get("SmartRecord"));
        App.put("record_by_seconds", i18N.get("OneSecMode"));


        App.put("reset", i18N.get("F_Reset"));
        App.put("confirm_reset", i18N.get("M_TripReset"));

        setTitle(App.get("Data Page Setting"));
    }

    @Override
    public void onBackButtonPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With INI data, leaving asks whether to apply the settings. Yes shows a progress dialog
        // and starts the sync, and the sync-completed observer closes the screen once the sync
        // ends. No closes the dialog and leaves without syncing.
        if (viewModel.isIniData()) {
            ConfirmDialog.showSelf(activity, i18N.get("B_Yes"), i18N.get("B_NO"), App.get("confirm_apply_setting"), App.get("confirm_apply_setting_message"), (info, buttonId) -> {
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    showProgressDialog("");
                    viewModel.syncDataToDevice();
                } else {
                    ConfirmDialog.dismissSelf();
                    super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Grid language strings are loaded before the grid table is loaded in the background
        // below.
        SettingLanguageUtil.loadGridJSLang(this);

        // The bottom bar starts hidden; the page observer builds it only while it is GONE, so this
        // keeps it from being built more than once.
        binding.gridIniBottomPageLayout.setVisibility(View.GONE);
        viewModel.registerBLEReceiver(this);

        // The grid table is loaded off the main thread. The frame is then laid out on the UI
        // thread and a progress dialog is shown, which the page-name observer dismisses when it
        // finishes.
        new Thread(() -> {
            Intent intent = getIntent();
            SettingGridData gridData = (SettingGridData) intent.getSerializableExtra("data");
            viewModel.loadGridTable(this, gridData);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reloadFrameLayout();
                    showProgressDialog("");
                }
            });
        }).start();
        // Listens for the service's data broadcasts; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, viewModel.getDeviceDataReceiver(), new IntentFilter("com.lanbeza.active.SERVICE_REQUEST_DATA"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterBLEReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration made in onResume.
        unregisterReceiver(viewModel.getDeviceDataReceiver());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this, viewModel.getDeviceDataReceiver(), new IntentFilter("com.lanbeza.active.SERVICE_REQUEST_DATA"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Fits the frame drawable into the base layout while keeping its aspect ratio, then sizes and
     * positions the grid over the frame's screen area. It returns early if there is no frame name
     * or no drawable with that name; a missing drawable is logged. It runs after loading and again
     * on the first global layout, since the base view's size is 0 before layout.
     */
    final void reloadFrameLayout() {
        View baseScreen = binding.deviceFrameBaseLayout;
        String modelName = viewModel.getModelFrameName();
        if (modelName.isEmpty()) {
            return;
        }
        float baseW = baseScreen.getWidth();
        float baseH = baseScreen.getHeight();
        float baseRatio = baseW / baseH;

        int resId = getResources().getIdentifier(modelName, "drawable", getPackageName());

        if (resId == 0) {
            FirebaseCustomUtil.getInstance().setCustomLogMessage("modelName: " + modelName + ", 找不到 resourceId: " + resId);
            return;
        }
        Drawable d = getResources().getDrawable(resId);
        float srcH = d.getIntrinsicHeight();
        float srcW = d.getIntrinsicWidth();
        float srcRatio = srcW / srcH;

        float scaleToBase;
        // Example: a 400x400 base (ratio 1) and a 200x100 drawable (ratio 2). The drawable is
        // relatively wider, so the scale is 400/200 = 2 and the height becomes 400/2 = 200, giving
        // a 400x200 image.
        if (srcRatio > baseRatio) {
            // src 比較長,
            scaleToBase = baseW / srcW;
            baseH = baseW / srcRatio;
        } else {
            scaleToBase = (baseH / srcH);
            baseW = baseH * srcRatio;
        }
        ConstraintLayout.LayoutParams frameParam = (ConstraintLayout.LayoutParams) binding.deviceFrameImageView.getLayoutParams();
        frameParam.width = (int) baseW;
        frameParam.height = (int) baseH;
        binding.deviceFrameImageView.setImageDrawable(d);
        binding.deviceFrameImageView.setLayoutParams(frameParam);

        // reload gridScreen layout
        ConstraintLayout.LayoutParams gridScreenParam = (ConstraintLayout.LayoutParams) binding.gridScreenLayout.getLayoutParams();
        Rect frameScreen = viewModel.getFrameRect();
        // The frame rect values are multiplied by both the frame scale and the screen density.
        float displayRatio = scaleToBase * activity.getResources().getDisplayMetrics().density;

        // left and top become margins, while right and bottom are used directly as the grid's
        // width and height.
        gridScreenParam.leftMargin = (int) (frameScreen.left * displayRatio);
        gridScreenParam.topMargin = (int) (frameScreen.top * displayRatio);
        gridScreenParam.width = (int) (frameScreen.right * displayRatio);
        gridScreenParam.height = (int) (frameScreen.bottom * displayRatio);
        binding.gridScreenLayout.setLayoutParams(gridScreenParam);
    }

    @Override
    protected void setListeners() {
        // Page changes run on a background thread, and their results come back through the
        // LiveData observers below.
        binding.prevIcon.setOnClickListener(v -> {
            runOnBgThread(new Runnable() {
                @Override
                public void run() {
                    viewModel.lastPage();
                }
            });
        });

        binding.nextIcon.setOnClickListener(v -> {
            runOnBgThread(new Runnable() {
                @Override
                public void run() {
                    viewModel.nextPage();
                }
            });
        });

        viewModel.getLoadingPageLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Shows the loading indicator while a page is loading.
                binding.loadingPageIndicator.setVisibility(aBoolean? View.VISIBLE : View.GONE);
            }
        });

        viewModel.getIniDataSyncCompleted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the progress dialog opened when the sync started. Confirming the message
                // then calls the base onBackPressed directly, which skips the apply prompt in this
                // class's override.
                dismissProgressDialog();
                ConfirmDialog.showSelf(activity, i18N.get("B_Confirm"), "", "", App.get("sync_ini_completed_msg"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int buttonId) {
                        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                            ConfirmDialog.dismissSelf();
                            SettingDataPageActivity.super.onBackPressed();
                        }
                    }
                });
            }
        });

        viewModel.getCurrentPageNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String snNth) {
                // Rebuilds the grid for the new page. Each cell gets its field text, its row and
                // column from the layout, a label of grid number and position (grid 3, cell 2
                // gives "3-2") and its group id.
                binding.deviceNameText.setText(snNth);
                ArrayList<ArrayList<Integer>> layout = viewModel.getCurrentGridLayout();
                // With no layout for the page, the existing cells are left as they are.
                if (layout == null || layout.size() == 0) {
                    return;
                }

                binding.gridScreenLayout.removeAllViews();
                Integer sn = viewModel.getGridNumber();
                ArrayList<Integer> gridData = viewModel.getGridList();
                List<GridItemVo> gridItemVoList = new ArrayList<>();
                // 取得 grid field marked
                try {
                    JSONObject langJsonObj = viewModel.getFieldLang();
                    JSONArray groupJsonArray = RhinoJsUtil.getGridGroupSubList(activity, viewModel.getModelName());
                    for (Integer i = 0; i<gridData.size(); i++) {
                        Integer id = viewModel.getGridItemFieldId(i);
                        String text = GridItemVo.getFieldLangName(id, langJsonObj); // grid item text
                        Integer markId = sn; // 等同 grid 編號
                        String numberText = String.valueOf(markId) + "-" + (i+1); // grid item 編號: grid 編號 + grid 次序
                        ArrayList<Integer> rowCol = layout.get(i);
                        int row = rowCol.get(0);
                        int col = rowCol.get(1);
                        Integer groupId = 0;
                        // Each group object is read only through its first key, which is the group
                        // id; that key maps to arrays of field ids. groupId ends as a key whose
                        // arrays contain this cell's field id, or stays 0 when none do.
                        for (Integer groupIndex = 0; groupIndex < groupJsonArray.length(); groupIndex ++) {
                            JSONObject jsonObj = groupJsonArray.getJSONObject(groupIndex);
                            Iterator<String> iter = jsonObj.keys();
                            String key = iter.next();
                            JSONArray array = jsonObj.getJSONArray(key);
                            for (Integer j = 0; j<array.length(); j++) {
                                JSONArray subArray = array.getJSONArray(j);
                                for (int k=0; k<subArray.length(); k++) {
                                    if (Integer.valueOf(subArray.getInt(k)).equals(id)) {
                                        groupId = Integer.valueOf(key);
                                        break;
                                    }
                                }
                                if (groupId != 0) {
                                    break;
                                }
                            }
                        }
                        GridItemVo grid = new GridItemVo(text, row, col, numberText, i, groupId);
                        gridItemVoList.add(grid);
                    }
                } catch (JSONException e) {
                    // A JSON error ends the loop; the cells built so far are still laid out below.
                    e.printStackTrace();
                }

                initGridLayout(gridItemVoList);
                if (viewModel.isIniData()) {
                    // 設定 toggle (搜尋 GLOBAL 狀態, 找不到才 new 一個 toggle 下去 append 進 action bar 去)
                    ToggleButton toggle = (ToggleButton) baseBinding.getRoot().findViewById(R.id.grid_setting_ini_toggle);
                    if (toggle == null) {
                        toggle = new ToggleButton(activity);
                        toggle.setId(R.id.grid_setting_ini_toggle);
                        // add
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        toggle.setLayoutParams(params);
                        toggle.setMarginInDp(toggle, 0, 0, 16, 0);
                        baseBinding.actionbarLayout.addView(toggle);
                        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                viewModel.setActionSwitch(b);
                            }
                        });
                    }

                    // A state of 2 hides the toggle but keeps its space, 1 shows it checked, and
                    // any other value shows it unchecked.
                    int state = viewModel.getActionSwitfhEnabled();
                    if (state == 2) {
                        toggle.setVisibility(View.INVISIBLE);
                    } else {
                        toggle.setVisibility(View.VISIBLE);
                        toggle.setChecked(state == 1);
                    }

                    if (binding.gridIniBottomPageLayout.getVisibility() == View.GONE) {
                        binding.gridIniBottomPageLayout.setVisibility(View.VISIBLE);
                        binding.gridIniBottomPageLayout.removeAllViews();
                        // Builds count-1 numbered section buttons, followed by a settings image
                        // button when there are INI settings. The last index, count-1, therefore
                        // stands for the settings page. Example: count 4 gives buttons 1, 2 and 3,
                        // with settings at index 3.
                        Integer count = viewModel.getIniSectionCount();
                        binding.gridIniBottomPageLayout.setWeightSum(count);
                        // Selected children are tinted main green and all others white.
                        final int[][] states = {new int[]{android.R.attr.state_selected}, new int[]{android.R.attr.state_enabled}};
                        int tintColor = activity.getResources().getColor(R.color.main_green);
                        final int[] colors = {tintColor, Color.WHITE};
                        ColorStateList stateList = new ColorStateList(states, colors);
                        for (Integer i=0; i<count-1; i++) {
                            final Integer index = i;
                            Button btn = new Button(activity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.weight = 1;
                            btn.setBackgroundResource(R.drawable.setting_data_page_button_bg);
                            btn.setTextColor(stateList);
                            btn.setLayoutParams(params);
                            btn.setText(String.valueOf(i+1));
                            binding.gridIniBottomPageLayout.addView(btn);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping a section shows the grid page, asks the view model
                                    // for that section and highlights the tapped button.
                                    setupDataPage(true);
                                    viewModel.setSectionPage(index);
                                    setIniDataPage(index);
                                }
                            });
                        }
                        ((Button)binding.gridIniBottomPageLayout.getChildAt(0)).setSelected(true);
                        // setting page
                        if (viewModel.getINISettingDataList().size() > 0) {
                            ImageButton imageButton = new ImageButton(activity);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.weight = 1;
                            imageButton.setLayoutParams(params);
                            imageButton.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                            imageButton.setImageResource(R.drawable.icon_tabbar_settings_gy);
                            imageButton.setImageTintList(stateList);
                            imageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    setupDataPage(false);
                                    setIniDataPage(count-1);
                                }
                            });
                            binding.gridIniBottomPageLayout.addView(imageButton);
                        }
                    }
                }

                // Ends the progress dialog that onCreate or the page change showed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }
        });

        // The listener removes itself on its first call, so the frame is laid out once the base
        // view has its real size.
        ViewTreeObserver vto = binding.deviceFrameBaseLayout.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.deviceFrameBaseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    reloadFrameLayout();
                }
            });
        }
    }

    /**
     * Highlights only the button at the given page index. The numbered buttons fill indices 0 to
     * sections-2, and the settings button, when present, sits at sections-1.
     */
    void setIniDataPage(Integer page) {
        Integer sections = viewModel.getIniSectionCount();
        Integer fixedCount = 1;
        for (Integer i=0; i<sections-fixedCount; i++) {
            Button btn = (Button) binding.gridIniBottomPageLayout.getChildAt(i);
            btn.setSelected(page == i);
        }
        if (viewModel.getINISettingDataList().size() > 0) {
            // 設定頁面
            ImageButton btn = (ImageButton) binding.gridIniBottomPageLayout.getChildAt(sections-1);
            btn.setSelected(page == sections-1);
        }
    }

    /**
     * true shows the grid page; false shows the settings list, hides the action-bar toggle and
     * builds the list adapter the first time it is needed.
     */
    void setupDataPage(Boolean isIniDataPage) {
        if (isIniDataPage) {
            binding.dataPageLayout.setVisibility(View.VISIBLE);
            binding.dataSettingList.setVisibility(View.GONE);
        } else {
            binding.dataPageLayout.setVisibility(View.GONE);
            binding.dataSettingList.setVisibility(View.VISIBLE);
            ToggleButton toggle = (ToggleButton) baseBinding.getRoot().findViewById(R.id.grid_setting_ini_toggle);
            toggle.setVisibility(View.GONE);

            if (viewModel.isIniData() && adapter == null) {
                binding.dataSettingList.setLayoutManager(new AdvancedLinearLayoutManager(activity));
                adapter = new GridINIDataSettingAdapter(activity, new ArrayList<>());
                binding.dataSettingList.setAdapter(adapter);
                // load data
                for (GridINISettingData item : viewModel.getINISettingDataList()) {
                    adapter.addItem(item);
                }
                adapter.notifyDataSetChanged();
                adapter.setOnActionClickListener(new GridINIDataSettingAdapter.OnActionClickListener() {
                    @Override
                    public void onDataItemClick(GridINISettingData data) {
                        String sectionName = data.getSectionName();
                        String key = data.getKey();
                        String value = data.getValue();

                        // In the System section, SmartPause_Bike and SecondMode flip between "0"
                        // and "1", and any value other than "0" becomes "0". Trip keys ask for
                        // confirmation and then reset the value to "0".
                        if (sectionName.equals("System")) {
                            if (key.equals("SmartPause_Bike") || key.equals("SecondMode")) {
                                value = value.equals("0")? "1" : "0";
                                data.setValue(value);
                                viewModel.setINIDataValue(sectionName, key, value);
                            } else if (key.startsWith("Bike1Trip")) {
                                showCheckDialog(App.get("confirm_reset"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                            String stringData = "0";
                                            data.setValue(stringData);
                                            viewModel.setINIDataValue(sectionName, key, stringData);
                                        }
                                    }
                                });
                            }
                        }
                        adapter.notifyItem(data);
                    }

                    @Override
                    public void onEditDataValue(GridINISettingData data, String value) {
                        String sectionName = data.getSectionName();
                        String key = data.getKey();

                        // HRZone values are clamped to the range 30..254: "300" is stored as "254"
                        // and "12" as "30". Input that is not a number leaves the stored value
                        // unchanged, but the row is still refreshed; other sections are ignored
                        // here.
                        if (sectionName.equals("HRZone")) {
                            try {
                                int temp = Integer.parseInt(value);
                                if (temp < 30) {
                                    temp = 30;
                                } else if (temp > 254) {
                                    temp = 254;
                                }
                                value = String.valueOf(temp);
                                data.setValue(value);
                                viewModel.setINIDataValue(sectionName, key, value);
                            } catch (NumberFormatException ignored) {}
                            adapter.notifyItem(data);
                        }
                    }
                });
            }
        }
    }
}
