/*
 * Binds a list of NotificationEntity rows to NotificationItem views and keeps a multi-select edit
 * mode. In normal mode each row shows its status icon and a tap is passed to the registered
 * listener. In edit mode the icon shows the row's selection and a tap toggles it. The selected
 * flag lives on each entity, so rebinding a row or calling selectAll, unselectAll or toggleSelect
 * reads and writes the same state. A long press always marks the row selected before calling the
 * listener, whatever the mode.
 */
package com.lanbeza.active.ui.notification.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lanbeza.active.R;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.ui.notification.adapter.item.NotificationItem;
import com.lanbeza.active.utils.NotificationConstantsUtil;
import com.lanbeza.active.utils.TimeUtilByLee;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.adapter.FreeRecyclerViewAdapter;

import java.util.ArrayList;

public class NotificationAdapter extends FreeRecyclerViewAdapter<NotificationEntity> {

    /**
     * Optional callback, set through setOnNotificationItemClickListener; every use checks it for
     * null, so rows work without one.
     */
    private OnNotificationItemClickListener onNotificationItemClickListener;

    //【編輯】狀態
    private boolean isEdit = false;

    public NotificationAdapter(Activity activity, ArrayList<NotificationEntity> items) {
        super(activity, items);
    }

    public void updateDataList(ArrayList<NotificationEntity> dataList) {
        // The new list is handed to the superclass's swapItems, which the getItem and getItems
        // calls below read from.
        swapItems(dataList);
    }

    @Override
    public int getViewType(int position) {
        // One view type only, so every row view comes from initView and the cast in setView always
        // holds.
        return 0;
    }

    @Override
    public View initView(int viewType) {
        return new NotificationItem(activity);
    }

    @Override
    public void setView(int position, int viewType, View view) {
        NotificationItem item = (NotificationItem) view;
        NotificationEntity notificationEntity = getItem(position);

        //圖示：編輯模式顯示勾選狀態，一般狀態顯示通知狀態圖示
        if(isEdit) {
            if(notificationEntity.isSelected()) {
                item.binding.statusImage.setImageResource(R.drawable.icon_selected);
            } else {
                item.binding.statusImage.setImageResource(R.drawable.icon_to_select);

            }
        } else {
            item.binding.statusImage.setImageResource(NotificationConstantsUtil.getStatusIcon(notificationEntity.getStatus()));
        }

        //>>標題、內容
        if(notificationEntity.getStatus() == NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT) {
            //重要公告
            item.binding.titleText.setText(i18N.get("T_ImportantAnnouncement"));
        } else if(notificationEntity.getStatus() == NotificationConstantsUtil.CATEGORY_NEW_APP_VERSION) {
            //新版本通知
            item.binding.titleText.setText(i18N.get("M_AppVersionUpdate"));
        } else {
            // Categories other than announcement and new-version use the entity's own title as
            // stored.
            item.binding.titleText.setText(notificationEntity.getTitle());
        }


        // Only announcements are rewritten by parserAnnouncementContent. The visibility check
        // below tests the raw content, not the parsed text.
        if(notificationEntity.getStatus() == NotificationConstantsUtil.CATEGORY_ANNOUNCEMENT) {
            //解析公告重組內容
            item.binding.contentText.setText(NotificationConstantsUtil.parserAnnouncementContent(notificationEntity.getContent()));
        } else {
            item.binding.contentText.setText(notificationEntity.getContent());
        }
        //若無content，內文不佔版
        item.binding.contentText.setVisibility(TextUtils.isEmpty(notificationEntity.getContent()) ? View.GONE : View.VISIBLE);

        //推播日期
        item.binding.timeText.setText(TimeUtilByLee.getMillon(notificationEntity.getPushDate()));

        //點擊：編輯模式下切換勾選，否則通知listener
        item.binding.getRoot().setOnClickListener(v -> {
            // The handler captures this bind's position and entity. notifyItemChanged rebinds the
            // row, so setView redraws the icon from the flipped selected flag.
            if(isEdit) {
                notificationEntity.setSelected(!notificationEntity.isSelected());
                notifyItemChanged(position);
            } else {
                if(onNotificationItemClickListener != null) {
                    onNotificationItemClickListener.onClick(position, notificationEntity);
                }
            }
        });

        //長按：勾選並通知listener
        item.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only ever selects and never deselects, and it leaves isEdit
                // unchanged. Entering edit mode is left to the listener. Returning true consumes
                // the long press, so the click handler does not also run.
                notificationEntity.setSelected(true);
                notifyItemChanged(position);
                if(onNotificationItemClickListener != null) {
                    onNotificationItemClickListener.onLongClick(position, notificationEntity);
                }
                return true;
            }
        });

    }

    public void setOnNotificationItemClickListener(OnNotificationItemClickListener listener) {
        onNotificationItemClickListener = listener;
    }

    public interface OnNotificationItemClickListener {
        void onClick(int position, NotificationEntity notificationEntity);

        void onLongClick(int position, NotificationEntity notificationEntity);
    }

    // -------->> 多選模式
    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh is needed because every row's icon switches between the selection icons
        // and the status icon.
        notifyDataSetChanged();
    }

    //All Select
    public void selectAll() {
        for (NotificationEntity entity : getItems()) {
            entity.setSelected(true);
        }
        notifyDataSetChanged();
    }
    //全員連動勾選
    public void toggleSelect() {
        // If any row is selected, all are cleared; otherwise all are selected. Example: with 1 of
        // 5 selected, the call clears all 5. An empty list takes the selectAll path and only
        // refreshes.
        boolean anySelected = false;
        for (NotificationEntity item : getItems()) {
            if (item.isSelected()) {
                anySelected = true;
                break;
            }
        }
        if (anySelected) {
            unselectAll();
        } else {
            selectAll();
        }
    }

    //All UnSelect
    public void unselectAll() {
        for (NotificationEntity entity : getItems()) {
            entity.setSelected(false);
        }
        notifyDataSetChanged();
    }
    public boolean isEdit() {
        return isEdit;
    }
}
