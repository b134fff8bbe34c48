/*
 * Shows one recorded ride's results on four pages (summary, detail, lap, analysis) inside a view
 * pager switched by tab buttons, and offers rename, route creation, third-party sync, sharing, FIT
 * export and deletion from a popup menu. onCreate builds the pagers from the view model's current
 * data, opens a loading dialog and runs prepareFitDecode on a background thread. That method
 * either decodes a local FIT file or asks the view model to download it, and the download-success
 * observer then decodes it. Both paths check and set startDecodeFit before decoding, then call
 * setPagerData and close the loading dialog on the UI thread. Menu actions show a progress dialog,
 * and their live-data observers dismiss it and call viewModel.reset().
 */
package com.lanbeza.active.ui.result;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.databinding.ActivityResultInfoBinding;
import com.lanbeza.active.ui.profile.Profile3rdPartyActivity;
import com.lanbeza.active.ui.result.pager.AnalysisPager;
import com.lanbeza.active.ui.result.pager.DetailPager;
import com.lanbeza.active.ui.result.pager.LapPager;
import com.lanbeza.active.ui.result.pager.SummaryPager;
import com.lanbeza.active.utils.NetworkUtil;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.SocialSharingUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.UpDownHillResultObj;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.ViewPagerAdapter;
import com.lanbeza.active.views.dialog.CheckboxConfirmDialog;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.InputDialog;
import com.lanbeza.active.views.dialog.PopupDialog;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.result.ResultInfoViewModel;
import com.james.easydatabase.EasySharedPreference;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Typed by its view binding and view model; the base class supplies the binding, viewModel and
 * activity fields, the progress-dialog helpers, addMenu and the background, UI and delayed thread
 * runners used throughout.
 */
public class ResultInfoActivity extends Hilt_ResultInfoActivity<ActivityResultInfoBinding, ResultInfoViewModel> {
    private static final String TAG = "ActivityBase";
    /**
     * Request code for ResultMapActivity; onActivityResult matches only this value and then resets
     * the summary pager's touch flag.
     */
    private static final int toResultMap_requestCode = 99;

    private SummaryPager summaryPager;
    private DetailPager detailPager;
    private LapPager lapPager;
    private AnalysisPager analysisPager;

    private ImageView menuMoreIcon;
    /**
     * Set to true by whichever path (local file or download observer) reaches decoding first and
     * never set back, so later attempts on this activity instance skip decoding.
     */
    private boolean startDecodeFit = false;

    /**
     * When the stored activity name equals this text, initText replaces the title with "bike"
     * followed by TimeUtilByLee.getDateHour of the start time.
     */
    private static final String DEFAULT_ACTIVITY_NAME = "new activity";

    /**
     * Stores the DayActivity as a serializable extra under "activityEntity";
     * getResultActivityEntityFromBundle reads the same key, so the two must change together.
     */
    public static Intent createIntent(Context context, DayActivity dayActivity){
        return new Intent(context, ResultInfoActivity.class).putExtra("activityEntity", dayActivity);
    }

    /**
     * Reads the extra on every call, from initText, prepareFitDecode, shareFit and the sync menu
     * item; the screen must be started with this extra, as initText reads its name with no null
     * check.
     */
    private DayActivity getResultActivityEntityFromBundle(){
        return (DayActivity) getIntent().getSerializableExtra("activityEntity");
    }

    @Override
    protected ActivityResultInfoBinding createViewBinding(LayoutInflater inflater) {
        return ActivityResultInfoBinding.inflate(inflater);
    }

    @Override
    protected ResultInfoViewModel createViewModel() {
        // Scoped to this activity through ViewModelProvider, so the same view model instance is
        // returned while the activity's owner scope lives.
        return new ViewModelProvider(this).get(ResultInfoViewModel.class);
    }

    @Override
    protected void initColor() {
        binding.getRoot().setBackgroundResource(R.color.bg_dark_primary);
    }

    @Override
    protected void initFont() {

    }

