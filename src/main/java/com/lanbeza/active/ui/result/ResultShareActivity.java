/*
 * Builds a share screen for a finished activity with two swipeable pages, a map page and a photo
 * page, each given the distance, speed, time and altitude strings from the launching intent. The
 * map background is a PNG cached at files/<userId>/png/<act_id>_<filename>_Share.png. If that file
 * is absent, the intent's route points are parsed, passed through shrinkSameple and sent to the
 * view model's getStaticMap. A LiveData observer on mShareBGFilepath loads the PNG into the map
 * page once a non-empty name is published. Either page's share button writes that page's bitmap to
 * files/<userId>/png/<filename>_Share.png and hands the file to SocialSharingUtil, while tab and
 * pager listeners keep the selected tab matched to the visible page.
 */
package com.lanbeza.active.ui.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityResultShareBinding;
import com.lanbeza.active.ui.result.pager.MapPager;
import com.lanbeza.active.ui.result.pager.PhotoPager;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SocialSharingUtil;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.ViewPagerAdapter;
import com.lanbeza.active.vm.result.ResultInfoViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@AndroidEntryPoint
public class ResultShareActivity extends Hilt_ResultShareActivity<ActivityResultShareBinding, ResultInfoViewModel> {
    /**
     * Extra keys for the launching intent. onCreate reads the same literal strings rather than
     * these constants, so renaming a value here does not change what is read.
     */
    public static final String ACTIVITY_ID = "act_id";
    public static final String FILE_NAME = "filename";
    public static final String POINTS = "points";
    public static final String R_ALT = "r_alt";
    public static final String R_DISTANCE = "r_distance";
    public static final String R_SPEED = "r_speed";
    public static final String R_TIME = "r_time";
    private MapPager mapPager;
    private PhotoPager photoPager;

    /**
     * Deletes any existing file, then writes the bitmap as PNG (the quality argument has no effect
     * for PNG). Returns true only when compress, flush and close all finish without an exception;
     * any exception is printed and yields false.
     */
    private boolean bmp2File(Bitmap bitmap, File file) {
        if(file.exists()) {
            file.delete();
        }

        boolean saved = false;
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            saved = true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return saved;
    }

    /**
     * The returned intent has no extras, so the caller must put the keys above on it; otherwise
     * onCreate reads null for each of them.
     */
    public static Intent createIntent(Context context, ResultInfoViewModel model) {
        return new Intent(context, ResultShareActivity.class);
    }

    @Override
    protected ActivityResultShareBinding createViewBinding(LayoutInflater inflater) {
        return ActivityResultShareBinding.inflate(inflater);
    }

