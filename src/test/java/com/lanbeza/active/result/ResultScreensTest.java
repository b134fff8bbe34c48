package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.lanbeza.active.databinding.ActivityCalendarMonthBinding;
import com.lanbeza.active.databinding.ActivityCalendarWeekBinding;
import com.lanbeza.active.ui.calendar.CalendarMonthActivity;
import com.lanbeza.active.ui.calendar.CalendarWeekActivity;
import com.lanbeza.active.ui.calendar.CalendarYearActivity;
import com.lanbeza.active.ui.calendar.adapter.CalendarWeekAdapter;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarMonthItem;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarWeekGanttItem;
import com.lanbeza.active.ui.calendar.adapter.item.CalendarYearGanttItem;
import com.lanbeza.active.ui.photo.PhotoActivity;
import com.lanbeza.active.ui.photo.PhotoLayout;
import com.lanbeza.active.ui.result.pager.PhotoPager;
import com.mapbox.geojson.Point;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityResultInfoBinding;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.result.ResultEditActivity;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.ui.result.ResultMapActivity;
import com.lanbeza.active.ui.result.ResultShareActivity;
import com.lanbeza.active.ui.result.adapter.item.ResultAnalysisAltitudeItem;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.ui.result.pager.AnalysisPager;
import com.lanbeza.active.ui.result.pager.DetailPager;
import com.lanbeza.active.ui.result.pager.LapPager;
import com.lanbeza.active.ui.result.pager.MapPager;
import com.lanbeza.active.ui.result.pager.SummaryPager;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.view.CategoryTextView;
import com.lanbeza.active.views.view.MyMapView;
import com.lanbeza.active.vm.base.DayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** The jobs of the results screen, from the screen the program opens after log-in. */
public class ResultScreensTest extends ResultTestBase {
    /** A new rider with two rides (40 days ago, 10 min; an hour ago, 20 min) on the results screen. */
    static ResultActivity results() throws Exception {
        return resultsWith(ride(NOW - 40 * 86400, 10), ride(NOW - 3600, 20));
    }

    @Test
    public void listFetchedGroupedByMonthAndRefreshed() throws Exception {
        ResultActivity screen = results();
        String recent = month(NOW - 3600), earlier = month(NOW - 40 * 86400);
        assertEquals(List.of(recent, "20 min", earlier, "10 min"), shown(screen));

        // A sync from the device tells the screen, which fetches what is new.
        upload(ride(NOW - 7200, 5));
        later();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_UPLOAD_ACTIVITIES_ALL_SUCCESS").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        until("refreshed", () -> shown(screen).size() == 5);
        assertEquals(List.of(recent, "20 min", "5 min", earlier, "10 min"), shown(screen));
    }

    @Test
    public void ridesShowOnThePhoneUnderTheWeekChart() throws Exception {
        ResultActivity screen = results();
        assertShown(screen, screen.binding.resultGanttItem.binding.distanceText);
        List<ResultDataItem> rides = all(screen.binding.resultList, ResultDataItem.class);
        assertEquals(2, rides.size());
        for (ResultDataItem ride : rides) assertShown(screen, ride.binding.resultNameText, ride.binding.resultDistanceText);
    }

    @Test
    public void detailPagersFromTheFitFile() throws Exception {
        ResultInfoActivity info = openNewest(results());
        ActivityResultInfoBinding b = info.binding;
        SummaryPager summary = find(b.viewPager, SummaryPager.class);
        assertEquals(List.of("7.2", "21.6", "20", "20:00", "200", "100"), List.of(text(summary, R.id.distance_text), text(summary, R.id.avg_speed_text),
                text(summary, R.id.alt_gain_text), text(summary, R.id.ride_time_text), text(summary, R.id.calories_text), text(summary, R.id.hear_rate_text)));

        b.detailTab.performClick();
        idle();
        List<String> rows = new ArrayList<>();
        for (CategoryTextView c : all(find(b.viewPager, DetailPager.class), CategoryTextView.class)) rows.add(c.categoryText.getText() + "=" + c.valueText.getText());
        assertTrue(rows.toString(), rows.containsAll(List.of(i18N.get("Distance") + "=7.2 km", i18N.get("TotalMovingTime") + "=20:00", i18N.get("MaxSpeed") + "=21.6 kmh")));

        b.lapTab.performClick();
        idle();
        List<View> laps = rows(find(find(b.viewPager, LapPager.class), RecyclerView.class));
        assertEquals(4, laps.size());
        assertEquals("1.8km", text(laps.get(0), R.id.distance_text));

        b.analysisTab.performClick();
        RecyclerView analysis = find(find(b.viewPager, AnalysisPager.class), RecyclerView.class);
        until("charts listed", () -> analysis.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Speed", "HeartRate", "Cadence", "Altitude", "Temperature", "Power"), rows(analysis).stream()
                .map(v -> v.getClass().getSimpleName().replaceAll("ResultAnalysis|Item", "")).collect(Collectors.toList()));
    }