    @Override
    protected void initText() {
        // Fills App's shared label map, keyed by fixed text, with localized strings from i18N;
        // entries are read back with App.get using the identical key, as the tab labels and menu
        // items below do, so a key typo yields a different lookup.
        App.put("Summary", i18N.get("F_Summary"));
        App.put("Detail", i18N.get("F_Detail"));
        App.put("Lap", i18N.get("F_Laps"));
        App.put("Analysis", i18N.get("F_Analysis"));

        App.put("Edit Activity Name", i18N.get("EditActivityName"));
        App.put("Generate Route", i18N.get("B_Createroute"));
        App.put("Sync to 3rd Party Platforms", i18N.get("B_reupload3rd"));
        App.put("Share",i18N.get("B_shareactivity"));
        // Some entries map a key to itself, so a lookup of that key gives the same text unchanged.
        App.put("Share web link", "Share web link");
        App.put("Export fit. File", i18N.get("shareroutes"));
        App.put("Delete Activity",i18N.get("B_remove"));
        App.put("不可為空",i18N.get("NotbeEmpty"));
        App.put("Name your route","Name your route");
        App.put("建立成功","建立成功");

        // Summary Page
        App.put("Distance(km)", (i18N.get("Distance")+"("+ Utils.getUnitByKM()+")"));
        App.put("Avg. Spd(kmh)",i18N.get("AverageSpeed"));
        App.put("Alt. Gain(m)",i18N.get("TotalAscent"));
        App.put("Ride Time",i18N.get("TotalMovingTime"));
        App.put("Trip Time",i18N.get("TotalElapsedTime"));
        App.put("Calories(kcal)",i18N.get("Calorie"));
        App.put("Heart Rate(bpm)",i18N.get("HeartRate"));


        App.put("Time",i18N.get("Time"));
        App.put("Paused Time",i18N.get("Details_PT"));
        App.put("Moving Ratio", i18N.get("Details_MR"));
        App.put("Uphill Time", i18N.get("UphillTime"));
        App.put("Downhill Time", i18N.get("DownhillTime"));

        App.put("Distance", i18N.get("Distance"));
        App.put("Uphill Distance",i18N.get("UphillDistance"));
        App.put("Downhill Distance", i18N.get("DownhillDistance"));

        App.put("Speed", i18N.get("Speed"));
        App.put("Avg. Speed", i18N.get("AverageSpeed"));
        App.put("Max Speed", i18N.get("MaxSpeed"));
        App.put("Uphill Avg. Speed", i18N.get("UphillAvgSpeed"));
        App.put("Downhill Avg. Speed", i18N.get("DownhillAvgSpeed"));

        App.put("Altitude", i18N.get("Altitude"));
        App.put("VAM",i18N.get("Vam"));
        App.put("Max Altitude",i18N.get("MaxAltitude"));
        App.put("Elevation Gain", i18N.get("TotalAscent"));
        App.put("Elevation Loss", i18N.get("TotalDescent"));

        App.put("Heart Rate", i18N.get("HeartRate"));
        App.put("Avg. Heart Rate",i18N.get("AverageHR"));
        App.put("Max Heart Rate",i18N.get("MaxHR"));
        App.put("MHR", "MHR");
        App.put("LTHR", "LTHR");

        // The localized "Zone" text is used as a format string with an integer placeholder; zones
        // 5a, 5b and 5c are given 5, 6 and 7, so for example the "Zone 5b" label shows the number
        // 6.
        App.put("Zone 1", String.format(i18N.get("Zone"), 1));
        App.put("Zone 2", String.format(i18N.get("Zone"), 2));
        App.put("Zone 3", String.format(i18N.get("Zone"), 3));
        App.put("Zone 4", String.format(i18N.get("Zone"), 4));
        App.put("Zone 5a", String.format(i18N.get("Zone"), 5));
        App.put("Zone 5b", String.format(i18N.get("Zone"), 6));
        App.put("Zone 5c", String.format(i18N.get("Zone"), 7));

        App.put("Cadence", i18N.get("Cadence"));
        App.put("Avg. Cadence", i18N.get("AverageCadence"));
        App.put("Max Cadence", i18N.get("MaxCadence"));

        App.put("Calories", i18N.get("Calorie"));

        App.put("Temperature", i18N.get("Temperature"));

        App.put("Avg", i18N.get("Average"));
        App.put("Max", i18N.get("Maximum"));
        App.put("Min", i18N.get("MiniMum"));

        // Power
        App.put("Power", i18N.get("F_Power"));
        App.put("Avg. Power", i18N.get("AveragePower"));
        App.put("Max Power", i18N.get("MaxPower"));
        App.put("Total Work", i18N.get("TotalWork"));
        App.put("Normalized Power", i18N.get("NormalizedPower"));
        App.put("Power Balance", i18N.get("Details_Pb"));
        App.put("Torque Effectiveness", i18N.get("Details_Te"));
        App.put("Pedal Smoothness", i18N.get("Details_Ps"));
        App.put("TSS", i18N.get("TSS_Power"));
        App.put("IF", i18N.get("IF_Power"));
        App.put("Specific Power", i18N.get("SpecificPower"));
        App.put("VI", i18N.get("VI_Power"));
        // The localized "PeakPower" format receives a duration built from a count and a localized
        // unit word, such as "5 " plus the seconds unit.
        App.put("Peak Power 5 secs", String.format(i18N.get("PeakPower"), "5 " + i18N.get("UnitSecs")));
        App.put("Peak Power 1 min", String.format(i18N.get("PeakPower"), "1 " + i18N.get("UnitMin")));
        App.put("Peak Power 5 mins", String.format(i18N.get("PeakPower"), "5 " + i18N.get("UnitMins")));
        App.put("Peak Power 20 mins", String.format(i18N.get("PeakPower"), "20 " + i18N.get("UnitMins")));
        App.put("FTP", "FTP");
        App.put("MAP", "MAP");
        App.put("NP",i18N.get("NormalizedPower"));

        // Detail
        App.put("Altitude(m)", (i18N.get("Altitude") + "(" + Utils.getUnitByM() + ")"));
        App.put("L/R Balance", i18N.get("Details_Pb"));
        App.put("Left Balance", i18N.get("Left"));
        App.put("Right Balance", i18N.get("Right"));
        // Builds a time heading whose parts come from the localized hour, minute and second
        // abbreviations, joined with colons inside parentheses.
        App.put("Time(H:M:S)", i18N.get("Time") + "(" + i18N.get("h") + ":" + i18N.get("m") + ":" + i18N.get("s") + ")");
        App.put("Cadence(rpm)", (i18N.get("Cadence") + "(" + Utils.getUnitByRpm() + ")"));
        App.put("Front", i18N.get("Front"));
        App.put("Rear", i18N.get("Rear"));
        App.put("Gears", i18N.get("Gears"));
        App.put("Total", i18N.get("Total"));
        App.put("Favorite", "Favorite");

        // Analysis Page
        App.put("踩踏施力偏移-左(mm)",i18N.get("LeftPCO"));
        App.put("踩踏施力偏移-右(mm)", i18N.get("RightPCO"));
        App.put("Left Avg", i18N.get("LeftAvg"));
        App.put("Center", i18N.get("Center"));
        App.put("Right Avg",i18N.get("RightAvg"));
        App.put("PCO", i18N.get("PCO"));

        App.put("Left Pedal", (i18N.get("Left")+ i18N.get("Pedal")));
        App.put("Right Pedal", (i18N.get("Right")+ i18N.get("Pedal")));
        App.put("Time Stand", i18N.get("TimeStand"));
        App.put("Time Seat", i18N.get("TimeSeated"));
        App.put("Position",i18N.get("detail_position"));

        App.put("Power(watt)", (i18N.get("F_Power")+"("+ Utils.getUnitByPower()+")"));

        App.put("左腳功率分佈", i18N.get("LeftPP"));
        App.put("左腳功率峰值分佈", i18N.get("LeftPPP"));
        App.put("右腳功率分佈", i18N.get("RightPP"));
        App.put("右腳功率峰值分佈", i18N.get("RightPPP"));
        App.put("功率分佈: 開始(°)",i18N.get("PowerPhaseStart"));
        App.put("功率分佈: 結束(°)", i18N.get("PowerPhaseEnd"));
        App.put("峰值",i18N.get("PeakPowerNative"));
        App.put("峰值功率分佈: 開始(°)",i18N.get("PeakPowerStart"));
        App.put("峰值功率分佈: 結束(°)",i18N.get("PeakPowerEnd"));
        App.put("Power Phase(PP)", i18N.get("PowerPhase"));

        App.put("Speed(kmh)", (i18N.get("Speed")+"("+ Utils.getUnitByKmH()+")"));
        App.put("Temperature(°C)", (i18N.get("Temperature")+"("+ Utils.getUnitByTemperatureC()+")"));

        // Time in Zone List
        App.put("Time In Zone",i18N.get("TimeInZone"));

        // Lap
        App.put("活動",i18N.get("F_Result"));
        App.put("時間",i18N.get("Time"));

        App.put("Uphill Avg. Heart Rate", i18N.get("UphillAvgHR"));
        App.put("Downhill Avg. Heart Rate", i18N.get("DownhillAvgHR"));
        App.put("Uphill Avg. Cadence", i18N.get("UphillAvgCadence"));
        App.put("Downhill Avg. Cadence", i18N.get("DownhillAvgCadence"));
        App.put("Uphill Avg. Power", i18N.get("UphillPower"));
        App.put("Downhill Avg. Power", i18N.get("DownhillPower"));
        App.put("Uphill Avg. Temperature", "Uphill Avg. Temperature");
        App.put("Downhill Avg. Temperature", "Downhill Avg. Temperature");


        // The title is worked out after the label map is filled and is also stored under its own
        // key, so lookups of that key return the activity's title.
        DayActivity dayActivity = getResultActivityEntityFromBundle();
        String titleName = dayActivity.name;
        if(dayActivity.name.equals(DEFAULT_ACTIVITY_NAME)){
            titleName = "bike" + TimeUtilByLee.getDateHour(dayActivity.localStartTime);
        }
        setTitle(titleName);
        App.put("#TGIF Bike to Work", titleName);
        // Tab captions are read back from the map just filled, so these calls depend on the puts
        // above having run first.
        binding.summaryTab.textView.setText(App.get("Summary"));
        binding.detailTab.textView.setText(App.get("Detail"));
        binding.lapTab.textView.setText(App.get("Lap"));
        binding.analysisTab.textView.setText(App.get("Analysis"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; only returning from the map screen resets the
        // summary pager's touch flag.
        if (requestCode == toResultMap_requestCode) summaryPager.ResetTouchEventFlag();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The missing-network dialog is informational only; setup continues, and a FIT file
        // already on the device can still be decoded.
        if(!NetworkUtil.isNetworkConnect(this)){
            ConfirmDialog.showSelfSingle(activity,i18N.get("M_NoInternet"));
        }
        // setListeners attaches the popup handler to this icon, so this assignment must happen
        // before setListeners runs or menuMoreIcon is null there.
        menuMoreIcon = addMenu(R.drawable.icon_more);
        binding.summaryTab.setSelected(true);
        // Pagers
        summaryPager = new SummaryPager(this, viewModel.getResultSummary(), viewModel.getResultMapPointsObj());
        detailPager = new DetailPager(this, viewModel.getResultDetail());
        detailPager.init();

        lapPager = new LapPager(this, viewModel.getResultLaps());
        lapPager.init();
        analysisPager = new AnalysisPager(this, viewModel.getResultAnalysis());
        analysisPager.init();

        // The order of this list fixes the page indexes 0 to 3 that the tab listener and
        // onPageSelected use.
        ArrayList<View> views = new ArrayList<>();
        views.add(summaryPager);
        views.add(detailPager);
        views.add(lapPager);
        views.add(analysisPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, views);
        binding.viewPager.setAdapter(adapter);
        // Pages are changed from the tab buttons, which call setCurrentItem with the matching
        // index.
        binding.viewPager.setPagingEnabled(false);

        analysisPager.setAnalysisData(viewModel.getResultAnalysis());
        // Observers are registered before the background work starts, so the download result
        // requested by prepareFitDecode has an observer waiting for it.
        observeViewModel();
        // This loading dialog is closed by prepareFitDecode after a local decode, whether it
        // succeeds or fails, or by the download observer after a download.
        openLoading();
        runOnBgThread(new Runnable() {
            @Override
            public void run() {
                prepareFitDecode();
            }
        });
    }

    private void observeViewModel(){
        // Fires after editActivityName finishes; RESULT_OK is set whether or not the rename
        // succeeded, and reset() clears the view model's result state.
        viewModel.getEditActivityNameSuccessLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismissProgressDialog();
                if(!success){
                    ToastUtil.showToast(ResultInfoActivity.this, "edit activity name failed");
                }
                viewModel.reset();
                setResult(RESULT_OK);
            }
        });

