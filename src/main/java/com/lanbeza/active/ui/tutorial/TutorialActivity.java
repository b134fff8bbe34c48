/*
 * Shows an onboarding tutorial as a swipeable pager with a row of dot indicators. onCreate builds
 * one page and one dot for each entry in the view model's tutorials list, in the same order, so
 * each page index matches its dot index. setListeners keeps the dot colours and the two buttons in
 * step with the selected page. Either button stores false under app_first_in_need_show_tutorial
 * through ProfileUtil and then closes the screen. The code relies on the binding and viewModel
 * fields from BaseActivity being set before onCreate runs.
 */
package com.lanbeza.active.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityTutorialBinding;
import com.lanbeza.active.ui.tutorial.pager.TutorialPager;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.ViewPagerAdapter;
import com.lanbeza.active.vm.base.Tutorial;
import com.lanbeza.active.vm.tutorial.TutorialViewModel;
import com.james.utils.MonitorUtils;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends Hilt_TutorialActivity<ActivityTutorialBinding, TutorialViewModel> {
    private ViewPagerAdapter viewPagerAdapter;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TutorialActivity.class);
        return intent;
    }

    @Override
    protected ActivityTutorialBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityTutorialBinding.inflate(layoutInflater);
    }

    @Override
    protected TutorialViewModel createViewModel() {
        return new ViewModelProvider(this).get(TutorialViewModel.class);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one the buttons trigger: R.anim.none is used for the
        // screen returning to view and R.anim.trans_bottom_out for this one leaving.
        overridePendingTransition(R.anim.none, R.anim.trans_bottom_out);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initText() {
        // Stores the string in App under itself as the key, then reads it back for the title.
        App.put("Bryton Active", "Bryton Active");
        setTitle(App.get("Bryton Active"));
        binding.skipButton.setText(i18N.get("Skip"));
        binding.startButton.setText(i18N.get("LetsStart"));
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int dotSize = MonitorUtils.dp2px(this, 7);
        int dotMargin = MonitorUtils.dp2px(this, 10);

        ArrayList<TutorialPager> pagers = new ArrayList<>();
        // Clearing first keeps the dot count equal to the page count, which onPageSelected relies
        // on when it indexes dots by page position.
        binding.dotLayout.removeAllViews();
        for (int i = 0; i < viewModel.tutorials.size(); i++) {
            Tutorial tutorial = viewModel.tutorials.get(i);
            TutorialPager pager = new TutorialPager(activity);
            pager.setTutorial(tutorial);
            pagers.add(pager);

            View dotView = new View(this);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(dotSize, dotSize));
            // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast holds, and the
            // margin is changed in place before the view is added.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dotView.getLayoutParams();
            // Only the first dot starts green and has no leading gap, which matches page 0 being
            // shown first.
            params.setMarginStart(i == 0 ? 0 : dotMargin);
            dotView.setBackgroundColor(getResources().getColor(i == 0 ? R.color.main_green : R.color.dark_grey));
            binding.dotLayout.addView(dotView);
            ShapeUtils.getOval(dotView);
        }

        viewPagerAdapter = new ViewPagerAdapter(activity, pagers);
        binding.viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void setListeners() {
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is set to grey first, and then only the dot at the selected position
                // turns green.
                for (int i = 0; i < binding.dotLayout.getChildCount(); i++)
                    binding.dotLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.dark_grey));
                binding.dotLayout.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.main_green));

                // On the last page, where the position equals the dot count minus 1, Skip is
                // hidden and Start is shown; with 4 tutorials, for example, position 3 shows
                // Start.
                binding.skipButton.setVisibility(position == binding.dotLayout.getChildCount() - 1 ? View.GONE : View.VISIBLE);
                binding.startButton.setVisibility(position == binding.dotLayout.getChildCount() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        View.OnClickListener finishListener = view -> {
            // Both buttons share this listener, so skipping and finishing from the last page leave
            // the same stored state.
            ProfileUtil.getInstance().set("app_first_in_need_show_tutorial", false);
            finish();
        };
        binding.skipButton.setOnClickListener(finishListener);
        binding.startButton.setOnClickListener(finishListener);
    }
}