    @Test
    public void renameFromTheDetailAndDeleteFromTheEditList() throws Exception {
        ResultActivity screen = results();
        ResultInfoActivity info = openNewest(screen);
        more(info, "Edit Activity Name");
        View input = latestDialog();
        ((TextView) input.findViewById(R.id.input_edit)).setText("Evening loop");
        input.findViewById(R.id.save_button).performClick();
        until("renamed", () -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
        back(info);
        later();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until("list reloaded", () -> names(screen).contains("Evening loop"));

        // Long list edit: select the older ride and delete it.
        screen.binding.resultActionItem.binding.editIcon.performClick();
        ResultEditActivity edit = started(ResultEditActivity.class);
        for (View row : rows((RecyclerView) edit.findViewById(R.id.result_list))) {
            ResultDataItem item = find(row, ResultDataItem.class);
            if (item != null && item.binding.resultTimeText.getText().toString().contains("10:00")) item.binding.getRoot().performClick();
        }
        menu(edit, 1).performClick();
        idle();
        tap(latestDialog(), i18N.get("B_Confirm"));
        until("deleted", () -> shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        later();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until("list reloaded", () -> shown(screen).size() == 2);
        assertEquals(List.of(month(NOW - 3600), "20 min"), shown(screen));
        assertEquals(List.of("Evening loop"), names(screen));
    }

    /**
     * Two renames on a detail screen each close their progress dialog; a detail screen opened
     * afterwards hears nothing of them, and its delete closes its dialog and the screen.
     */
    @Test
    public void twoRenamesThenADeleteFromTheDetail() throws Exception {
        ResultActivity screen = results();
        ResultInfoActivity info = openNewest(screen);
        for (String name : List.of("Evening loop", "Long evening loop")) {
            more(info, "Edit Activity Name");
            latestDialog().<TextView>findViewById(R.id.input_edit).setText(name);
            latestDialog().findViewById(R.id.save_button).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            until(name + ": dialog closed", () -> !progress.isShowing());
        }
        back(info);
        ResultInfoActivity again = openNewest(screen);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        more(again, "Delete Activity");
        tap(latestDialog(), i18N.get("B_Confirm"));
        Dialog progress = ShadowDialog.getLatestDialog();
        until("deleted: dialog and screen closed", () -> !progress.isShowing() && again.isFinishing());
    }

    @Test
    public void shareTheRideAsAnImage() throws Exception {
        ResultInfoActivity info = openNewest(results());
        more(info, "Share");
        ResultShareActivity share = started(ResultShareActivity.class);
        MapPager card = find(share.binding.viewPager, MapPager.class);
        ImageView map = card.findViewById(R.id.map_view);
        until("the ride's static map behind the figures", () -> map.getDrawable() != null && map.getDrawable().getIntrinsicWidth() == 640);
        assertEquals("7.2" + Utils.getUnitByKM(), text(card, R.id.gain_h_text));
        assertEquals("21.6" + Utils.getUnitByKmH(), text(card, R.id.speed_text));
        card.findViewById(R.id.share_button).performClick();
        Intent send = startedAction(Intent.ACTION_CHOOSER, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File png = new File(share.getFilesDir(), image.getPath().replaceFirst("^/files/", ""));
        assertTrue(image.toString(), png.getName().endsWith("_Share.png") && png.length() > 0);
    }

    @Test
    public void mapOfTheRide() throws Exception {
        ResultInfoActivity info = openNewest(results());
        MyMapView map = find(find(info.binding.viewPager, SummaryPager.class), MyMapView.class);
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ResultMapActivity screen = started(ResultMapActivity.class);
        idle();
        // The route drawn: one point a second, heading north from 25.0 N 121.5 E.
        List<Point> points = field(screen, "points");
        assertEquals(20 * 60 + 1, points.size());
        assertEquals(25.0, points.get(0).latitude(), 1e-6);
        assertEquals(121.5, points.get(0).longitude(), 1e-6);
        assertEquals(25.0 + 1200 * 6 / 111320.0, points.get(1200).latitude(), 1e-6);
    }

    static ResultShareActivity shareScreen() throws Exception {
        ResultInfoActivity info = openNewest(results());
        more(info, "Share");
        return started(ResultShareActivity.class);
    }

    /** The phone's gallery: one JPEG photo. */
    public static class Gallery extends ContentProvider {
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            rows.addRow(new Object[]{1, "Camera", "1700000000000", "1700000000", photo, 0});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickAndCropAPhotoForTheShareCard() throws Exception {
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Gallery.photo = jpeg.getPath();
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        ResultShareActivity share = shareScreen();
        PhotoPager card = find(share.binding.viewPager, PhotoPager.class);
        card.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, pick).setup().get();
        PhotoLayout layout = find(photos.getWindow().getDecorView(), PhotoLayout.class);
        until("gallery listed", () -> layout.photoGrid.getAdapter() != null && layout.photoGrid.getAdapter().getCount() == 1);
        layout.photoGrid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, layout.cropLayout.getVisibility());
        Bitmap cropped = layout.cropView.getCroppedBitmap();
        // The frame is the photo's short side, square (to view rounding).
        assertEquals(300, cropped.getHeight());
        assertEquals(300, cropped.getWidth(), 2);
        layout.chooseButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        idle();
        assertTrue(((ImageView) card.findViewById(R.id.photo_image)).getDrawable() != null);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.add_photo_button).getVisibility());
    }