        viewModel.getActivityDeleteResultLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                dismissProgressDialog();
                // Only a successful delete closes the screen with RESULT_OK; on failure the screen
                // stays open and shows a toast.
                if(success){
                    setResult(RESULT_OK);
                    viewModel.reset();
                    finish();
                }else{
                    viewModel.reset();
                    ToastUtil.showToast(ResultInfoActivity.this, "delete activity failed");
                }
            }
        });

        // Result of creating a route from the menu; success shows a confirm dialog with the
        // localized upload text.
        viewModel.getIsPlanTripUploadLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissProgressDialog();
                if(aBoolean){
                    ConfirmDialog.showSelf(activity,"",i18N.get("UploadSuccess"));
                }else{
                    ToastUtil.showToast(ResultInfoActivity.this, "make plantrip failed");
                }
                viewModel.reset();
            }
        });

        // The peak-power values and uphill/downhill results arrive separately from setPagerData
        // and update only the detail pager, each as its own live-data value changes.
        viewModel.getPeakPower5SecsLiveData().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float s) {
                Log.d(TAG, "onChanged: 更新 PeakPower5Secs");
                detailPager.setPeakPower5SecsText(s);
            }
        });
        viewModel.getPeakPower1MinLiveData().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float s) {
                Log.d(TAG, "onChanged: 更新 PeakPower1Min");
                detailPager.setPeakPower1MinText(s);
            }
        });

        viewModel.getPeakPower5MinsLiveData().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float s) {
                Log.d(TAG, "onChanged: 更新 PeakPower5Mins");
                detailPager.setPeakPower5MinsText(s);
            }
        });

        viewModel.getPeakPower20MinsLiveData().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float s) {
                Log.d(TAG, "onChanged: 更新 PeakPower20Mins");
                detailPager.setPeakPower20MinsText(s);
            }
        });

        viewModel.getUpDownHillResultObjLiveData().observe(this, new Observer<UpDownHillResultObj>() {
            @Override
            public void onChanged(UpDownHillResultObj upDownHillResultObj) {
                Log.d(TAG, "onChanged: 更新 UpDownHillResultObj");
                detailPager.setUpDownHillResultObj(upDownHillResultObj);
            }
        });

        // Reports the server FIT download started by prepareFitDecode; on success it decodes on a
        // background thread with the same directory and file name that prepareFitDecode uses, and
        // on failure it only closes the loading dialog.
        viewModel.getActivityFitDownloadSuccessLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                Log.d(TAG, "getActivityFitDownloadSuccessLive() onChanged: "+success);
                if(success){
                    // 準備background thread
                    if(!startDecodeFit) {
                        startDecodeFit = true;
                        runOnBgThread(new Runnable() {
                            @Override
                            public void run() {
                                String userId = (String) ProfileUtil.getInstance().get("userId");
                                // viewModel.dayActivity was set by prepareFitDecode before it
                                // requested the download, so it is available here; the pagers are
                                // refreshed whatever decodeActivityFit returns.
                                viewModel.decodeActivityFit(viewModel.dayActivity._id, userId + File.separator + "fit",
                                        ParserUtil.fileIdToFormatString(viewModel.dayActivity.localStartTime));
                                // 將資料顯示在UI上
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setPagerData();
                                        closeLoading();
                                    }
                                });
                            }
                        });
                    }
                }else{
                    closeLoading();
                }
            }
        });
    }

    private void openLoading() {
        showProgressDialog("");
    }

    private void closeLoading() {
        dismissProgressDialog();
    }

    /**
     * Runs on a background thread; it first stores the activity and its id in the view model,
     * because the download observer and the menu actions read viewModel.dayActivity. The FIT
     * location is the user id folder plus "fit", with a file name formatted from the start time by
     * ParserUtil.fileIdToFormatString.
     */
    private void prepareFitDecode(){
        String userId = (String) ProfileUtil.getInstance().get("userId");
        DayActivity dayActivity = getResultActivityEntityFromBundle();
        viewModel.activityId = dayActivity._id;
        viewModel.dayActivity = dayActivity;
        // 判斷資料夾是否存在,檔案是否存在
        if(viewModel.isActivityFileExist(viewModel.dayActivity.localStartTime)){
            // Returns without closing the loading dialog, leaving that to the path that already
            // started decoding.
            if(startDecodeFit) return;
            startDecodeFit = true;
            // 解析檔案
            if(viewModel.decodeActivityFit(dayActivity._id, userId + File.separator + "fit",
                  ParserUtil.fileIdToFormatString(dayActivity.localStartTime)) != null){
                // 將資料顯示在UI上
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setPagerData();
                        closeLoading();
                    }
                });
            }else{
                Log.d(TAG, "ignore...decodeActivity");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                    }
                });
            }
        }else{
            // 從server下載
            viewModel.getActivityFitFileFromServer(viewModel.dayActivity);
        }
    }

    /**
     * Pushes the view model's current results into all four pagers; it touches views, so both
     * callers post it to the UI thread.
     */
    private void setPagerData(){
        summaryPager.setData(viewModel.getResultSummary(), viewModel.getResultMapPointsObj());
        detailPager.setData(viewModel.getResultDetail());
        lapPager.setData(viewModel.getResultLaps());
        analysisPager.setData(viewModel.getResultAnalysis());
    }

    /**
     * Looks up the FIT file by the same directory and formatted name used for decoding; when
     * getFitFile returns null nothing is shared and no message is shown.
     */
    private void shareFit(){
        String userId = (String) ProfileUtil.getInstance().get("userId");
        DayActivity dayActivity =  getResultActivityEntityFromBundle();
        File file = viewModel.getFitFile(dayActivity._id, userId + File.separator + "fit",
                ParserUtil.fileIdToFormatString(dayActivity.localStartTime));
        if(file != null){
            SocialSharingUtil.getInst().shareViaMail(getBaseContext(), "Export fit. File", i18N.get("M_ShareTitle"), i18N.get("M_ShareMsg"), file);
        }
    }

    /**
     * Asks before exporting until the user ticks the dialog's checkbox; the choice is stored in
     * the "share_fit" preferences as show_prompt = !isChecked, default true. For example, ticking
     * the box and pressing OK saves false, so the next export shares at once.
     */
    private void showConfirmShareFitDlg(){
        EasySharedPreference pref = new EasySharedPreference(this, "share_fit");
        if (pref.getBoolean("show_prompt", true)){
            CheckboxConfirmDialog.showSelf(activity, i18N.get("M_UnsupportedShareFit"), "", i18N.get("M_ShowPrompt"), i18N.get("B_OK"), i18N.get("B_Cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    if(whichButton == DialogInterface.BUTTON_POSITIVE){
                        CheckboxConfirmDialog d = (CheckboxConfirmDialog) dialog;
                        boolean isChecked = d.isChecked();
                        SharedPreferences.Editor editor = new EasySharedPreference(activity, "share_fit").getEditor();
                        editor.putBoolean("show_prompt", !isChecked);
                        // commit writes the preference synchronously before sharing starts.
                        editor.commit();

                        shareFit();
                    }
                    else{ // Cancel
                        dialog.dismiss();
                    }
                }
            });
        }
        else shareFit();
    }

    @Override
    protected void setListeners() {
        menuMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of these six items must match the positions 0 to 5 tested in
                // onMenuItemClick.
                ArrayList<String> items = new ArrayList<>();
                items.add(App.get("Edit Activity Name"));
                items.add(App.get("Generate Route"));
                items.add(App.get("Sync to 3rd Party Platforms"));
                items.add(App.get("Share"));
                items.add(App.get("Export fit. File"));
                items.add(App.get("Delete Activity"));
                new PopupDialog(ResultInfoActivity.this).setOnMenuItemClickListener(new PopupDialog.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int point) {
                        if(0 == point){ //Edit name
                            // The hint shows the current name; empty input only shows a toast.
                            // Otherwise the name and title change locally before editActivityName
                            // runs, and the edit observer later dismisses the progress dialog.
                            new InputDialog(activity).setTitle(App.get("Edit Activity Name")).setHint(viewModel.dayActivity.name).setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
                                @Override
                                public void onInputConfirm(String input) {
                                    if(input.isEmpty()) {
                                        ToastUtil.showToastI18N(activity, i18N.get("NotbeEmpty"));
                                    }else{
                                        viewModel.dayActivity.name = input;
                                        setTitle(viewModel.dayActivity.name);
                                        showProgressDialog("");
                                        viewModel.editActivityName();
                                    }
                                }
                            }).setClickListenerNotNull(activity).show();
                        }else if(1 == point){ //生成Route
                            // The entered route name also overwrites viewModel.dayActivity.name
                            // before encoding; the plan-trip observer dismisses the progress
                            // dialog and reports the result.
                            new InputDialog(activity).setTitle(i18N.get("M_newroute")).setHint(viewModel.dayActivity.name).setOnInputConfirmListener(new InputDialog.OnInputConfirmListener() {
                                @Override
                                public void onInputConfirm(String input) {
                                    if(input.isEmpty()) {
                                        ToastUtil.showToastI18N(activity, i18N.get("NotbeEmpty"));
                                    }else{
                                        showProgressDialog("");
                                        viewModel.dayActivity.name = input;
                                        viewModel.activity2PlanTripEncodeToFit(viewModel.dayActivity.name);
                                    }
                                }
                            }).setClickListenerNotNull(activity).show();
                        }else if(2 == point){ //Sync to 3rd Party
                            // Passes "activity" and the file name formatted from the start time to
                            // the third-party sync screen.
                            startActivity(Profile3rdPartyActivity.createIntent(activity, "activity", ParserUtil.fileIdToFormatString(getResultActivityEntityFromBundle().localStartTime)));
                        }else if(3 == point) { // Share
                            // Sends the sample array after reducing it with shrinkSameple and 100,
                            // plus summary values converted to the user's units with the unit text
                            // appended.
                            Intent intent = ResultShareActivity.createIntent(ResultInfoActivity.this, viewModel);
                            intent.putExtra("filename", viewModel.dayActivity.name);
                            intent.putExtra("act_id", viewModel.dayActivity._id);
                            intent.putExtra("points", viewModel.shrinkSameple(viewModel.getJsonArraySamples(), 100).toString());
                            DecimalFormat df = new DecimalFormat("##0.##");
                            // The summary distance and speed are strings parsed with
                            // Double.parseDouble, so a non-numeric value throws
                            // NumberFormatException. The "##0.##" pattern keeps at most two
                            // decimals and drops trailing zeros, so 5.0 becomes "5" before the
                            // unit is appended.
                            intent.putExtra("r_distance", df.format(Utils.convertKM(Double.parseDouble(viewModel.getResultSummary().distance)))+Utils.getUnitByKM());
                            intent.putExtra("r_speed", df.format(Utils.convertKM(Double.parseDouble(viewModel.getResultSummary().avgSpeed)))+Utils.getUnitByKmH());
                            intent.putExtra("r_time",viewModel.getResultSummary().rideTime);
                            // Altitude gain is printed with String.valueOf on the converted float,
                            // so it gets no two-decimal formatting like distance and speed.
                            intent.putExtra("r_alt",String.valueOf(Utils.convertM(Float.valueOf(viewModel.getResultSummary().altGain)))+Utils.getUnitByM());

                            startActivity(intent);
                        } else if(4 == point) { // Export fit 檔
                            showConfirmShareFitDlg();
                        }else if(5 == point) { //Delete Activity
                            // Deletion starts only on the positive button; the progress dialog
                            // stays until the delete observer runs.
                            ConfirmDialog.showSelf(activity, i18N.get("M_DeleteTrack"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if(whichButton == DialogInterface.BUTTON_POSITIVE){
                                        showProgressDialog("");
                                        viewModel.deleteActivity();
                                    }
                                }
                            });
                        }
                    }
                }).showPopup(items);
            }
        });

        // Maps each tab to its page index; after switching, the loading dialog opens if the
        // analysis page is now current and analysisPager.isLoad() returns 0.
        View.OnClickListener tabOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.equals(binding.summaryTab)){
                    binding.viewPager.setCurrentItem(0, true);
                }else if(v.equals(binding.detailTab)){
                    binding.viewPager.setCurrentItem(1, true);
                }else if(v.equals(binding.lapTab)){
                    binding.viewPager.setCurrentItem(2, true);
                }else if(v.equals(binding.analysisTab)){
                    binding.viewPager.setCurrentItem(3, true);
                }
                if (binding.viewPager.getCurrentItem() == 3 && analysisPager.isLoad() == 0) {
                    openLoading();
                }
            }
        };
        binding.summaryTab.setOnClickListener(tabOnClickListener);
        binding.detailTab.setOnClickListener(tabOnClickListener);
        binding.lapTab.setOnClickListener(tabOnClickListener);
        binding.analysisTab.setOnClickListener(tabOnClickListener);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                binding.summaryTab.setSelected(false);
                binding.detailTab.setSelected(false);
                binding.lapTab.setSelected(false);
                binding.analysisTab.setSelected(false);
                if(i == 0) binding.summaryTab.setSelected(true);
                else if(i == 1) {
                    binding.detailTab.setSelected(true);
                    detailPager.init();
                }
                else if(i == 2) binding.lapTab.setSelected(true);
                else if(i == 3) {
                    binding.analysisTab.setSelected(true);
                    // When isLoad() returns 0, onSelect is posted with a 500 ms delay; otherwise
                    // it runs at once.
                    if (analysisPager.isLoad() == 0) {
                        runOnUiThreadDelay(new Runnable() {
                            @Override
                            public void run() {
                                analysisPager.onSelect();
                            }
                        },500);
                    } else
                        analysisPager.onSelect();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Scroll states are only logged with their numeric values, and nothing else reacts
                // to them.
                switch (i) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        Log.d("onPageScrollStateChanged:", "1");
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        Log.d("onPageScrollStateChanged:", "0");
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        Log.d("onPageScrollStateChanged:", "2");
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Lets the view model clean up, then tells the summary pager the activity is ending; the
        // null check covers a summaryPager that was never built.
        super.onDestroy();
        viewModel.onDestroy();
        if(summaryPager != null) summaryPager.destroyActivity();
    }

    /**
     * Opens ResultMapActivity only when the view model has map points. The points are handed over
     * through the static App.resultMapPointsObj rather than the intent, and the result returns to
     * onActivityResult with toResultMap_requestCode.
     */
    public void onMapViewTouchCallback() {
        Log.d(TAG, "onMapViewTouchCallback");
        if (viewModel.getResultMapPointsObj() != null &&
            viewModel.getResultMapPointsObj().mapPointList != null) {
            App.resultMapPointsObj = viewModel.getResultMapPointsObj();
            startActivityForResult(new Intent(ResultInfoActivity.this, ResultMapActivity.class), toResultMap_requestCode);
        }
    }
}
