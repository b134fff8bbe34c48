/*
 * Builds an editable grid page from a settings INI file and from tables returned by a Rhino
 * JavaScript script. Pressing the read button loads the Page1_Cycling section of grid.ini into
 * pageMap. runGrid then takes the page number the user typed, resolves each matching field id to a
 * Chinese label through the script, finds that page's size table and lays the items out in a
 * GridLayout. Tapping a cell opens a two-level group/sub-group picker, and a choice is written
 * back to the same INI section and shown in the cell. pageMap and the INI helper are set by the
 * read button and must exist before runGrid or the picker run. Grid table and grid group lookups
 * re-run the getTable script on each call, while sub-group data is cached after its first load.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.gridlayout.widget.GridLayout;
import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.databinding.ActivityGridSettingBinding;
import com.lanbeza.active.ui.adapter.GridAdapter;
import com.lanbeza.active.utils.IniFileUtil;
import com.lanbeza.active.utils.RhinoJsUtil;
import com.lanbeza.active.utils.trygrid.SpanSize;
import com.lanbeza.active.utils.trygrid.SpannedGridLayoutManager;
import com.lanbeza.active.vm.GridSettingViewModel;
import com.chivorn.datetimeoptionspicker.OptionsPickerView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class GridSettingActivity extends Hilt_GridSettingActivity<ActivityGridSettingBinding, GridSettingViewModel> {
    static final String TAG = "GridSettingActivity";
    /**
     * Language key read from each JSON object that the getFieldLangById script returns.
     */
    public static final String APP_LANG = "ZHO";
    /**
     * Top-level keys of the getTable script result: GRID_TABLE holds the per-page size tables,
     * GRID_GROUP the group ids per cell and GROUP the sub-group lists.
     */
    public static final String GRID_TABLE = "GridTable";
    public static final String GRID_GROUP = "GridGroup";
    public static final String GROUP = "Group";

    /**
     * These pick index 0 or 1 of a [width, height] array in getFieldWeight.
     */
    public static final String WEIGHT_WIDTH = "Width";
    public static final String WEIGHT_HEIGHT = "Height";
    /**
     * Model passed to the getTable script by every grid lookup below; the readJsBtn handler passes
     * its own fixed model name instead.
     */
    String modelName = "rider530";
    /**
     * Key/value pairs of the INI section Page1_Cycling; null until the read button has been
     * pressed, and runGrid returns early while it is.
     */
    Map<String, String> pageMap;
    RhinoJsUtil rhino;
    /**
     * Created by the read button and reused by the picker to write and save selections, so the
     * picker can only store a choice after an INI read.
     */
    IniFileUtil gridIniFileUtil;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GridSettingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rhino = new RhinoJsUtil();
    }

    /**
     * Finds the grid table entry whose "number" equals the page typed by the user. Returns null
     * when no entry matches. A non-numeric page matches no entry.
     */
    private JSONObject getGridTableByPageType(String page) {
        JSONArray subGroupJsonArray = getGridTableMyModelName(modelName, GRID_TABLE);
        for (int i = 0; i < subGroupJsonArray.length(); i++) {
            try {
                JSONObject pageObject = subGroupJsonArray.getJSONObject(i);
                // An entry without an integer number or row throws here and is skipped by the
                // catch, so it can never match.
                int number = pageObject.getInt("number");
                int row = pageObject.getInt("row");

                if (number == Integer.valueOf(page)) {
                    return pageObject;
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs the getTable script for the given model, parses its text as a JSON object and returns
     * the array under key; a parse failure or a missing or non-array key is logged and yields
     * null.
     */
    private JSONArray getGridTableMyModelName(String modelName, String key) {
        try {
            String strJsonObj = RhinoJsUtil.runScript(this, "getTable", modelName);
            JSONObject jsonObject = new JSONObject(strJsonObj);
            return jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes the GridGroup object for modelName, picks the entry named by gridGroupId and returns
     * its "group" array of group ids; a missing id or group key yields null, which initPicker
     * treats as nothing to pick.
     */
    private JSONArray getGridGroupByGridGroupId(String gridGroupId) {
        JSONObject jsonObject = getGridGroupMyModelName(modelName, GRID_GROUP);
        try {
            JSONObject gridGroupJSONObject = jsonObject.getJSONObject(gridGroupId);
            return gridGroupJSONObject.getJSONArray("group");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same script call as getGridTableMyModelName, but returns the JSON object under key instead
     * of an array.
     */
    private JSONObject getGridGroupMyModelName(String modelName, String key) {
        try {
            String strJsonObj = RhinoJsUtil.runScript(this, "getTable", modelName);
            JSONObject jsonObject = new JSONObject(strJsonObj);
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cache of the Group array, loaded on the first getSubGroupList call and kept for the life of
     * the activity, so the script runs once for sub-groups however many groups the picker lists.
     */
    JSONArray gridSubGroupJsonArray = null;

    /**
     * Scans the Group array for the first object that has groupId as a key and returns the first
     * element of its value, e.g. {"12": [[40, 41]]} gives [40, 41]. An object whose value has the
     * wrong shape is logged and the scan moves on; null means nothing matched.
     */
    private JSONArray getSubGroupList(String groupId) {
        if (gridSubGroupJsonArray == null) {
            gridSubGroupJsonArray = getGridTableMyModelName(modelName, GROUP);
        }

        for (int i = 0; i < gridSubGroupJsonArray.length(); i++) {
            try {
                JSONObject subGroupObject = gridSubGroupJsonArray.getJSONObject(i);
                boolean has = subGroupObject.has(groupId);
                if (!has) {
                    continue;
                }
                JSONArray subGroupArray = subGroupObject.getJSONArray(groupId);
                return subGroupArray.getJSONArray(0);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        return null;
    }

    /**
     * Pairs each field, in list order, with its [width, height] entry in the page table. An item
     * whose key is missing or malformed is left out, so the result can be shorter than the input.
     * Row and column ids start at 0 and are set later by initGridLayout.
     */
    private List<GridItemVo> initGridItemVo(List<FileIdLangVo> fileIdLangList, JSONObject pageObject) {
        List<GridItemVo> gridItemVoList = new ArrayList<>();
        for (int i = 0; i < fileIdLangList.size(); i++) {
            try {
                // Page table keys are 1-based positions
                JSONArray jsonArray = pageObject.getJSONArray(String.valueOf(i + 1));
                int width = jsonArray.getInt(0);
                int height = jsonArray.getInt(1);
                GridItemVo gridItemVo = new GridItemVo(fileIdLangList.get(i).getFileLang(),
                        width,
                        height,
                        fileIdLangList.get(i).getGridTableIdStr(),
                        0,
                        0);
                gridItemVoList.add(gridItemVo);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        return gridItemVoList;
    }

    private void initGridLayout(List<GridItemVo> gridItemVoList, JSONObject pageObject) {
        // Two columns unless every item is full width, in which case one column is enough.
        int columnWidth = 2;
        int pageItemSize = gridItemVoList.size();
        int width100Count = 0;
        int width50Count = 0;
        int rowCount = 0;
        for (GridItemVo gridItemVo : gridItemVoList) {
            if (gridItemVo.getWidth() == 100) {
                width100Count++;
            } else {
                width50Count++;
            }
        }
        rowCount = width50Count / 2;
        if (pageItemSize == width100Count) {
            columnWidth = 1;
        }


        for (int i = 0; i < gridItemVoList.size(); i++) {
            GridItemVo gridItemVo = gridItemVoList.get(i);
            // Heights are percentages, so 50 gives a row weight of 0.5; GridLayout shares spare
            // height between rows by these weights.
            float rowWeight = (float) (gridItemVo.getHeight() / 100.0);
            gridItemVo.setRowWeight(rowWeight);
            // A full-width item starts a new row below the previous item, at column 0.
            if (gridItemVo.getWidth() == 100) {
                if (i == 0) {
                    gridItemVo.setRowId(0);
                } else {
                    int rowId = gridItemVoList.get(i - 1).getRowId();
                    gridItemVo.setRowId(rowId + 1);
                }
                gridItemVo.setColId(0);
                continue;
            }
            if (i == 0) {
                gridItemVo.setRowId(0);
                gridItemVo.setColId(0);
                continue;
            }
            // Half-width items flow left to right: the column advances modulo columnWidth and
            // wraps to column 0 on a new row. Widths 100, 50, 50, 50 give (row, col) (0,0), (1,0),
            // (1,1), (2,0). An item after one whose width is neither 50 nor 100 keeps its initial
            // (0,0).
            GridItemVo lastGridItemVo = gridItemVoList.get(i - 1);
            if (lastGridItemVo.getWidth() == 100) {
                gridItemVo.setRowId(lastGridItemVo.getRowId() + 1);
                gridItemVo.setColId(0);
            } else if (lastGridItemVo.getWidth() == 50) {
                gridItemVo.setColId((lastGridItemVo.getColId() + 1) % columnWidth);
                int rowId = lastGridItemVo.getRowId();
                if (gridItemVo.getColId() == 0) {
                    gridItemVo.setRowId(rowId + 1);
                } else {
                    gridItemVo.setRowId(rowId);
                }
            }
        }

        binding.gridLayout.setColumnCount(columnWidth);
        // The row count is the highest row id plus one, so the GridLayout always has enough rows
        // for every placed item.
        int usedRows = 0;
        for (GridItemVo placed : gridItemVoList) {
            usedRows = Math.max(usedRows, placed.getRowId() + 1);
        }
        binding.gridLayout.setRowCount(usedRows);


        for (int i = 0; i < gridItemVoList.size(); i++) {
            TextView textView = new TextView(this);

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Zero width and height let the weights in the row and column specs decide each cell's
            // size.
            layoutParams.width = 0;
            layoutParams.height = 0;
            GridItemVo gridItemVo = gridItemVoList.get(i);
            int width = gridItemVo.getWidth();
            int height = gridItemVo.getHeight();
            layoutParams.rowSpec = GridLayout.spec(gridItemVo.getRowId(), gridItemVo.getRowWeight());


            // Span in columns: with two columns, width 100 gives 2 and width 50 gives 1; with one
            // column, width 100 gives 1.
            int columnSpan = (int) (width / 100.0 * columnWidth);
            layoutParams.columnSpec = GridLayout.spec(gridItemVo.getColId(), columnSpan, 1f);

            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
            // The listener captures this item and its view, so the picker knows which INI key to
            // write and which label to update.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(GridSettingActivity.this, gridItemVo.getField(), Toast.LENGTH_SHORT).show();
                    initPicker(textView, gridItemVo);
                }
            });
            textView.setGravity(Gravity.CENTER);
            int margin = 2;
            // The 2-pixel margins leave visible gaps between the white cells.
            layoutParams.setMargins(margin, margin, margin, margin);

            textView.setText(gridItemVoList.get(i).getField());
            binding.gridLayout.addView(textView, layoutParams);
        }


    }

    /**
     * Builds the two parallel lists that the options picker needs: the top-level groups and, at
     * the same index, each group's sub-group list.
     */
    private void initPicker(final TextView next, final GridItemVo item) {
        List<GridGroupVo> gridGroupVoList = new ArrayList<>();
        List<List<GridGroupSubVo>> twoGridGroupList = new ArrayList<>();

        Date d1 = new Date();
        JSONArray gridGroupJsonArray = getGridGroupByGridGroupId(item.getGridGroupIdStr());
        if (gridGroupJsonArray == null) {
            Log.d(TAG, "initPicker: no grid group for " + item.getGridGroupIdStr());
            return;
        }
        Date d2 = new Date();
        // Elapsed times come from Date.getTime differences, which are in milliseconds.
        Log.d(TAG, "initPicker 1: " + (d2.getTime() - d1.getTime()) + "秒");
        d1 = new Date();
        for (int i = 0; i < gridGroupJsonArray.length(); i++) {
            Date dTemp1 = new Date();
            try {
                // Each label is fetched through the script, and its ISO-8859-1 bytes are
                // re-decoded as UTF-8 before display.
                String field = getFieldLangById(APP_LANG, String.valueOf(gridGroupJsonArray.getInt(i)));
                GridGroupVo gridGroupVo = new GridGroupVo(gridGroupJsonArray.getInt(i),
                        new String(field.getBytes("ISO-8859-1"), "UTF-8"));
                Log.d(TAG, "add GridGroupVo: " + String.valueOf(gridGroupJsonArray.getInt(i)));

                List<GridGroupSubVo> subVoList = new ArrayList<>();
                JSONArray subGroup = getSubGroupList(String.valueOf(gridGroupJsonArray.getInt(i)));
                // A group without a sub-group list is skipped before either list changes, so the
                // two lists stay index-aligned.
                if (subGroup == null) {
                    continue;
                }
                for (int j = 0; j < subGroup.length(); j++) {

                    String subField = getFieldLangById(APP_LANG, String.valueOf(subGroup.getInt(j)));
                    GridGroupSubVo subVo = new GridGroupSubVo(subGroup.getInt(j),
                            new String(subField.getBytes("ISO-8859-1"), "UTF-8"));
                    subVoList.add(subVo);
                }
                // Both lists are appended only after every sub-group label has been read, so a
                // JSON error part way through drops the whole group instead of misaligning the
                // lists.
                gridGroupVoList.add(gridGroupVo);
                twoGridGroupList.add(subVoList);
                Date dTemp2 = new Date();
                Log.d(TAG, "initPicker 2: " + (dTemp2.getTime() - dTemp1.getTime()) + "秒");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Date d3 = new Date();
        Log.d(TAG, "initPicker 3: " + (d3.getTime() - d1.getTime()) + "秒");

        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Toast.makeText(GridSettingActivity.this, "第" + item.getGridGroupIdStr(), Toast.LENGTH_SHORT).show();
                // options1 selects the group and options2 the sub-group within it. The chosen
                // sub-group id is stored under this item's key in Page1_Cycling and saved to disk
                // at once.
                gridIniFileUtil.set("Page1_Cycling", item.getGridGroupIdStr(), String.valueOf(twoGridGroupList.get(options1).get(options2).getGroupId()));
                gridIniFileUtil.save();
                String tx = twoGridGroupList.get(options1).get(options2).getPickerViewText();
                next.setText(tx);
            }
        }).build();
        pickerView.setPicker(gridGroupVoList, twoGridGroupList);
        pickerView.show();
    }

    /**
     * Alternative layout through a RecyclerView with a two-span SpannedGridLayoutManager, sizing
     * each item in span units instead of weights.
     */
    private void initRecyclerGrid(List<GridItemVo> gridItemVoList) {
        int baseHeight = -1;
        int minHeight = -1;
        for (GridItemVo gridItemVo : gridItemVoList) {
            // The first item seeds minHeight; -1 marks that no item has been seen yet.
            if (minHeight == -1) {
                minHeight = gridItemVo.getHeight();
                continue;
            }
            if (gridItemVo.getHeight() < minHeight) {
                minHeight = gridItemVo.getHeight();
            }
        }
        // Pick the base row unit from the smallest item height
        if (minHeight % 25 == 0) {
            baseHeight = 25;
        } else if (minHeight % 33 == 0 || minHeight % 34 == 0) {
            baseHeight = 33;
        } else if (minHeight % 16 == 0 || minHeight % 17 == 0) {
            baseHeight = 16;
        }
        SpannedGridLayoutManager manager = new SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 2);
        final int finalBaseHeight = baseHeight;
        manager.setSpanSizeLookup(new SpannedGridLayoutManager.SpanSizeLookup(new Function1<Integer, SpanSize>() {
            @Override
            public SpanSize invoke(Integer position) {
                GridItemVo gridItemVo = gridItemVoList.get(position);
                int width = gridItemVo.getWidth();
                int height = gridItemVo.getHeight();
                // Width 100 spans both columns and width 50 one. Heights that are multiples of 25
                // use 25 as the unit whatever baseHeight is, so height 75 spans 3 rows, while
                // height 66 with base 33 spans 2.
                if (height % 25 == 0) {
                    return new SpanSize(width / 50, height / 25);
                }
                return new SpanSize(width / 50, height / finalBaseHeight);
            }
        }));
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(new GridAdapter(gridItemVoList));
    }


    /**
     * Returns the name in the given language for a field id, or the id itself when the script
     * result is not JSON or has no such language key.
     */
    private String getFieldLangById(String lang, String fieldStr) {
        try {
            // The script receives the field id, and its result is parsed as an object keyed by
            // language code.
            String strJsonObj = RhinoJsUtil.runScript(this, "getFieldLangById", fieldStr);

            JSONObject jsonObject = new JSONObject(strJsonObj);
            return jsonObject.getString(lang);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldStr;
    }

    /**
     * Reads the [width, height] array under key in field and returns the element chosen by
     * weightSize; returns -1 when the key is missing, the element is not an integer or weightSize
     * matches neither constant.
     */
    private int getFieldWeight(JSONObject field, String key, String weightSize) {

        try {
            JSONArray jsonArray = field.getJSONArray(key);
            switch (weightSize) {
                case WEIGHT_WIDTH:
                    return jsonArray.getInt(0);
                case WEIGHT_HEIGHT:
                    return jsonArray.getInt(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    protected void setListeners() {
        binding.readIniBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The INI file is read from the app's internal files directory.
                String systemDir = getFilesDir() + File.separator + "grid.ini";

                gridIniFileUtil = new IniFileUtil(new File(systemDir));
                gridIniFileUtil.getSections();

                // Only the Page1_Cycling section drives the grid; the picker later writes its
                // choices back into this same section.
                pageMap = gridIniFileUtil.get("Page1_Cycling").getValues();

                Log.d(TAG, "onClick: ");
                runGrid();
            }
        });


        binding.readJsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Debug action: runs getTable for a fixed model and logs the parsed result
                    // without touching the grid.
                    String strJsonObj = RhinoJsUtil.runScript(GridSettingActivity.this, "getTable", "riders800");

                    JSONObject jsonObject = new JSONObject(strJsonObj);
                    Log.d("Rhino", "jsonObject: " + jsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "onClick: ");

            }
        });
    }

    private void runGrid() {
        if (pageMap == null) {
            Log.d(TAG, "runGrid: PageMap null");
            return;
        }
        // Clears the cells of any earlier run, so pressing read again rebuilds the page instead of
        // stacking views.
        binding.gridLayout.removeAllViews();
        String type = pageMap.get("type");
        String isEnabled = pageMap.get("isEnabled");
        String pageType = binding.gridNumInput.getText().toString();
        List<FileIdLangVo> fileIdLangVoList = new ArrayList<>();
        // Keys of the form page-n belong to the typed page: page 1 takes 1-1 and 1-2 but not 11-1.
        // Items follow the map's iteration order, which initGridItemVo pairs with the 1-based size
        // keys.
        for (String key : pageMap.keySet()) {
            if (!key.startsWith(pageType + "-")) {
                continue;
            }
            String fileId = pageMap.get(key);
            String fileLang = getFieldLangById(APP_LANG, fileId);
            try {
                // Keeps the field id, its re-decoded label and the INI key the id came from.
                fileIdLangVoList.add(new FileIdLangVo(fileId, new String(fileLang.getBytes("ISO-8859-1"), "UTF-8"), key));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        JSONObject gridTable = getGridTableByPageType(pageType);
        // Without a size table for the page nothing is laid out, even though the grid was already
        // cleared above.
        if (gridTable == null) {
            Log.d(TAG, "runGrid: no grid table for page " + pageType);
            return;
        }
        List<GridItemVo> gridItemVoList = initGridItemVo(fileIdLangVoList, gridTable);
        initGridLayout(gridItemVoList, gridTable);
        Log.d(TAG, "runGrid: ");


    }

    @Override
    protected void initColor() {

    }

    @Override
    protected void initText() {

    }

    @Override
    protected void initFont() {

    }

    @Override
    protected GridSettingViewModel createViewModel() {
        return new ViewModelProvider(this).get(GridSettingViewModel.class);
    }

    @Override
    protected ActivityGridSettingBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityGridSettingBinding.inflate(layoutInflater);
    }
}
