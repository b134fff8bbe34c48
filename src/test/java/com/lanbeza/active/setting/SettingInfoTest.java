package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.lanbeza.active.base.App;
import com.lanbeza.active.ui.setting.SettingAboutActivity;
import com.lanbeza.active.ui.setting.SettingAltitudeCalibrationActivity;
import com.lanbeza.active.ui.setting.SettingAutoCalibrationActivity;
import com.lanbeza.active.ui.setting.SettingFaqActivity;
import com.lanbeza.active.ui.setting.SettingMarkNavigationActivity;
import com.lanbeza.active.ui.setting.SettingMarkPositionActivity;
import com.lanbeza.active.ui.setting.SettingMarkSearchActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 9: about, the error-code FAQ, and marking a place (navigation, search, position). */
public class SettingInfoTest extends SettingTestBase {

    @Test
    public void aboutShowsTheVersionAndOffersTheStoreWhenANewerAppExists() {
        App.isHaveNewVersion = true;
        try {
            rider();
            tapRow(openSettings(), SettingAdapter.TYPE_ABOUT_BRYTON_ACTIVE);
            SettingAboutActivity about = started(SettingAboutActivity.class);
            assertEquals("3.0.29.378", about.binding.appVersionItem.valueText.getText().toString());
            assertEquals(View.GONE, about.binding.lastVersion.getVisibility());
            about.binding.updateButton.performClick();
            click(dialogView(), i18N.get("B_Update"));
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.lanbeza.active", store.getDataString());
        } finally {
            App.isHaveNewVersion = false;
        }
    }

    @Test
    public void faqListsTheSixErrorCodesWithTheirAnswers() {
        rider();
        connect(UUID_750, true);
        tapRow(openSettings(), SettingAdapter.TYPE_ERROR_CODE_INDEX);
        SettingFaqActivity faq = started(SettingFaqActivity.class);
        assertEquals(6, rows(faq.binding.faqList).size());
        assertTrue(withText(faq.binding.faqList, i18N.get("_006_codeanswer")) != null);
    }

    @Test
    public void aPlaceFoundBySearchIsMarkedAsAnAutoCalibrationPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.04);
        here.setLongitude(121.56);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        rider();
        connect(UUID_750, true);
        tapRow(openSettings(), SettingAdapter.TYPE_ALT_CALIBRATION);
        started(SettingAltitudeCalibrationActivity.class).binding.autoCalibrationItem.performClick();
        SettingAutoCalibrationActivity auto = started(SettingAutoCalibrationActivity.class);
        auto.binding.position1Item.toggleButton.performClick();
        auto.binding.position1AtItem.performClick();

        SettingMarkNavigationActivity navigation = started(SettingMarkNavigationActivity.class);
        navigation.binding.searchEdit.performClick();
        SettingMarkSearchActivity search = started(SettingMarkSearchActivity.class);
        search.binding.searchEdit.setText("Taipei 101");
        until("place found", () -> rows(search.binding.searchList).stream()
                .anyMatch(r -> search.binding.searchList.getChildViewHolder(r).getItemViewType() == 2));
        click(row(search.binding.searchList, 2), "Taipei 101");
        back();

        SettingMarkPositionActivity position = started(SettingMarkPositionActivity.class);
        assertEquals("Taipei 101", position.binding.nameText.getText().toString());
        position.binding.markButton.performClick();
        back();
        assertTrue(navigation.isFinishing());
        back();
        assertEquals("[25.0339,121.5645]", auto.binding.position1AtItem.valueText.getText().toString());
    }
}
