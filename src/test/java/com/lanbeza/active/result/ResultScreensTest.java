package com.lanbeza.active.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityResultBinding;
import com.lanbeza.active.databinding.ActivityResultInfoBinding;
import com.lanbeza.active.databinding.ActivityResultShareBinding;
import com.lanbeza.active.ui.result.ResultActivity;
import com.lanbeza.active.ui.result.ResultEditActivity;
import com.lanbeza.active.ui.result.ResultInfoActivity;
import com.lanbeza.active.ui.result.ResultMapActivity;
import com.lanbeza.active.ui.result.ResultShareActivity;
import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.ui.result.pager.AnalysisPager;
import com.lanbeza.active.ui.result.pager.DetailPager;
import com.lanbeza.active.ui.result.pager.LapPager;
import com.lanbeza.active.ui.result.pager.MapPager;
import com.lanbeza.active.ui.result.pager.SummaryPager;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.view.CategoryTextView;
import com.lanbeza.active.views.view.MyMapView;
import com.lanbeza.active.vm.base.DayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** The jobs of the results screen, from the screen the program opens after log-in. */
public class ResultScreensTest extends ResultTestBase {
    static final long NOW = System.currentTimeMillis() / 1000;

    /** A new rider with two rides (40 days ago, 10 min; an hour ago, 20 min) on the results screen. */
    static ResultActivity results() throws Exception {
        newRider();
        upload(ride(NOW - 40 * 86400, 10));
        upload(ride(NOW - 3600, 20));
        ResultActivity screen = (ResultActivity) launch();
        until("list shown", () -> binding(screen).resultList.getAdapter().getItemCount() > 0);
        return screen;
    }

    static ActivityResultBinding binding(ResultActivity screen) {
        return (ActivityResultBinding) screen.binding;
    }

    /** The list as shown: month titles, and each ride as its minutes and name. */
    static List<String> shown(ResultActivity screen) {
        return ((ResultAdapter) binding(screen).resultList.getAdapter()).getItems().stream()
                .map(o -> o instanceof DayActivity ? ((DayActivity) o).duration / 60 + " min " + ((DayActivity) o).name : o.toString())
                .collect(Collectors.toList());
    }

    static String month(long unix) {
        return new SimpleDateFormat("MMM yyyy").format(new Date(unix * 1000));
    }

    static ResultInfoActivity openNewest(ResultActivity screen) {
        for (View row : rows(binding(screen).resultList)) {
            ResultDataItem item = find(row, ResultDataItem.class);
            if (item != null) {
                item.binding.getRoot().performClick();
                break;
            }
        }
        ResultInfoActivity info = started(ResultInfoActivity.class);
        until("detail decoded", () -> info.viewModel.getResultLaps().size() > 0);
        idle();
        return info;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the detail screen's more menu. */
    static void more(ResultInfoActivity info, String entry) {
        menu(info, 0).performClick();
        idle();
        tap(latestDialog(), App.get(entry));
    }

    @Test
    public void listFetchedGroupedByMonthAndRefreshed() throws Exception {
        ResultActivity screen = results();
        String recent = month(NOW - 3600), earlier = month(NOW - 40 * 86400);
        String name = "bike";
        assertEquals(List.of(recent, "20 min", earlier, "10 min"), shown(screen).stream().map(s -> s.replaceAll(" bike.*", "")).collect(Collectors.toList()));

        // A sync from the device tells the screen, which fetches what is new.
        upload(ride(NOW - 7200, 5));
        later();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.lanbeza.active.SERVICE_UPLOAD_ACTIVITIES_ALL_SUCCESS").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        until("refreshed", () -> shown(screen).size() == 5);
        assertEquals(List.of(recent, "20 min", "5 min", earlier, "10 min"), shown(screen).stream().map(s -> s.replaceAll(" bike.*", "")).collect(Collectors.toList()));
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
        DetailPager detail = find(b.viewPager, DetailPager.class);
        List<String> rows = new ArrayList<>();
        for (CategoryTextView c : all(detail, CategoryTextView.class)) rows.add(c.categoryText.getText() + "=" + c.valueText.getText());
        System.out.println("DETAIL " + rows);
        assertTrue(rows.toString(), rows.contains(i18N.get("Distance") + "=7.2 km"));

        b.lapTab.performClick();
        idle();
        List<View> laps = rows(find(find(b.viewPager, LapPager.class), RecyclerView.class));
        assertEquals(4, laps.size());
        assertEquals("1.8km", text(laps.get(0), R.id.distance_text));

        b.analysisTab.performClick();
        RecyclerView analysis = find(find(b.viewPager, AnalysisPager.class), RecyclerView.class);
        until("charts listed", () -> analysis.getAdapter().getItemCount() > 0);
        List<View> charts = rows(analysis);
        System.out.println("ANALYSIS " + charts.size() + " " + charts);
    }

    static <V extends View> List<V> all(View root, Class<V> cls) {
        List<V> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) root).getChildAt(i), cls));
        return out;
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
        later();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        until("list reloaded", () -> shown(screen).contains("20 min Evening loop"));

        // Long list edit: select the older ride and delete it.
        binding(screen).resultActionItem.binding.editIcon.performClick();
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
        assertEquals(List.of(month(NOW - 3600), "20 min Evening loop"), shown(screen));
    }

    @Test
    public void shareTheRideAsAnImage() throws Exception {
        ResultInfoActivity info = openNewest(results());
        more(info, "Share");
        ResultShareActivity share = started(ResultShareActivity.class);
        MapPager card = find(((ActivityResultShareBinding) share.binding).viewPager, MapPager.class);
        System.out.println("SHARE " + text(card, R.id.gain_h_text) + " | " + text(card, R.id.speed_text) + " | " + text(card, R.id.time_text) + " | " + text(card, R.id.gain_v_text));
        card.findViewById(R.id.share_button).performClick();
        idle();
        Intent chooser = startedAction(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("CHOOSER " + send + " " + send.getExtras() + " " + send.getType());
    }

    @Test
    public void mapOfTheRide() throws Exception {
        ResultInfoActivity info = openNewest(results());
        MyMapView map = find(find(info.binding.viewPager, SummaryPager.class), MyMapView.class);
        map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();
        ResultMapActivity screen = started(ResultMapActivity.class);
        idle();
        System.out.println("MAP " + App.resultMapPointsObj.mapPointList.size());
    }
}
