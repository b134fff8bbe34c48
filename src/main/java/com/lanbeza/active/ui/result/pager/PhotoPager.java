/*
 * Builds a share page that shows a square picture area, where the user can set a photo from the
 * camera or album and pick one of four stat overlays, each filled with the four strings passed in.
 * The constructor runs setView before setListener, because setView creates the style adapter that
 * setListener attaches to. The styles list is shared by the adapter and the click handler, and its
 * selected flags decide which row is highlighted. The caller wires the share button and reads the
 * composed image through getShareBitmap.
 */
package com.lanbeza.active.ui.result.pager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.PagerPhotoBinding;
import com.lanbeza.active.ui.photo.PhotoActivity;
import com.lanbeza.active.ui.result.ResultShareActivity;
import com.lanbeza.active.ui.result.adapter.StyleAdapter;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.result.ResultStyleModel;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;

public class PhotoPager extends RelativeLayout {
    private ResultShareActivity activity;
    private ArrayList<ResultStyleModel.Style> styles;
    private StyleAdapter styleAdapter;
    private PagerPhotoBinding binding;

    /**
     * Order matters here: styleAdapter stays null until setView builds it, so calling setListener
     * first would throw a NullPointerException.
     */
    public PhotoPager(ResultShareActivity activity, String gainH, String speed, String time, String gainV) {
        super(activity);
        this.activity = activity;
        styles = new ResultStyleModel().getStyles();
        binding = PagerPhotoBinding.inflate(LayoutInflater.from(activity));
        addView(binding.getRoot());

        setView(gainH, speed, time, gainV);
        setListener();
    }

    private void setListener(){
        styleAdapter.setOnStyleClickListener(new StyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(int position, ResultStyleModel.Style style) {
                // If no style is flagged, oldIndex stays 0. For example, with style 2 selected and
                // a tap on style 3, the loop sets oldIndex to 2 and clears every flag, then only
                // style 3 is set, and rows 2 and 3 are redrawn. A tap on the already selected row
                // redraws that row twice.
                int oldIndex = 0;
                for(int i=0; i< styles.size(); i++){
                    if(styles.get(i).selected)
                        oldIndex = i;
                    styles.get(i).selected = false;
                }
                styles.get(position).selected = true;
                styleAdapter.notifyItemChanged(oldIndex);
                styleAdapter.notifyItemChanged(position);

                showStyle(position);
            }
        });

        // The add button and the photo itself both open the source popup, and a tap on the popup
        // background closes it again.
        binding.addPhotoButton.setOnClickListener(v -> {
            binding.popupLayout.setVisibility(VISIBLE);
        });

        binding.photoImage.setOnClickListener(v -> {
            binding.popupLayout.setVisibility(VISIBLE);
        });

        binding.popupLayout.setOnClickListener(v -> {
            binding.popupLayout.setVisibility(INVISIBLE);
        });

        binding.takePhotoButton.setOnClickListener(v -> {
            binding.popupLayout.setVisibility(INVISIBLE);
            // The result comes back through the activity's callback form of
            // startActivityForResult. Only RESULT_OK replaces the photo and hides the add button,
            // so a cancelled capture keeps the current picture.
            activity.startActivityForResult(PhotoActivity.createIntent(activity, PhotoActivity.ACTION_CAMERA, true), (requestCode, resultCode, data) -> {
                if(resultCode == Activity.RESULT_OK){
                    Bitmap bitmap = activity.getPhotoResult(data);
                    binding.photoImage.setImageBitmap(bitmap);
                    binding.addPhotoButton.setVisibility(INVISIBLE);
                }
            });
        });

