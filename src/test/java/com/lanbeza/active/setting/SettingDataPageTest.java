package com.lanbeza.active.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanbeza.active.ui.setting.GridSettingActivity;
import com.lanbeza.active.ui.setting.SettingActivity;
import com.lanbeza.active.ui.setting.SettingDataPageActivity;
import com.lanbeza.active.ui.setting.adapter.SettingAdapter;
import com.lanbeza.active.utils.i18N;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Job 5: the data pages of the device and the grid setting, both laid out from grid_table. */
public class SettingDataPageTest extends SettingTestBase {
    static final String INI = "[Page1_Cycling]\ntype=3\nisEnabled=1\n2-1=1\n2-2=10\n3-1=1\n3-2=10\n3-3=20\n[System]\nSmartPause_Bike=0\n";

    /** Turns the picker's two wheels to group g, option o and submits with text ok. */
    static void pick(int g, int o, String ok) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker groups = find(picker, NumberPicker.class);
        groups.setValue(g);
        shadowOf(groups).getOnValueChangeListener().onValueChange(groups, 0, g);
        NumberPicker options = (NumberPicker) ((android.view.ViewGroup) groups.getParent()).getChildAt(1);
        options.setValue(o);
        click(picker, ok);
    }

    /** The data page of a connected Rider 530 once the device has sent its page of three fields. */
    static SettingDataPageActivity openDataPage() {
        SettingDataPageActivity page = openDataPage("1901AB000001", "Rider 530");
        until("page of three fields", () -> page.binding.gridScreenLayout.getChildCount() == 3);
        idle();
        return page;
    }

    /** The data page of the given connected device once the device has sent its pages. */
    static SettingDataPageActivity openDataPage(String uuid, String model) {
        rider();
        connect(uuid, model, false, false);
        SettingActivity settings = openSettings();
        tapRow(settings, SettingAdapter.TYPE_DATA_PAGE_SETTINGS);

        SettingDataPageActivity page = started(SettingDataPageActivity.class);
        Intent request = null;
        while (request == null || !"com.lanbeza.active.ACTION_REQUEST_DATA".equals(request.getAction())) {
            idle();
            request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_REQUEST_DATA")
                .putExtra("com.lanbeza.active.SERVICE_BYTE_ARRAY_EXTRA_DATA", INI.getBytes(StandardCharsets.UTF_8)));
        idle();
        return page;
    }

    /** The rectangle a view takes in its window. */
    static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void dataPageShowsTheDevicesPageEditsAFieldAndSavesItToTheDevice() throws Exception {
        SettingDataPageActivity page = openDataPage();
        assertEquals("3", page.binding.deviceNameText.getText().toString());
        assertEquals("Speed", ((TextView) page.binding.gridScreenLayout.getChildAt(0)).getText().toString());

        page.binding.gridScreenLayout.getChildAt(0).performClick();
        pick(3, 1, i18N.get("B_OK"));
        until("field changed", () -> "Avg HR".contentEquals(((TextView) page.binding.gridScreenLayout.getChildAt(0)).getText()));

        commands();
        page.onBackPressed();
        click(dialogView(), i18N.get("B_Yes"));
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.lanbeza.active.ACTION_POST_DATA", post.getAction());
        assertTrue(new String(post.getByteArrayExtra("com.lanbeza.active.POST_DATA_CONTENT_BYTE_ARRAY"), StandardCharsets.UTF_8).contains("3-1=31"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_POST_DATA").putExtra("com.lanbeza.active.SERVICE_POST_FILE_TYPE", 0));
        idle();
        click(dialogView(), i18N.get("B_Confirm"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void dataPageLaysTheGridFieldsInsideTheDeviceFrame() {
        SettingDataPageActivity page = openDataPage();
        Rect frame = bounds(page.binding.deviceFrameImageView);
        assertTrue("frame " + frame, frame.width() > 0 && frame.height() > frame.width());
        for (int i = 0; i < 3; i++) {
            Rect field = bounds(page.binding.gridScreenLayout.getChildAt(i));
            assertTrue("field " + field + " inside frame " + frame, !field.isEmpty() && frame.contains(field));
        }
    }

    /** A device the app has no page layouts for: the arrows leave its blank page as it was instead of freezing. */
    @Test
    public void arrowsOnADeviceWithoutPageLayoutsLeaveThePageAsItWas() throws Exception {
        SettingDataPageActivity page = openDataPage("1508AB000001", "Rider 10");
        assertEquals("", value(page.viewModel.getCurrentPageNameLiveData(), name -> true));
        // What the previous and next arrows run on their background thread.
        for (Runnable arrow : new Runnable[]{page.viewModel::nextPage, page.viewModel::lastPage}) {
            Thread tap = new Thread(arrow);
            tap.setDaemon(true);
            tap.start();
            tap.join(5000);
            assertFalse("the page change never returns", tap.isAlive());
        }
        idle();
        assertEquals("", page.binding.deviceNameText.getText().toString());
        assertEquals(0, page.binding.gridScreenLayout.getChildCount());
        assertEquals(View.GONE, page.binding.loadingPageIndicator.getVisibility());
    }

    @Test
    public void gridSettingLaysTheStoredPageOutFromTheTableAndSavesAPickedField() throws Exception {
        File ini = new File(RuntimeEnvironment.getApplication().getFilesDir(), "grid.ini");
        // A field of page 13 stays off page 3.
        Files.write(ini.toPath(), INI.replace("3-1=1\n", "13-1=20\n3-1=1\n").getBytes(StandardCharsets.UTF_8));
        GridSettingActivity grid = Robolectric.buildActivity(GridSettingActivity.class, GridSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        grid.binding.gridNumInput.setText("3");
        grid.binding.readIniBtn.performClick();
        assertEquals(3, grid.binding.gridLayout.getChildCount());
        assertEquals("速度", ((TextView) grid.binding.gridLayout.getChildAt(0)).getText().toString());

        grid.binding.gridLayout.getChildAt(2).performClick();
        pick(4, 2, "OK");
        assertEquals("坡度", ((TextView) grid.binding.gridLayout.getChildAt(2)).getText().toString());
        assertTrue(new String(Files.readAllBytes(ini.toPath()), StandardCharsets.UTF_8).contains("3-3=42"));
    }

    @Test
    public void gridSettingReadWithNoPageTypedShowsNothing() throws Exception {
        File ini = new File(RuntimeEnvironment.getApplication().getFilesDir(), "grid.ini");
        Files.write(ini.toPath(), INI.getBytes(StandardCharsets.UTF_8));
        GridSettingActivity grid = Robolectric.buildActivity(GridSettingActivity.class, GridSettingActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        grid.binding.gridNumInput.setText("");
        grid.binding.readIniBtn.performClick();
        assertEquals(0, grid.binding.gridLayout.getChildCount());
    }
}