    @Test
    public void yearMonthAndWeekCalendarsWithTotals() throws Exception {
        ResultActivity screen = resultsWith(ride(NOW - 40 * 86400, 10), ride(NOW - 3600, 20), ride(NOW - 1800, 5));

        menu(screen, 0).performClick();
        CalendarYearActivity year = started(CalendarYearActivity.class);
        // This year's totals: 3 rides (2 if the one 40 days ago was last year).
        CalendarYearGanttItem y = year.binding.calendarYearGanttItem;
        until("year totals", () -> !y.binding.activityText.getText().toString().isEmpty());
        boolean earlierThisYear = new Date((NOW - 40 * 86400) * 1000).getYear() == new Date().getYear();
        assertEquals(earlierThisYear ? List.of("3", "12.6", "0", "35") : List.of("2", "9", "0", "25"), List.of(y.binding.activityText.getText().toString(),
                y.binding.distanceText.getText().toString(), y.binding.hourText.getText().toString(), y.binding.minuteText.getText().toString()));

        // This month, from its row of the year.
        List<View> months = rows(year.binding.calenderList);
        find(months.get(months.size() - 1), CalendarMonthItem.class).performClick();
        ActivityCalendarMonthBinding m = started(CalendarMonthActivity.class).binding;
        until("month totals", () -> !m.activitiesText.getText().toString().isEmpty());
        assertEquals(List.of("2", "9", "0:25:00"), List.of(m.activitiesText.getText().toString(), m.distanceText.getText().toString(), m.timeText.getText().toString()));

        // This week, from the results screen's week chart: its totals and the day's rides.
        assertEquals("2 9", screen.binding.resultGanttItem.binding.activityText.getText() + " " + screen.binding.resultGanttItem.binding.distanceText.getText());
        screen.binding.resultGanttItem.binding.progressLayout.performClick();
        ActivityCalendarWeekBinding w = started(CalendarWeekActivity.class).binding;
        CalendarWeekGanttItem g = w.calendarWeekGanttItem;
        until("week totals", () -> !g.binding.activityText.getText().toString().isEmpty());
        assertEquals(List.of("2", "9", "0", "25"), List.of(g.binding.activityText.getText().toString(), g.binding.distanceText.getText().toString(),
                g.binding.hourText.getText().toString(), g.binding.minuteText.getText().toString()));
        List<Object> days = ((CalendarWeekAdapter) w.calenderList.getAdapter()).getItems();
        assertEquals(List.of(new DayActivity("", (NOW - 3600) * 1000, 0, 0, 0, "", 0, 0, 0, "").getDateForTitle(), 20, 5),
                days.stream().map(o -> o instanceof DayActivity ? ((DayActivity) o).duration / 60 : o).collect(Collectors.toList()));
    }

    /** A ride high in the mountains (from 1200 m): the altitude chart gives its lowest altitude. */
    @Test
    public void lowestAltitudeOfAMountainRide() throws Exception {
        ResultInfoActivity info = openNewest(resultsWith(ride(NOW - 3600, 1200, 6f, true, 1200, true)));
        info.binding.analysisTab.performClick();
        RecyclerView analysis = find(find(info.binding.viewPager, AnalysisPager.class), RecyclerView.class);
        until("charts listed", () -> analysis.getAdapter().getItemCount() > 0);
        ResultAnalysisAltitudeItem altitude = rows(analysis).stream().filter(v -> v instanceof ResultAnalysisAltitudeItem).map(v -> (ResultAnalysisAltitudeItem) v).findFirst().get();
        until("altitude figures", () -> !altitude.binding.subText1.getText().toString().isEmpty());
        assertEquals("1200", altitude.binding.subText1.getText().toString());
    }

    /** A ride without a temperature sensor: the detail shows no minimum temperature rather than 0. */
    @Test
    public void noMinimumTemperatureWithoutASensor() throws Exception {
        ResultInfoActivity info = openNewest(resultsWith(ride(NOW - 3600, 1200, 6f, true, 10, false)));
        info.binding.detailTab.performClick();
        idle();
        List<String> rows = new ArrayList<>();
        for (CategoryTextView c : all(find(info.binding.viewPager, DetailPager.class), CategoryTextView.class)) rows.add(c.categoryText.getText() + "=" + c.valueText.getText());
        assertTrue(rows.toString(), rows.contains(App.get("Min") + "=- " + Utils.getUnitByTemperatureC()));
    }
}