        binding.galleryButton.setOnClickListener(v -> {
            binding.popupLayout.setVisibility(INVISIBLE);
            activity.startActivityForResult(PhotoActivity.createIntent(activity, PhotoActivity.ACTION_ALBUM, true), (requestCode, resultCode, data) -> {
                if(resultCode == Activity.RESULT_OK){
                    Bitmap bitmap = activity.getPhotoResult(data);
                    binding.photoImage.setImageBitmap(bitmap);
                    binding.addPhotoButton.setVisibility(INVISIBLE);
                }
            });
        });
    }

    private void setView(String gainH, String speed, String time, String gainV){
        // The first overlay is shown right away, before the style list or its listener exist.
        showStyle(0);

        binding.styleTitle.setText(App.get("Stats Style"));
        binding.shareButton.setText(i18N.get("T_Share"));

        // Both sides get the same MonitorUtils width, so the area that is captured for sharing is
        // square.
        binding.upperLayout.getLayoutParams().width = MonitorUtils.getMonitorWidth(getContext());
        binding.upperLayout.getLayoutParams().height = MonitorUtils.getMonitorWidth(getContext());
        binding.styleList.setItemAnimator(new DefaultItemAnimator());
        binding.styleList.setLayoutManager(new AdvancedLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        styleAdapter = new StyleAdapter((Activity) getContext(), styles);
        binding.styleList.setAdapter(styleAdapter);

        ShapeUtils.getRoundedCorner(binding.photoImage);

        ArrayList<View> views = new ArrayList<>();
        views.add(binding.style1);
        views.add(binding.style2);
        views.add(binding.style3);
        views.add(binding.style4);
        // Every overlay gets all four values, but an overlay whose layout lacks one of the ids
        // just skips that value because of the null checks.
        for(View view: views){
            if(view != null){
                TextView gainHTextView = view.findViewById(R.id.gain_h_text);
                if(gainHTextView != null)
                    gainHTextView.setText(gainH);
                TextView speedTextView = view.findViewById(R.id.speed_text);
                if(speedTextView != null)
                    speedTextView.setText(speed);

                TextView timeTextView = view.findViewById(R.id.time_text);
                if(timeTextView != null)
                    timeTextView.setText(time);

                TextView gainVTextView = view.findViewById(R.id.gain_v_text);
                if(gainVTextView != null)
                    gainVTextView.setText(gainV);
            }
        }

        binding.addPhotoText.setText(i18N.get("AddPhoto"));
        binding.takePhotoButton.setText(i18N.get("TakeAPhoto"));
        binding.galleryButton.setText(i18N.get("CameraRoll"));
    }

    /**
     * All overlays are hidden first, so exactly one is visible for positions 0 to 3, and any other
     * position leaves all four hidden.
     */
    private void showStyle(int position){
        binding.style1.setVisibility(INVISIBLE);
        binding.style2.setVisibility(INVISIBLE);
        binding.style3.setVisibility(INVISIBLE);
        binding.style4.setVisibility(INVISIBLE);

        if(position == 0){
            binding.style1.setVisibility(VISIBLE);
        }else if(position == 1){
            binding.style2.setVisibility(VISIBLE);
        }else if(position == 2){
            binding.style3.setVisibility(VISIBLE);
        }else if(position == 3){
            binding.style4.setVisibility(VISIBLE);
        }
    }

    /**
     * The returned bitmap is the drawing cache of upperLayout, so it holds the photo plus
     * whichever overlay is visible at that moment.
     */
    public Bitmap getShareBitmap(){
        binding.upperLayout.setDrawingCacheEnabled(true);
        return binding.upperLayout.getDrawingCache();
    }

    @Override
    public void invalidate(){
        super.invalidate();
        // The 100 ms delay lets the list be laid out, so its measured height can be used as the
        // item width. Setting the adapter again rebinds every row at the new size.
        binding.styleList.postDelayed(() -> {
            styleAdapter.setWidth(binding.styleList.getHeight());
            binding.styleList.setAdapter(styleAdapter);
        }, 100);
    }

    /**
     * Whatever the share button does is supplied by the caller, which can then use getShareBitmap.
     */
    public void setOnShareBtnClick(OnClickListener listener){
        binding.shareButton.setOnClickListener(listener);
    }
}
