package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.ui.setting.adapter.item.SettingHeaderItem;
import com.lanbeza.active.ui.setting.adapter.item.SettingMenuItem;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 1: the device menu of the settings tab. */
public class SettingMenuTest extends SettingTestBase {

    @Test
    public void menuListsWhatTheConnectedDeviceSupportsAndEachRowOpensItsScreen() throws Exception {
        rider();
        connect(UUID_750, true);
        SettingActivity settings = openSettings();
        RecyclerView list = settings.binding.settingList;
        SettingAdapter adapter = (SettingAdapter) list.getAdapter();
        until("rows of the device's features", () -> adapter.getItems().contains(SettingAdapter.TYPE_GENERAL_SETTINGS));
        assertEquals(List.of(4097, 4098, 4099, 4105, 4112, 4114, 4115, 4116, 4117, 4118, 4120, 4121, 4128), adapter.getItems());

        assertShown(settings);
        assertEquals("every row inside the screen", adapter.getItemCount(), list.getChildCount());
        SettingHeaderItem header = (SettingHeaderItem) list.getChildAt(0);
        List<View> filled = new ArrayList<>(List.of(header.binding.mobileImage, header.binding.deviceNameText, header.binding.uuidText, header.binding.firmwareText));
        for (int i = 1; i < list.getChildCount(); i++) {
            SettingMenuItem row = (SettingMenuItem) list.getChildAt(i);
            filled.addAll(List.of(row.binding.menuIcon, row.binding.titleText, row.binding.arrowIcon.getVisibility() == View.VISIBLE ? row.binding.arrowIcon : row.binding.toggleButton));
        }
        assertShown(settings, filled.toArray(new View[0]));

        Map<Integer, String> opens = new LinkedHashMap<>();
        opens.put(SettingAdapter.TYPE_BIKE_SETTINGS, "SettingBikeSettingActivity");
        opens.put(SettingAdapter.TYPE_SENSORS, "SettingSensorActivity");
        opens.put(SettingAdapter.TYPE_GENERAL_SETTINGS, "SettingGeneralSettingActivity");
        opens.put(SettingAdapter.TYPE_ALT_CALIBRATION, "SettingAltitudeCalibrationActivity");
        opens.put(SettingAdapter.TYPE_WIFI, "SettingWifiActivity");
        opens.put(SettingAdapter.TYPE_VOICE_NAVIGATION_SETTINGS, "SettingVoiceSettingActivity");
        opens.put(SettingAdapter.TYPE_ERROR_CODE_INDEX, "SettingFaqActivity");
        opens.put(SettingAdapter.TYPE_APP_LANGUAGE, "SettingLanguageActivity");
        opens.put(SettingAdapter.TYPE_ABOUT_BRYTON_ACTIVE, "SettingAboutActivity");
        Map<Integer, String> opened = new LinkedHashMap<>();
        for (View row : rows(list)) {
            int type = list.getChildViewHolder(row).getItemViewType();
            if (!opens.containsKey(type)) continue;
            row.performClick();
            idle();
            opened.put(type, nextStarted());
        }
        assertEquals(opens, opened);
    }

    /** The tab bar's four buttons are a finger wide and high; the tab the rider is on is lit in its own colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabBarButtonsCanBeTappedAndTheOpenTabIsLit() {
        rider();
        SettingActivity settings = openSettings();
        int finger = Math.round(48 * settings.getResources().getDisplayMetrics().density);
        List<Integer> colours = new ArrayList<>();
        for (int id : new int[]{R.id.result_tab, R.id.course_tab, R.id.profile_tab, R.id.setting_tab}) {
            ImageView tab = settings.findViewById(id);
            assertTrue("tab " + tab.getWidth() + "x" + tab.getHeight(), tab.isShown() && tab.getWidth() >= finger && tab.getHeight() >= finger);
            Bitmap art = ((BitmapDrawable) tab.getDrawable()).getBitmap();
            colours.add(art.getPixel(art.getWidth() / 2, 2));
        }
        assertEquals(colours.get(0), colours.get(1));
        assertEquals(colours.get(0), colours.get(2));
        assertNotEquals(colours.get(0), colours.get(3));
    }
}
