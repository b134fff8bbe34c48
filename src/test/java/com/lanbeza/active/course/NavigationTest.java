package com.lanbeza.active.course;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.course.CourseActivity;
import com.lanbeza.active.ui.course.CourseFavoriteActivity;
import com.lanbeza.active.ui.course.CourseMarkPositionActivity;
import com.lanbeza.active.ui.course.CourseNavigationActivity;
import com.lanbeza.active.ui.course.CourseNavigationInfoActivity;
import com.lanbeza.active.ui.course.CourseSearchActivity;
import com.lanbeza.active.ui.course.adapter.FavoriteAdapter;
import com.lanbeza.active.utils.MyFavIniFileUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.vm.base.Favorite;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Navigation, marking a position, and the favourites kept on the device. */
public class NavigationTest extends CourseTestBase {

    /** The device's favourites file as it arrives over BLE (names at Taipei 101, the station and the zoo). */
    static void deviceFavorites(String... names) {
        StringBuilder ini = new StringBuilder("[MyFavorite]\nNum=" + names.length + "\n");
        double[][] at = {{25.0339, 121.5645}, {25.0478, 121.5170}, {24.9983, 121.5810}};
        for (int i = 0; i < names.length; i++) {
            ini.append("[Loc").append(i + 1).append("]\nID=").append(i + 1).append("\nInfo=").append(names[i]).append("|Taipei\nName=")
                    .append(names[i]).append("\nIsMyFav=1\nLat=").append((long) (at[i][0] * 1e6)).append("\nLon=").append((long) (at[i][1] * 1e6))
                    .append("\nCTime=").append(1700000000 + i * 86400).append("\n");
        }
        assertTrue(MyFavIniFileUtil.saveToDeviceIni(App.getInstance(), ini.toString().getBytes()));
    }

    static List<String> favoriteNames() {
        List<String> names = new ArrayList<>();
        for (Favorite f : MyFavIniFileUtil.getMyFavListFromDevice(App.getInstance(), null)) names.add(f.name);
        return names;
    }

    static CourseNavigationActivity navigation() {
        CourseActivity home = home();
        // The item shows only while a connected device supports navigation; no device connects here.
        home.binding.navigationItemView.performClick();
        return follow(CourseNavigationActivity.class);
    }

    @Test
    public void searchMarkAsFavoriteThenNavigateAndSendTheRouteToTheDevice() {
        locatedAt(25.0478, 121.5170);
        deviceFavorites();
        CourseNavigationActivity nav = navigation();
        nav.binding.searchEdit.performClick();
        CourseSearchActivity search = follow(CourseSearchActivity.class);
        Intent searchIntent = started;
        search.binding.searchEdit.setText("taipei");
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("places found", () -> search.binding.searchList.getAdapter().getItemCount() == 3);
        tap(row(search.binding.searchList, 1));
        returnResult(nav, searchIntent, search);

        CourseMarkPositionActivity mark = follow(CourseMarkPositionActivity.class);
        assertEquals("Taipei 101", mark.binding.nameText.getText().toString());
        mark.binding.saveButton.performClick();
        enterInDialog("Tower");
        waitFor("favourite saved", () -> favoriteNames().contains("Tower"));
        assertArrayEquals(MyFavIniFileUtil.readDeviceIniFile(App.getInstance()), postedToDevice(14));

        mark.binding.planRouteButton.performClick();
        CourseNavigationInfoActivity info = follow(CourseNavigationInfoActivity.class);
        waitFor("route to it", () -> info.viewModel.totalDistance > 4000);
        info.binding.sendToPairedDeviceButton.performClick();
        byte[] fit = postedToDevice(11);
        assertEquals(".FIT", new String(fit, 8, 4));
    }

    @Test
    public void favouritesSortAndRemove() {
        locatedAtTaipei();
        deviceFavorites("Tower", "Station", "Zoo");
        CourseNavigationActivity nav = navigation();
        // Shown once the device's list is in, on a device that supports favourites.
        menu(nav, 0).performClick();
        CourseFavoriteActivity favs = follow(CourseFavoriteActivity.class);
        clickSort(favs, App.get("Name(A-Z)"));
        assertEquals(List.of("Station", "Tower", "Zoo"), names(favs));
        clickSort(favs, App.get("Proximity"));
        assertEquals(List.of("Tower", "Zoo", "Station"), names(favs));

        menu(favs, 2).performClick();
        tap(row(favs.binding.favoriteList, 2));
        menu(favs, 2).performClick();
        assertEquals(List.of("Tower", "Zoo"), names(favs));
        waitFor("device file rewritten", () -> favoriteNames().equals(List.of("Tower", "Zoo")));
        postedToDevice(14);
        favs.onBackPressed();
        assertTrue(dialogShows(i18N.get("SyncFavorites")));
    }

    private static void clickSort(CourseFavoriteActivity favs, String by) {
        menu(favs, 0).performClick();
        clickInDialog(by);
    }

    private static List<String> names(CourseFavoriteActivity favs) {
        List<String> names = new ArrayList<>();
        for (Favorite f : ((FavoriteAdapter) favs.binding.favoriteList.getAdapter()).getFavorites()) names.add(f.name);
        return names;
    }
}
