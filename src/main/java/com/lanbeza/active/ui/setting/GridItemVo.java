/*
 * Describes one cell of a settings grid and builds the option lists its picker shows.
 * loadPickerOptions reads the grid table JSON and, depending on whether the cell's GridGroup entry
 * lists "fields", whether the table has a Filter and whether this cell is a Filter key, fills
 * gridGroupVoList with first-level entries and twoGridGroupList with one sublist per entry at the
 * same index. The same call sets affectFields, affectOptions, filterFields and filterItemsMap,
 * which the getters and isFilterTarget expose, so these read null or empty until it has run.
 * getFieldLangName supplies the display text for every id.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;

import com.lanbeza.active.utils.RhinoJsUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridItemVo {

    /**
     * Grid position and row weight are not set by the constructor and stay 0 until their setters
     * are called.
     */
    private int rowId;
    private int colId;

    private float rowWeight;

    private String field; // fieldName

    private int width;
    private int height;

    /**
     * Key into the table's GridGroup object; the part before its first dash is compared with the
     * rows of Filter targets.
     */
    private  String gridGroupIdStr;

    private Integer itemIndex = 0;//当前选择项的index,根据这个index提取对应值

    /**
     * Both lists are replaced as a whole at the end of loadPickerOptions, and twoGridGroupList's
     * sublist at index i belongs to gridGroupVoList's entry at index i.
     */
    private List<GridGroupVo> gridGroupVoList = new ArrayList<GridGroupVo>(); // for way of loading picker item
    private List<List<GridGroupSubVo>> twoGridGroupList = new ArrayList<>();

    private JSONArray affectOptions; // relative vision row and col and value
    /**
     * Zero-based positions from the second part of each "fields" string, e.g. "3-2" gives 1; null
     * when the GridGroup entry has no fields.
     */
    private ArrayList<Integer> affectFields; // relative vision row and col and value

    /**
     * filterFields becomes non-null only when Filter has a key equal to gridGroupIdStr; it then
     * limits options to the listed ids, and filterItemsMap maps each Filter items id to the first
     * inner array of its Group entry.
     */
    private ArrayList<Integer> filterFields = null;
    private Map<Integer,JSONArray> filterItemsMap = null;
    private int currentGroupId = 0;

    /**
     * currentGroup is unboxed into an int, so passing null throws NullPointerException.
     */
    public GridItemVo(String field,int width,int height,String gridGroupIdStr,Integer itemIndex ,Integer currentGroup){
        this.field = field;
        this.width = width;
        this.height = height;
        this.gridGroupIdStr = gridGroupIdStr;
        this.itemIndex = itemIndex;
        this.currentGroupId = currentGroup;
    }

    public int getColId() {
        return colId;
    }
    public int getHeight() {
        return height;
    }
    public int getRowId() {
        return rowId;
    }
    public float getRowWeight() {
        return rowWeight;
    }
    public int getWidth() {
        return width;
    }
    public List<List<GridGroupSubVo>> getTwoGridGroupList() {
        return twoGridGroupList;
    }
    public List<GridGroupVo> getGridGroupVoList() {
        return gridGroupVoList;
    }
    public JSONArray getAffectOptions() {
        return affectOptions;
    }
    public ArrayList<Integer> getAffectFields() {
        return affectFields;
    }

    public Integer getCurrentGroup() {return currentGroupId;}

    public Integer getItemIndex() {
        return itemIndex;
    }
    public String getField() {
        return field;
    }
    public String getGridGroupIdStr() {
        return gridGroupIdStr;
    }
    public void setColId(int colId) {
        this.colId = colId;
    }
    public void setField(String field) {
        this.field = field;
    }
    public void setGridGroupIdStr(String gridGroupIdStr) {this.gridGroupIdStr = gridGroupIdStr;}
    public void setHeight(int height) {
        this.height = height;
    }
    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
    public void setRowWeight(float rowWeight) {
        this.rowWeight = rowWeight;
    }
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * True only after loadPickerOptions found gridGroupIdStr as a key of Filter; the branch
     * without fields clears filterFields before deciding.
     */
    public Boolean isFilterTarget(){
        Boolean isFilter = false;

        if (filterFields != null){
            isFilter = true;
        }

        return isFilter;
    }

    public Map<Integer,JSONArray> getFilterItemsMap() {
        return filterItemsMap;
    }

    /**
     * pickerLangJsonObj maps option ids to names per language, and loadedItemOptionIndexes is read
     * at column minus one of a matching Filter target. The lists are built locally and assigned at
     * the end even when a JSONException stops parsing, so a missing key leaves whatever was added
     * before it.
     */
    public void loadPickerOptions(Context context,String mGridTableName, JSONObject pickerLangJsonObj ,  ArrayList<Integer> loadedItemOptionIndexes ){
        JSONObject gridTableJsonObj = RhinoJsUtil.getGridTableJsonObj(context,mGridTableName);
        List<GridGroupVo> gridGroupVoList_ = new ArrayList<GridGroupVo>();
        List<List<GridGroupSubVo>> twoGridGroupList_ = new ArrayList<>();
        try {
            // for way of loading picker item
            JSONObject gridGroupJsonObj = gridTableJsonObj.getJSONObject("GridGroup").getJSONObject(gridGroupIdStr);
            JSONArray gridGroupArray = gridGroupJsonObj.getJSONArray("group");
            JSONObject filterJsonObj = null;
            if (gridTableJsonObj.has("Filter")) {
                filterJsonObj = gridTableJsonObj.getJSONObject("Filter");
            }

            // Group is an array of objects keyed by group id, each holding an array whose first
            // element is the id list of that group's options.
            JSONArray groupArray = gridTableJsonObj.getJSONArray("Group");

            // With fields the cell drives other cells: only the first id of group becomes an
            // entry, with options as its single sublist.
            if (gridGroupJsonObj.has("fields")) {
                JSONArray fieldsArray = gridGroupJsonObj.getJSONArray("fields");
                affectFields = new ArrayList<>(); // for chain reaction
                for (int i = 0; i < fieldsArray.length(); i++) {
                    // Takes the part after the first dash; a string without a dash throws
                    // ArrayIndexOutOfBoundsException, which the JSONException catch does not
                    // handle.
                    String row = fieldsArray.getString(i).split("-")[1];
                    affectFields.add(Integer.valueOf(row)-1);
                }

                JSONArray optionsArray = gridGroupJsonObj.getJSONArray("options");

                Integer _groupIdOfGridGroup = gridGroupArray.getInt(0);
                String fieldLangName = getFieldLangName(_groupIdOfGridGroup,pickerLangJsonObj);
                gridGroupVoList_.add(new GridGroupVo(_groupIdOfGridGroup, fieldLangName));

                List<GridGroupSubVo> subGroupVoList = new ArrayList<>();
                for (int i = 0; i < optionsArray.length(); i++) {
                    Integer optionId = optionsArray.getInt(i);
                    fieldLangName = getFieldLangName(optionId,pickerLangJsonObj);
                    subGroupVoList.add(new GridGroupSubVo(optionId, fieldLangName));
                }
                twoGridGroupList_.add(subGroupVoList);
                // affectOptions becomes the whole array of the first Group object holding the
                // entry id; if none holds it, the earlier value stays.
                for (int k = 0; k < groupArray.length(); k++) {
                    JSONObject groupJsonObj = groupArray.getJSONObject(k);
                    if (groupJsonObj.has(String.valueOf(_groupIdOfGridGroup))) {
                        affectOptions = groupJsonObj.getJSONArray(String.valueOf(_groupIdOfGridGroup));
                        break;
                    }
                }
            } else {
                // 当filter exclusive共存时，应以exclusive为准。
                affectFields = null;
                // Cleared so isFilterTarget reports false unless this run finds the cell as a
                // Filter key.
                filterFields = null;
                // -1 means no match; in the filterItems branch below it then keeps no option for a
                // narrowed entry.
                Integer selectedIndexBaseOnSourceValue = -1;
                ArrayList<Integer> filterItems = null;
                JSONObject exclusiveJSONObj = null;

                Integer mFilterValue = null;
                String mFilterValueStr = null;
                JSONArray filterTargetJSONArray = null;

                if (filterJsonObj != null){
                    // When Filter exists its exclusive object must exist too, otherwise a
                    // JSONException ends parsing.
                    exclusiveJSONObj = filterJsonObj.getJSONObject("exclusive");
                    Boolean isFilter = filterJsonObj.has(gridGroupIdStr);
                    // When this cell is not a Filter key, its options may depend on a target cell
                    // in the same row.
                    if (isFilter == false){//排除项不在此列
                        filterFields = null;
                        filterTargetJSONArray = filterJsonObj.getJSONArray("target");
                        String mRowOfFilterStr = gridGroupIdStr.split("-")[0];

                        for (int i = 0; i < filterTargetJSONArray.length(); i++) {
                            String gridGroupId = filterTargetJSONArray.getString(i);
                            String row = gridGroupId.split("-")[0];
                            if (row.equals(mRowOfFilterStr)){
                                // Only the first target in the same row is used; e.g. target
                                // "36-2" reads loadedItemOptionIndexes at index 1.
                                Integer mCol = Integer.valueOf(gridGroupId.split("-")[1]);

                                mFilterValue = loadedItemOptionIndexes.get(mCol-1);
                                JSONArray filterGridGroupArray = filterJsonObj.getJSONArray(gridGroupId);
                                mFilterValueStr = String.valueOf(mFilterValue);

                                // Finds where that value sits in the target's Filter array, e.g.
                                // value 7 in [5,7,9] gives position 1, the position of the option
                                // kept below.
                                for (int j = 0; j < filterGridGroupArray.length(); j++) {
                                    Integer groupIdOfExclusive = filterGridGroupArray.getInt(j);
                                    if (groupIdOfExclusive.equals(mFilterValue)){
                                        selectedIndexBaseOnSourceValue = j;
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        // Entry ids whose options are narrowed to that one position; built even
                        // when no target row matched.
                        filterItems = new ArrayList<>();
                        JSONArray filterArray = filterJsonObj.getJSONArray("items");
                        for (int i = 0; i < filterArray.length(); i++) {
                            Integer groupIdOfFilterItem = filterArray.getInt(i);
                            filterItems.add(groupIdOfFilterItem);
                        }
                    } else { // filter("36-720":[2,3])

                        // This cell is a Filter key, so its options are limited to the listed ids.
                        this.filterFields = new ArrayList<>();
                        JSONArray filterArray = filterJsonObj.getJSONArray(gridGroupIdStr);
                        for (int i = 0; i < filterArray.length(); i++) {
                            filterFields.add(filterArray.getInt(i));
                        }

                        JSONArray filterItemsArray = filterJsonObj.getJSONArray("items");

                        // For each items id, every Group object holding it overwrites the map
                        // entry, so the last match wins.
                        filterItemsMap = new HashMap<>();

                        for (int i = 0; i < filterItemsArray.length(); i++) {
                            Integer groupIdOfFilterItem = filterItemsArray.getInt(i);
                            String groupIdOfFilterItem_Str = String.valueOf(groupIdOfFilterItem);
                            for (int k = 0; k < groupArray.length(); k++) {
                                JSONObject groupJsonObj = groupArray.getJSONObject(k);
                                if (groupJsonObj.has(groupIdOfFilterItem_Str)) {
                                    JSONArray groupVOArray = groupJsonObj.getJSONArray(groupIdOfFilterItem_Str);
                                    filterItemsMap.put(groupIdOfFilterItem, groupVOArray.getJSONArray(0));
                                }
                            }

                        }
                    }

                }
                for (int i = 0; i < gridGroupArray.length(); i++) {
                    Integer _groupIdOfGridGroup = gridGroupArray.getInt(i);
                    String fieldLangName = getFieldLangName(_groupIdOfGridGroup,pickerLangJsonObj);
                    String _groupIdStr = String.valueOf(_groupIdOfGridGroup);
                    gridGroupVoList_.add(new GridGroupVo(_groupIdOfGridGroup, fieldLangName));

                    List<GridGroupSubVo> subGroupVoList = new ArrayList<>();
                    // mFilterValueStr is set only when a same-row target matched; then an entry
                    // listed in exclusive takes its options from opt under that value as text,
                    // instead of from Group.
                    if (exclusiveJSONObj != null && mFilterValueStr != null && exclusiveJSONObj.has(_groupIdStr)) {
                        JSONObject exclusiveObj = exclusiveJSONObj.getJSONObject(_groupIdStr);
                        JSONObject exclusiveSubOptObj = exclusiveObj.getJSONObject("opt");
                        JSONArray jsonArray = exclusiveSubOptObj.getJSONArray(mFilterValueStr);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            Integer groupIdOfExclusiveItem = jsonArray.getInt(j);
                            fieldLangName = getFieldLangName(groupIdOfExclusiveItem,pickerLangJsonObj);
                            subGroupVoList.add(new GridGroupSubVo(groupIdOfExclusiveItem, fieldLangName));
                        }
                        twoGridGroupList_.add(subGroupVoList);
                        continue;
                    }

                    // Only the first Group object holding the id is used, because of the break
                    // after it.
                    for (int k = 0; k < groupArray.length(); k++) {
                        JSONObject groupJsonObj = groupArray.getJSONObject(k);
                        if (groupJsonObj.has(_groupIdStr)) {
                            JSONArray groupIdArrayOfType = groupJsonObj.getJSONArray(_groupIdStr);
                            JSONArray groupIdArray = groupIdArrayOfType.getJSONArray(0);
                            if (filterItems != null && filterItems.contains(_groupIdStr)) { // filter group_id
                                Integer groupIdOfFilterItem = groupIdArray.getInt(selectedIndexBaseOnSourceValue);
                                fieldLangName = getFieldLangName(groupIdOfFilterItem, pickerLangJsonObj);
                                subGroupVoList.add(new GridGroupSubVo(groupIdOfFilterItem, fieldLangName));
                            } else {
                                // An id repeated within one list is added once.
                                ArrayList<Integer> addedGroupIdList = new ArrayList<>();
                                for (int j = 0; j < groupIdArray.length(); j++) {
                                    Integer groupId = groupIdArray.getInt(j);
                                    fieldLangName = getFieldLangName(groupId,pickerLangJsonObj);
                                    if (!addedGroupIdList.contains(groupId)) {
                                        // filterFields takes precedence over filterItems; with
                                        // neither set, every id is kept.
                                        if (filterFields != null) {
                                            if (filterFields.contains(groupId)) {
                                                subGroupVoList.add(new GridGroupSubVo(groupId, fieldLangName));
                                                addedGroupIdList.add(groupId);
                                            }
                                        }else if (filterItems != null) {
                                            // For a narrowed entry only the id at the position
                                            // found from the source value is kept, e.g. position 1
                                            // of [10,11,12] keeps 11; other entries keep all ids.
                                            if (filterItems.contains(_groupIdOfGridGroup)) {
                                                if (selectedIndexBaseOnSourceValue == j) {
                                                    subGroupVoList.add(new GridGroupSubVo(groupId, fieldLangName));
                                                    addedGroupIdList.add(groupId);
                                                }

                                            } else {
                                                subGroupVoList.add(new GridGroupSubVo(groupId, fieldLangName));
                                                addedGroupIdList.add(groupId);
                                            }
                                        }else {
                                            subGroupVoList.add(new GridGroupSubVo(groupId, fieldLangName));
                                            addedGroupIdList.add(groupId);
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // One sublist is added per id, empty when no Group object holds it, so
                    // sublists stay in line with gridGroupVoList.
                    twoGridGroupList_.add(subGroupVoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gridGroupVoList = gridGroupVoList_;
        twoGridGroupList = twoGridGroupList_;
    }

    /**
     * Returns the name for menuItemId under the app's language id, falling back to the "ENG"
     * entry; if the id has no entry or neither key exists, the id itself as text is returned, e.g.
     * 12 gives "12".
     */
    public static String getFieldLangName(Integer menuItemId ,JSONObject pickerLangJSONObject){
        String fieldLangName = String.valueOf(menuItemId);
        try {
            JSONObject menuItemJson = pickerLangJSONObject.getJSONObject(fieldLangName);
            String langId = SettingLanguageUtil.getAppGridJSLangId();

            if (menuItemJson.has(langId)){
                fieldLangName = menuItemJson.getString(langId);
            }else {
                fieldLangName = menuItemJson.getString("ENG");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fieldLangName;
    }
}
