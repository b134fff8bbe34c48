/*
 * Binds a list that mixes String header rows with DayActivity result rows: getViewType picks the
 * row kind from the item's class, initView creates the matching item view, and setView fills it
 * in. Edit mode is an adapter-wide flag, while each row's selection lives on its DayActivity, so
 * selectAll, unselectAll, hasAllSelected and getSelectedItems all walk the items and skip the
 * headers. A data row's map thumbnail depends on imageUrl: null shows a placeholder and may load a
 * local png or start a one-time background download through ResultViewModel, empty shows the
 * indoor image, and any other value is loaded as a file under the app's files directory. Taps,
 * long presses and the header edit icon are passed to an OnResultItemClickListener.
 */
package com.lanbeza.active.ui.result.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.bleplugin.ParserUtil;
import com.lanbeza.active.ui.result.adapter.item.ResultActionItem;
import com.lanbeza.active.ui.result.adapter.item.ResultDataItem;
import com.lanbeza.active.utils.ProfileUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.TimeUtils;
import com.lanbeza.active.utils.Utils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.result.ResultViewModel;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ResultAdapter extends FreeRecyclerViewAdapter<Object> {
    /**
     * View-type codes returned by getViewType and matched in initView and setView; any String item
     * maps to TYPE_ACTION and everything else to TYPE_DATA.
     */
    public static final int TYPE_ACTION = 0x1001;
    public static final int TYPE_DATA = 0x1002;
    /**
     * Read on every data-row bind to show or hide the select icon and to decide what a tap does;
     * change it through setEdit so all rows are rebound.
     */
    private boolean isEdit = false; // 是否為編輯模式
    private OnResultItemClickListener onResultItemClickListener;
    /**
     * Only set by the three-argument constructor; when it is null, rows with a null imageUrl keep
     * the placeholder and no local png check or download happens.
     */
    private ResultViewModel resultViewModel;

    static final String TAG ="ResultAdapter";

    public ResultAdapter(Activity activity, ArrayList<Object> items) {
        super(activity, items);
    }

    public ResultAdapter(Activity activity, ArrayList<Object> items, ResultViewModel resultViewModel) {
        super(activity, items);
        this.resultViewModel = resultViewModel;
    }

    /**
     * Returns a new list of the selected DayActivity items in list order, or an empty list when
     * none are selected; headers are skipped.
     */
    public ArrayList<DayActivity> getSelectedItems() {
        ArrayList<DayActivity> selectedDataList = new ArrayList<>();
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i) instanceof DayActivity) {
                DayActivity item = (DayActivity) getItem(i);
                if (item.isSelected()) {
                    selectedDataList.add(item);
                }
            }
        }
        return selectedDataList;
    }

    @Override
    public int getViewType(int position) {
        // Data rows are later cast to DayActivity in setView, so any non-String item that is not a
        // DayActivity would fail there.
        if (getItem(position) instanceof String) {
            return TYPE_ACTION;
        }
        return TYPE_DATA;
    }

    public boolean hasActivities() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i) instanceof DayActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * The loop does not stop early, and the result stays true when there are no DayActivity items,
     * so an empty list or one holding only headers counts as all selected.
     */
    public boolean hasAllSelected() {
        boolean allSelected = true;
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i) instanceof DayActivity) {
                if (((DayActivity) getItem(i)).isSelected() == false) {
                    allSelected = false;
                }
            }
        }
        return allSelected;
    }

    @Override
    public View initView(int viewType) {
        if (viewType == TYPE_ACTION) {
            return new ResultActionItem(activity);
        }
        return new ResultDataItem(activity);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Every row is rebound afterwards so each select icon shows the new state.
     */
    public void selectAll() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i) instanceof DayActivity) {
                ((DayActivity) getItem(i)).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * A full rebind is needed because the visibility of each data row's select icon depends on
     * this flag.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setOnResultItemClickListener(OnResultItemClickListener onResultItemClickListener) {
        this.onResultItemClickListener = onResultItemClickListener;
    }

    @Override
    public void setView(int position, int type, View v) {
        //判斷是action的話
        if (TYPE_ACTION== getViewType(position) ) {
            String actionStr = (String) getItem(position);
            ResultActionItem resultActionItem = (ResultActionItem) v;
            // Only the header at adapter position 0 gets setIsEdit(true); every later header gets
            // false.
            if(position == 0) {
                resultActionItem.setIsEdit(true);
            }else{
                resultActionItem.setIsEdit(false);
            }
            resultActionItem.binding.monthText.setText(actionStr);
            // The edit icon reports the same onEditClick as a long press on a data row.
            resultActionItem.binding.editIcon.setOnClickListener((view) -> {
                if (onResultItemClickListener != null) {
                    onResultItemClickListener.onEditClick();
                }
            });

        // 否則是ItemData
        } else if (TYPE_DATA== getViewType(position) ) {
            DayActivity dayActivity = (DayActivity) getItem(position);
            ResultDataItem resultDataItem = (ResultDataItem) v;

            resultDataItem.binding.resultNameText.setText(dayActivity.name);
            resultDataItem.binding.resultDateText.setText(TimeUtilByLee.getDateFormatForResultList(dayActivity.localStartTime));
            // String.valueOf of a float always has a decimal part. For example, "12.0" ends with
            // "0", so it is replaced by the rounded converted distance, which drops the ".0".
            String distanceString = String.valueOf(Utils.convertKM((float) dayActivity.distance));

            if (distanceString.endsWith("0"))
                distanceString = String.valueOf(Math.round(Utils.convertKM((float) dayActivity.distance)));
            resultDataItem.binding.resultDistanceText.setText(distanceString + Utils.getUnitByKM());
            // Duration is scaled by 1000 before msToTime, and the 1000L literal keeps the product
            // in long arithmetic so a large int duration does not overflow.
            resultDataItem.binding.resultTimeText.setText(TimeUtils.msToTime(dayActivity.duration * 1000L));

            //編輯模式才顯示選取圖示
            resultDataItem.binding.selectIcon.setVisibility(isEdit ?View.VISIBLE:View.GONE);
            resultDataItem.binding.selectIcon.setImageResource(dayActivity.isSelected() ? R.drawable.icon_selected : R.drawable.icon_to_select);


            //show image
            if(dayActivity.imageUrl == null) {
                //預設load圖片
                Glide.with(App.getInstance()).load(R.drawable.bg_image_result).into(resultDataItem.binding.mapImage);
                // The placeholder and loading text are set first; the branches below replace them
                // only when a local png is found.
                resultDataItem.binding.mapLoadingTxt.setText(i18N.get("Maploading"));
                resultDataItem.binding.mapLoadingTxt.setVisibility(View.VISIBLE);
                //檢查本機目錄
                if(resultViewModel != null) {
                    // Checked in this order: an existing png for this start time is shown; if the
                    // activity file is also missing, a download is started; if the file exists but
                    // the png does not, only a log line is written and the placeholder stays.
                    if (resultViewModel.isActivityPngExist(dayActivity.localStartTime)) {

                        Log.d(TAG,"縮圖流程: imageUrl == null 已有縮圖");

                        // Resolves to filesDir/<userId preference>/png/<formatted
                        // localStartTime>.png, the same start time the existence check was given.
                        String png_path = ProfileUtil.getInstance().getPrefString("userId")
                                + "/png"
                                + File.separator
                                + ParserUtil.fileIdToFormatString(dayActivity.localStartTime) + ".png";

                        File file = new File(App.getInstance().getFilesDir() + File.separator + png_path);

                        Glide.with(App.getInstance()).load(file).into(resultDataItem.binding.mapImage);
                        resultDataItem.binding.mapLoadingTxt.setVisibility(View.INVISIBLE);

                    } else if (resultViewModel.isActivityFileExist(dayActivity.localStartTime) == false) {
                        //判斷如果還沒開始生成
                        if (dayActivity.isGenImageIng == false) {
                            Log.d(TAG,"縮圖流程: " + ParserUtil.fileIdToFormatString(dayActivity.localStartTime)
                                    + " 沒有 Activity Fit" + " 第一次呼叫開始下載Fit, position: " + position + ", dayActivity.isGenImageIng: " + dayActivity.isGenImageIng);
                            // The flag is set on the DayActivity before the download is posted, so
                            // later rebinds of the same item, which happen on scroll and on every
                            // notify, take the else branch and do not start a second download.
                            dayActivity.isGenImageIng = true;
                            //開始下載 Fit 檔
                            ((BaseActivity) activity).runOnBgThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on a background thread through
                                    // BaseActivity.runOnBgThread, so the adapter's activity has to
                                    // be a BaseActivity or the cast above throws.
                                    resultViewModel.getActivityFileByView(dayActivity);
                                }
                            });

                        //已在下載與生成圖中
                        } else {
                            Log.d( TAG ,"縮圖流程: " + ParserUtil.fileIdToFormatString(dayActivity.localStartTime)
                                    + " 沒有 Activity Fit" + " 下載並產圖中" + ", position: " + position + ", dayActivity.isGenImageIng: " + dayActivity.isGenImageIng);

                        }

                        //表示有Fit 只是沒產圖
                    } else {
                        Log.d(TAG,"縮圖流程: 已有Fit 檔案");
                    }
                }
            }else if(dayActivity.imageUrl.isEmpty()) {
                // An empty but non-null imageUrl shows the fixed indoor image with no loading text
                // and no download.
                Log.d(TAG,"縮圖流程: 代表室內騎乘 " + ParserUtil.fileIdToFormatString(dayActivity.localStartTime) + ", dayActivity.imageUrl.isEmpty" );

                resultDataItem.binding.mapImage.setImageResource(R.drawable.img_indoor_activity);
                resultDataItem.binding.mapLoadingTxt.setVisibility(View.INVISIBLE);
            }else
            {
                Log.d(TAG,"縮圖流程: 有縮圖 " + ParserUtil.fileIdToFormatString(dayActivity.localStartTime) +
                        ", imageUrl: " + dayActivity.imageUrl + ", position: " + position);

                // A non-empty imageUrl is taken as a path relative to the app's files directory.
                File file = new File(App.getInstance().getFilesDir()
                        + File.separator
                        + dayActivity.imageUrl);

                Glide.with(App.getInstance()).load(file).into(resultDataItem.binding.mapImage);
                resultDataItem.binding.mapLoadingTxt.setVisibility(View.INVISIBLE);
            }

            //編輯模式下點擊切換選取, 否則開啟詳細頁
            resultDataItem.binding.getRoot().setOnClickListener((view) -> {
                // In edit mode a tap flips the selection and rebinds only this row, using the
                // position captured when the row was bound; outside edit mode the tap goes to the
                // listener.
                if (isEdit) {
                    dayActivity.setSelected(!dayActivity.isSelected());
                    notifyItemChanged(position);
                } else {
                    if (onResultItemClickListener != null) {
                        onResultItemClickListener.onResultItemClick(position, dayActivity);
                    }
                }
            });

            //長按進入編輯模式
            resultDataItem.binding.getRoot().setOnLongClickListener((view) -> {
                if (onResultItemClickListener != null) {
                    onResultItemClickListener.onEditClick();
                }
                // Returning false reports the long press as not consumed.
                return false;
            });
        }
    }

    /**
     * Mirrors selectAll: clears every DayActivity's selection and rebinds all rows.
     */
    public void unselectAll() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i) instanceof DayActivity) {
                ((DayActivity) getItem(i)).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * onEditClick comes from the header edit icon and from a long press on a data row;
     * onResultItemClick comes from a tap on a data row outside edit mode.
     */
    public interface OnResultItemClickListener {
        public void onEditClick();
        public void onResultItemClick(int position, DayActivity dayActivity);
    }
}
