/*
 * Supplies two lists of SearchResult rows built from fixed sample data. The constructor assembles
 * a JSON object with loadMockData(), logs it, and parses a second copy of it into SearchObj
 * through EasyResponseObjectParser. The getters then return the parsed "defaults" and "searches"
 * lists straight from that object, and nothing afterwards rebuilds them.
 */
package com.lanbeza.active.vm.setting;

import com.lanbeza.active.R;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.vm.base.SearchResult;
import com.james.easyinternet.EasyResponseObjectParser;
import com.james.utils.LogUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingMarkSearchViewModel extends BaseViewModel {

    /**
     * Row kinds written into each "type" field: title rows also carry icon and text, text rows
     * carry text only, search rows add address and distance, and offset rows carry nothing else.
     */
    public static final int     TYPE_TITLE = 0;
    public static final int     TYPE_TEXT  = 1;
    public static final int     TYPE_SEARCH  = 2;
    public static final int     TYPE_OFFSET  = 3;

    /**
     * Never null, because both this initializer and the constructor assign a new SearchObj.
     */
    private                     SearchObj searchObj = new SearchObj();

    @Inject
    public SettingMarkSearchViewModel() {
        try {
            searchObj = new SearchObj();
            // loadMockData() builds a fresh object on each call, so the logged JSON and the parsed
            // JSON are separate but equal copies.
            LogUtils.d("ResultViewModel", loadMockData().toString());
            // The parser is given the target object, and that object's "defaults" and "searches"
            // field names equal the two top-level keys of the mock JSON.
            EasyResponseObjectParser.startParsing(loadMockData().toString(), searchObj);
        }catch (Exception e){
            // Failures are only printed and construction still succeeds; when the throw comes
            // before parsing, both lists stay empty.
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes show up in later calls.
     */
    public ArrayList<SearchResult> getDefaultResults(){
        return searchObj.defaults;
    }
    public ArrayList<SearchResult> getSearchResults(String location){
        return searchObj.searches;
    }

    /**
     * Result shape: "defaults" holds ten rows (Recents title, four text rows, one offset row,
     * Favorites title, three text rows), and "searches" holds three (a Relevants title and two
     * search rows).
     */
    public JSONObject loadMockData() throws JSONException {

        JSONArray data = new JSONArray();
        JSONObject title     = new JSONObject();
        title.put("type",  TYPE_TITLE);
        title.put("icon",  R.drawable.icon_my_fav_gn_2);
        title.put("text",  "Recents");
        data.put(title);
        JSONObject textOne = new JSONObject();
        textOne.put("type",  TYPE_TEXT);
        textOne.put("text", "No. 2-1 Wenhu Street");
        data.put(textOne);
        JSONObject textTwo = new JSONObject();
        textTwo.put("type",  TYPE_TEXT);
        textTwo.put("text", "Miramar Cinemas");
        data.put(textTwo);
        JSONObject textThree = new JSONObject();
        textThree.put("type",  TYPE_TEXT);
        textThree.put("text", "Taipei Municipal Gan-Dau Houspital…");
        data.put(textThree);
        JSONObject textFour = new JSONObject();
        textFour.put("type",  TYPE_TEXT);
        textFour.put("text", "Large Yao Industry Co.");
        data.put(textFour);
        JSONObject offset = new JSONObject();
        offset.put("type",  TYPE_OFFSET);
        data.put(offset);
        JSONObject favoritesTitle     = new JSONObject();
        favoritesTitle.put("type",  TYPE_TITLE);
        favoritesTitle.put("icon",  R.drawable.icon_my_fav_gn);
        favoritesTitle.put("text", "Favorites");
        data.put(favoritesTitle);
        JSONObject homeTxt = new JSONObject();
        homeTxt.put("type",  TYPE_TEXT);
        homeTxt.put("text", "Home Sweet Home");
        data.put(homeTxt);
        JSONObject officeText = new JSONObject();
        officeText.put("type",  TYPE_TEXT);
        officeText.put("text", "My Office");
        data.put(officeText);
        JSONObject meetingText = new JSONObject();
        meetingText.put("type",  TYPE_TEXT);
        meetingText.put("text", "BRC Meeting Point");
        data.put(meetingText);

        // These keys must stay "defaults" and "searches" to match SearchObj's field names.
        JSONObject searchResults = new JSONObject();
        searchResults.put("defaults", data);

        JSONArray searchData = new JSONArray();
        JSONObject relevant     = new JSONObject();
        relevant.put("type",  TYPE_TITLE);
        relevant.put("icon",  R.drawable.icon_relevants_gy_20);
        relevant.put("text",  "Relevants");
        searchData.put(relevant);

        JSONObject resultOne = new JSONObject();
        resultOne.put("type",  TYPE_SEARCH);
        resultOne.put("text", "Miramar Ferris wheel");
        resultOne.put("address", "No. 20 Jingle 3rd Road, Zhongshan District, Taipei City 10466 Taiwan");
        // The distance string is the converted value of 95, a space, then the unit label, both
        // taken from Utils.
        resultOne.put("distance", Utils.convertKM(95f) + " " + Utils.getUnitByKM());
        searchData.put(resultOne);

        JSONObject resultTwo = new JSONObject();
        resultTwo.put("type",  TYPE_SEARCH);
        resultTwo.put("text", "Miramar Ferris wheel");
        resultTwo.put("address", "No. 20 Jingle 3rd Road, Zhongshan District, Taipei City 10466 Taiwan");
        resultTwo.put("distance", Utils.convertKM(95f) + " " + Utils.getUnitByKM());
        searchData.put(resultTwo);

        searchResults.put("searches", searchData);



        return searchResults;
    }

    /**
     * Parse target whose two lists start empty, so if the parser fills nothing they stay empty
     * rather than null.
     */
    public static class SearchObj {
        public ArrayList<SearchResult>  defaults        = new ArrayList<>();
        public ArrayList<SearchResult>  searches    = new ArrayList<>();
    }
}
