/*
 * Holds the data behind a place-search screen: favorites stored on the device become the default
 * list, typed text is saved to search history, and text searches go to a place repository.
 * updateDefaults turns each favorite into a row with a reformatted distance and copies the rows
 * into mDefaultsList. updateSearchResult swaps in a new SearchObj filled by parsing a response
 * string. The two repositories are set by field injection after the constructor returns, so
 * nothing that uses them may run from the constructor.
 */
package com.lanbeza.active.vm.course;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseViewModel;
import com.lanbeza.active.db.course.entity.CourseSearchHistoryEntity;
import com.lanbeza.active.repo.course.PlaceRepository;
import com.lanbeza.active.repo.course.SearchHistoryRepository;
import com.lanbeza.active.utils.MyFavIniFileUtil;
import com.lanbeza.active.utils.SettingLanguageUtil;
import com.lanbeza.active.vm.base.Favorite;
import com.lanbeza.active.vm.base.SearchResult;
import com.james.easyinternet.EasyResponseObjectParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class CourseSearchViewModel extends BaseViewModel {
    static final String TAG = CourseSearchViewModel.class.getSimpleName();
    /**
     * Row kinds passed as the first argument of SearchResult; here the favorites header uses
     * TYPE_TITLE and each favorite uses TYPE_TEXT.
     */
    public final static int TYPE_TITLE  = 0;
    public final static int TYPE_TEXT   = 1;
    public final static int TYPE_SEARCH = 2;
    public final static int TYPE_OFFSET = 3;

    /**
     * The whole object is replaced by updateSearchResult, so a list reference taken from a getter
     * before that call still points at the old lists; re-read through the getters after each
     * update.
     */
    private SearchObj searchObj = new SearchObj();

    public ArrayList<SearchResult> mDefaultsList;

    /**
     * Package-private so CourseSearchViewModel_MembersInjector, in the same package, can assign
     * it; null until injection has run.
     */
    @Inject
    PlaceRepository placeRepository;
    @Inject
    SearchHistoryRepository searchHistoryRepository;

    @Inject
    public CourseSearchViewModel() {
        mDefaultsList = new ArrayList<>();
        searchObj = new SearchObj();
    }

    public ArrayList<SearchResult> getDefaultResults(){
        return searchObj.defaults;
    }

    /**
     * Reads the searches list of whichever SearchObj is current, so it reflects the last
     * updateSearchResult call.
     */
    public ArrayList<SearchResult> getSearchResults(String searchText){
        return searchObj.searches;
    }

    /**
     * Adds rows to searchObj.defaults without clearing it first; only updateSearchResult starts a
     * fresh list. The header row is added only when at least one favorite exists, and location's
     * coordinates are read for every favorite row.
     */
    public void updateDefaults(Context context, Location location){
        ArrayList<Favorite> myLikes = MyFavIniFileUtil.getMyFavListFromDevice(context, location);
        if(myLikes.size() > 0) searchObj.defaults.add(new SearchResult(TYPE_TITLE, R.drawable.icon_my_fav_gn, App.get("Favorites"), "", ""));
        for(Favorite like : myLikes){

            String distance = like.distance;
            // The distance is split on single spaces into a number and an optional unit, so
            // "3.14159 mi" becomes "3.14 mi", and "12.0" becomes "12 km" because the pattern drops
            // trailing zeros and km is the default unit. If the first token is not a number,
            // parseDouble throws, and nothing here catches it.
            String[] outArray = distance.split(" ");
            if(outArray != null && outArray.length > 0){
                // #####.##
                DecimalFormat df = new DecimalFormat("#####.##");
                double dNum = Double.parseDouble(outArray[0]);
                String f = df.format(dNum);
                String unit = "km";
                if(outArray.length > 1) unit = outArray[1];
                distance = f + " " + unit;
            }
            searchObj.defaults.add(new SearchResult(TYPE_TEXT, -1, like.name, like.address, distance, true, like.lat, like.lon, location.getLatitude(), location.getLongitude()));
        }
        // Old entries are cleared only when both lists have rows, so an empty defaults list leaves
        // mDefaultsList as it was; otherwise every row now in searchObj.defaults is appended.
        if(mDefaultsList.size() != 0 && searchObj.defaults.size() != 0){
            mDefaultsList.clear();
        }
        mDefaultsList.addAll(searchObj.defaults);
    }

    public void addNewSearchHistory(String searchText){
        // The emptiness check runs after trim, so text of only spaces is not saved.
        if(searchText == null) return;
        searchText = searchText.trim();
        if(searchText.isEmpty()) return;
        searchHistoryRepository.addNewSearchHistory(searchText);
    }

    public LiveData<List<CourseSearchHistoryEntity>> loadSearchHistoryListLive(){
        return searchHistoryRepository.loadSearchHistoryListLive();
    }

    public MutableLiveData<JSONObject> getSearchPoiListLiveData(){
        return placeRepository.getSearchPoiListLiveData();
    }

    /**
     * Text search for places around the given position.
     * @param lat latitude of the search position
     * @param lon longitude of the search position
     * @param search text to search for
     */
    public void searchPoiUseTextSearch(double lat, double lon, String search){
        // The language code comes from the app's language setting and is passed to the repository
        // together with the position and the search text.
        String langCode = SettingLanguageUtil.getGoogleSearchApiLangCode();
        Log.d(TAG, "searchPoiUseTextSearch 搜尋: "+search+", langCode: "+langCode);
        Date current = new Date();
        long now = current.getTime();

        placeRepository.searchPoiUseTextSearch(lat, lon, search, langCode);
    }

    public void updateSearchResult(String response){
        // Replacing the object first makes both defaults and searches start empty; if parsing
        // throws, the trace is printed and the object keeps whatever the parser had filled.
        searchObj = new SearchObj();
        try {
            EasyResponseObjectParser.startParsing(response, searchObj);
            Log.d(TAG, "updateSearchResult: ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the two lists that the getters expose; updateSearchResult hands a fresh instance to
     * the parser.
     */
    public static class SearchObj {
        public ArrayList<SearchResult> defaults = new ArrayList<>();
        public ArrayList<SearchResult> searches = new ArrayList<>();
    }
}
