/*
 * A share page showing a square preview that holds a map image under one of four stat overlays,
 * with a horizontal list to pick the overlay and a share button. The constructor writes the same
 * four strings into every overlay, shows the first one, and wires list clicks to move the selected
 * flag in the shared styles list and swap the visible overlay. getShareBitmap captures the preview
 * area as a bitmap. invalidate also resizes the style list items after a short delay.
 */
package com.lanbeza.active.ui.result.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.PagerMapBinding;
import com.lanbeza.active.ui.result.adapter.StyleAdapter;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.result.ResultStyleModel;
import com.james.utils.LogUtils;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;

public class MapPager extends RelativeLayout {
    private PagerMapBinding binding;
    /**
     * Shared with StyleAdapter; after any click in the list, exactly one entry has selected set to
     * true.
     */
    private ArrayList<ResultStyleModel.Style> styles;
    private StyleAdapter    styleAdapter;

    public MapPager(Context context, String gainH, String speed, String time, String gainV) {
        super(context);

        styles = new ResultStyleModel().getStyles();

        binding = PagerMapBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        setView(gainH,speed,time,gainV);
        // Must follow setView, because styleAdapter is created there.
        setListener();
    }

    private void setListener() {
        styleAdapter.setOnStyleClickListener((position, style) -> {
            // Takes the last selected index, or 0 if none is selected, then clears every flag and
            // sets the clicked one. For example, if 2 was selected and 0 is clicked, items 2 and 0
            // are refreshed and style1 is shown.
            int previousPos = 0;
            for (int ix=0; ix < styles.size(); ix++) {
                if (styles.get(ix).selected)
                    previousPos = ix;

                styles.get(ix).selected = false;
            }

            styles.get(position).selected = true;

            styleAdapter.notifyItemChanged(previousPos);
            styleAdapter.notifyItemChanged(position);

            showStyle(position);
        });
    }

    private void setView(String gainH, String speed, String time, String gainV) {
        // The first overlay is visible from the start, to match position 0 in the list.
        showStyle(0);

        binding.styleTitle.setText(App.get("Stats Style"));
        binding.shareButton.setText(i18N.get("T_Share"));

        // Width and height are both set to the screen width, which makes the preview square.
        binding.upperLayout.getLayoutParams().width = MonitorUtils.getMonitorWidth(getContext());
        binding.upperLayout.getLayoutParams().height = MonitorUtils.getMonitorWidth(getContext());
        binding.styleList.setItemAnimator(new DefaultItemAnimator());
        binding.styleList.setLayoutManager(new AdvancedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        styleAdapter = new StyleAdapter((Activity)getContext(), styles);
        binding.styleList.setAdapter(styleAdapter);

        ShapeUtils.getRoundedCorner(binding.mapView, 5);
        ShapeUtils.getRoundedCorner(binding.shadow, 5);

        ArrayList<View> views = new ArrayList<>();
        views.add(binding.style1);
        views.add(binding.style2);
        views.add(binding.style3);
        views.add(binding.style4);

        // Each overlay fills in only the stat fields its layout contains; a missing field id is
        // skipped.
        for (View view : views) {
            if (view == null)
                continue;

            TextView tvGainH = (TextView)view.findViewById(R.id.gain_h_text);
            if (tvGainH != null)
                tvGainH.setText(gainH);

            TextView tvSpeed = (TextView)view.findViewById(R.id.speed_text);
            if (tvSpeed != null)
                tvSpeed.setText(speed);

            TextView tvTime = (TextView)view.findViewById(R.id.time_text);
            if (tvTime != null)
                tvTime.setText(time);

            TextView tvGainV = (TextView)view.findViewById(R.id.gain_v_text);
            if (tvGainV != null)
                tvGainV.setText(gainV);
        }
    }
    /**
     * Hides all four overlays, then shows only the one for pos. A pos outside 0 to 3 leaves all of
     * them hidden.
     */
    private void showStyle(int pos) {
        binding.style1.setVisibility(INVISIBLE);
        binding.style2.setVisibility(INVISIBLE);
        binding.style3.setVisibility(INVISIBLE);
        binding.style4.setVisibility(INVISIBLE);

        if (pos == 0)
            binding.style1.setVisibility(VISIBLE);
        else if (pos == 1)
            binding.style2.setVisibility(VISIBLE);
        else if (pos == 2)
            binding.style3.setVisibility(VISIBLE);
        else if (pos == 3)
            binding.style4.setVisibility(VISIBLE);
    }

    /**
     * Uses the drawing cache of upperLayout, so the bitmap holds the map together with whichever
     * overlay is visible.
     */
    public Bitmap getShareBitmap() {
        RelativeLayout view = binding.upperLayout;
        view.setDrawingCacheEnabled(true);

        return(view.getDrawingCache());
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // After 100 ms, reads the list's height and passes it to the adapter as the item width.
        // Setting the adapter again makes every row rebind at the new size.
        binding.styleList.postDelayed(() -> {
            LogUtils.d("getHeight", "binding.styleList.getHeight() -> " + binding.styleList.getHeight());
            styleAdapter.setWidth(binding.styleList.getHeight());
            binding.styleList.setAdapter(styleAdapter);
        }, 100);
    }

    /**
     * Replaces the image shown under the overlays in the preview, and so in the shared bitmap.
     */
    public void setMapViewBitmat(Bitmap bitmap) {
        binding.mapView.setImageBitmap(bitmap);
    }

    /**
     * The caller supplies the share action; this page only attaches it to the button.
     */
    public void setOnShareBtnClick(OnClickListener onShareBtnClick) {
        binding.shareButton.setOnClickListener(onShareBtnClick);
    }
}
