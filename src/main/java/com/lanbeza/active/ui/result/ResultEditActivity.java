/*
 * Lets the user select saved activity results and delete them in bulk. onCreate builds the list
 * from viewModel.results with a ResultEditAdapter, then subscribes to the view model. setListeners
 * wires the select-all and delete menu icons and the row taps. A delete copies the adapter's
 * selected items into viewModel.needDeleteList, asks for confirmation, and starts
 * deleteActivityList(). Progress text refreshes the progress dialog. The boolean result either
 * removes the rows, sets RESULT_OK and finishes, or shows a toast.
 */
package com.lanbeza.active.ui.result;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.base.App;
import com.lanbeza.active.databinding.ActivityResultEditBinding;
import com.lanbeza.active.ui.result.adapter.ResultAdapter;
import com.lanbeza.active.ui.result.adapter.ResultEditAdapter;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.layoutmanager.AdvancedLinearLayoutManager;
import com.lanbeza.active.vm.base.DayActivity;
import com.lanbeza.active.vm.result.ResultEditViewModel;

public class ResultEditActivity extends Hilt_ResultEditActivity<ActivityResultEditBinding, ResultEditViewModel> {
    /**
     * Both icons are assigned by addMenu in onCreate and stay null until then.
     */
    private ImageView menuSelectIcon,menuDeleteIcon;

    private ResultEditAdapter resultEditAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ResultEditActivity.class);
    }

    @Override
    protected ResultEditViewModel createViewModel() {
        return new ViewModelProvider(this).get(ResultEditViewModel.class);
    }

    @Override
    protected ActivityResultEditBinding createViewBinding(LayoutInflater inflater) {
        return ActivityResultEditBinding.inflate(inflater);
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
        setTitle(i18N.get("F_Result"));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getBackIcon().setImageResource(R.drawable.icon_cancel);
        menuSelectIcon = addMenu(R.drawable.icon_select_all);
        menuDeleteIcon = addMenu(R.drawable.icon_delete);

        binding.resultList.setLayoutManager(new AdvancedLinearLayoutManager(this));
        // Rows come from viewModel.results when the adapter is built. Later removals go through
        // the adapter's getItems().
        resultEditAdapter = new ResultEditAdapter(this,viewModel.results);
        binding.resultList.setAdapter(resultEditAdapter);
        observeViewModel();

    }

    @Override
    protected void setListeners() {
        menuDeleteIcon.setOnClickListener(view -> {
            // The selection is read at click time. With nothing selected, no dialog appears and
            // nothing is deleted.
            viewModel.needDeleteList = resultEditAdapter.getSelectedItems();
            if (viewModel.needDeleteList.size() > 0){
                ConfirmDialog.showSelf(this, i18N.get("M_DeleteTrack"),(dialogInterface, which) -> {
                    // Only the positive button starts the delete; any other button leaves the
                    // selection as it was.
                    if(which == DialogInterface.BUTTON_POSITIVE) {
                        // The progress dialog opens with empty text. Strings from
                        // getActivityDeleteResultText() then refill it while the delete runs.
                        openLoading();
                        viewModel.deleteActivityList();
                    }
                });
            }
        });

        menuSelectIcon.setOnClickListener(view -> {
            // Acts as a toggle: a full selection is cleared, anything less becomes a full
            // selection. For example, 2 of 5 selected becomes 5 of 5, and 5 of 5 becomes 0.
            if (resultEditAdapter.hasAllSelected())
                resultEditAdapter.unselectAll();
            else
                resultEditAdapter.selectAll();
        });

        resultEditAdapter.setOnResultItemClickListener(new ResultAdapter.OnResultItemClickListener() {
            @Override
            public void onResultItemClick(int position, DayActivity dayActivity) {
                // A tap flips that row's own selected flag and redraws only its position.
                dayActivity.setSelected(!dayActivity.isSelected());
                resultEditAdapter.notifyItemChanged(position);
            }

            @Override
            public void onEditClick() {

            }
        });
    }

    private void observeViewModel() {
        viewModel.getActivityDeleteResultText().observe(this,s -> {
           showProgressDialog(s);
        });

        viewModel.getActivityDeleteResultLive().observe(this, result -> {
            // The dialog closes on both success and failure.
            closeLoading();
            if (result) {
                // The deleted rows are removed from the app-wide App.dayActivityList and from the
                // adapter's items before RESULT_OK is set and the screen finishes.
                App.dayActivityList.removeAll(resultEditAdapter.getSelectedItems());
                resultEditAdapter.getItems().removeAll(resultEditAdapter.getSelectedItems());
                resultEditAdapter.notifyDataSetChanged();
                setResult(RESULT_OK);
                viewModel.reset();
                finish();
            } else {
                // reset() is called on this branch as well, so the view model's delete state is
                // reset before the user tries again.
                viewModel.reset();
                ToastUtil.showToast(this, "failed to delete");
            }
            // Runs after either branch, including after finish() on success, because finish() does
            // not return early. When no rows remain, the list is hidden and the empty text is
            // shown.
            if (!resultEditAdapter.hasActivities()) {
                binding.resultList.setVisibility(View.INVISIBLE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Both helpers wrap the base class's progress dialog. The empty string shows the dialog before
     * any progress text arrives.
     */
    private void openLoading() {
        showProgressDialog("");
    }

    private void closeLoading() {
        dismissProgressDialog();
    }
}