    @Override
    protected ResultInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(ResultInfoViewModel.class);
    }

    @Override
    protected void initColor() {
        this.binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {
    }

    @Override
    protected void initText() {
        // Translated labels are stored in App under English keys and read straight back, so later
        // lookups elsewhere can use the same keys. The title key is read here but not put here.
        App.put("Map", i18N.get("map"));
        App.put("Photo", i18N.get("B_Photo"));
        App.put("Stats Style", i18N.get("StatsStyle"));
        this.setTitle(App.get("#TGIF Bike to Work"));
       this.binding.mapTab.textView.setText(App.get("Map"));
       this.binding.photoTab.textView.setText(App.get("Photo"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Matches the tab state to pager item 0, which is set as current below.
        this.binding.mapTab.setSelected(true);
        Intent intent = this.getIntent();
        String fileName = intent.getStringExtra("filename");
        String activityId = intent.getStringExtra("act_id");
        String points = intent.getStringExtra("points");
        // Two names: the background name includes the activity id, while the share name does not.
        // For example, act_id "42" and filename "ride" give "42_ride_Share" and "ride_Share", so
        // every share of "ride" overwrites the same file.
        String bgFilepath = activityId + "_" + fileName + "_Share";
        String shareFilepath = fileName + "_Share";
        String userId = ProfileUtil.getInstance().getPrefString("userId");
        // If the cached background exists, the name is published directly and getStaticMap is not
        // called.
        if(!new File(this.getFilesDir(), userId + File.separator + "png" + File.separator + bgFilepath + ".png").exists()) {
            try {
                // A malformed points string ends in the JSONException handler, and an empty array
                // skips the request; in both cases no background is requested.
                JSONArray array = new JSONArray(points);
                if(array.length() > 0) {
                    // a single point is duplicated so the static map has a path to draw
                    if(array.length() == 1) {
                        array.put(array.getJSONObject(0));
                    }

                    // The point array is passed through shrinkSameple with argument 200 before the
                    // request.
                    array = this.viewModel.shrinkSameple(array, 200);
                    ResultInfoViewModel viewModel = this.viewModel;
                    // Rebuilds exactly the bgFilepath string, so the name given to getStaticMap
                    // matches the file the observer looks for.
                    StringBuilder builder = new StringBuilder();
                    builder.append(activityId);
                    builder.append("_");
                    builder.append(fileName);
                    builder.append("_Share");
                    viewModel.getStaticMap(activityId, array, builder.toString());
                }
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.viewModel.mShareBGFilepath.setValue(bgFilepath);
        }

        // Null or empty values are ignored. The observer always checks the bgFilepath file rather
        // than the value it receives. If that file is missing, the value is reset to "", which
        // this observer then ignores, so a later non-empty value triggers another load attempt.
        this.viewModel.mShareBGFilepath.observe(this, new Observer<String>() {
            @Override  // androidx.lifecycle.Observer
            public void onChanged(String path) {
                if(path != null && !path.isEmpty()) {
                    String prefUserId = ProfileUtil.getInstance().getPrefString("userId");
                    File file = new File(ResultShareActivity.this.getFilesDir(), prefUserId + File.separator + "png" + File.separator + bgFilepath + ".png");
                    if(file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        ResultShareActivity.this.mapPager.setMapViewBitmat(bitmap);
                        ResultShareActivity.this.mapPager.invalidate();
                        return;
                    }

                   ResultShareActivity.this.viewModel.mShareBGFilepath.setValue("");
                }
            }
        });
        // Stats extras are handed to both pages unchanged, as strings.
        String distance = intent.getStringExtra("r_distance");
        String speed = intent.getStringExtra("r_speed");
        String time = intent.getStringExtra("r_time");
        String alt = intent.getStringExtra("r_alt");
        this.mapPager = new MapPager(this, distance, speed, time, alt);
        this.photoPager = new PhotoPager(this, distance, speed, time, alt);
        ArrayList<View> pages = new ArrayList<View>();
        pages.add(this.mapPager);
        pages.add(this.photoPager);
       this.binding.viewPager.setAdapter(new ViewPagerAdapter(this, pages));
       this.binding.viewPager.setCurrentItem(0);
        // Redraws both pages 150 ms after they are attached to the pager.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                ResultShareActivity.this.mapPager.invalidate();
                ResultShareActivity.this.photoPager.invalidate();
            }
        }, 150L);
        // Null bitmap shows "No Image There."; a failed write shows "Share file is not ready.".
        // Both pages write to the same share file, so only the most recent tap's image is kept.
        this.mapPager.setOnShareBtnClick(new View.OnClickListener() {
            @Override  // android.view.View$OnClickListener
            public void onClick(View view) {
                Bitmap shareBitmap = ResultShareActivity.this.mapPager.getShareBitmap();
                if(shareBitmap != null) {
                    File file = new File(ResultShareActivity.this.getFilesDir(), userId + File.separator + "png" + File.separator + shareFilepath + ".png");
                    if(ResultShareActivity.this.bmp2File(shareBitmap, file)) {
                        SocialSharingUtil.getInst().share(ResultShareActivity.this.getBaseContext(), "Share", file);
                        return;
                    }

                    ToastUtil.showToast(ResultShareActivity.this.getApplicationContext(), "Share file is not ready.");
                    return;
                }

                ToastUtil.showToast(ResultShareActivity.this.getApplicationContext(), "No Image There.");
            }
        });
        // Same flow as the map page's handler, using the photo page's bitmap and the same
        // destination file.
        this.photoPager.setOnShareBtnClick(new View.OnClickListener() {
            @Override  // android.view.View$OnClickListener
            public void onClick(View view) {
                Bitmap shareBitmap = ResultShareActivity.this.photoPager.getShareBitmap();
                if(shareBitmap != null) {
                    File file = new File(ResultShareActivity.this.getFilesDir(), userId + File.separator + "png" + File.separator + shareFilepath + ".png");
                    if(ResultShareActivity.this.bmp2File(shareBitmap, file)) {
                        SocialSharingUtil.getInst().share(ResultShareActivity.this.getBaseContext(), "Share", file);
                        return;
                    }

                    ToastUtil.showToast(ResultShareActivity.this.getApplicationContext(), "Share file is not ready.");
                    return;
                }

                ToastUtil.showToast(ResultShareActivity.this.getApplicationContext(), "No Image There.");
            }
        });
    }

    @Override
    protected void setListeners() {
        // Maps each tab to its pager index (map 0, photo 1) with a smooth scroll. Clicks from any
        // other view are ignored.
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override  // android.view.View$OnClickListener
            public void onClick(View view) {
                if(view.equals(ResultShareActivity.this.binding.mapTab)) {
                   ResultShareActivity.this.binding.viewPager.setCurrentItem(0, true);
                    return;
                }

                if(view.equals(ResultShareActivity.this.binding.photoTab)) {
                    ResultShareActivity.this.binding.viewPager.setCurrentItem(1, true);
                }
            }
        };
        this.binding.mapTab.setOnClickListener(tabListener);
        this.binding.photoTab.setOnClickListener(tabListener);
        // Tab highlighting is driven only by onPageSelected, so it follows swipes as well as tab
        // taps.
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override  // androidx.viewpager.widget.ViewPager$OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }

            @Override  // androidx.viewpager.widget.ViewPager$OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override  // androidx.viewpager.widget.ViewPager$OnPageChangeListener
            public void onPageSelected(int position) {
                // Both tabs are cleared first, so exactly one stays selected for positions 0 and
                // 1, and none for any other position.
                ResultShareActivity.this.binding.mapTab.setSelected(false);
                ResultShareActivity.this.binding.photoTab.setSelected(false);
                if(position == 0) {
                    ResultShareActivity.this.binding.mapTab.setSelected(true);
                    return;
                }

                if(position == 1) {
                    ResultShareActivity.this.binding.photoTab.setSelected(true);
                }
            }
        });
    }
}
