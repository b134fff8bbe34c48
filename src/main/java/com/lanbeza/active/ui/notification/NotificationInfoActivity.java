/*
 * Shows one notification in full: its title becomes the screen title and its content fills the
 * body text. The entity travels inside the launching Intent as a Serializable extra under a single
 * key and is read back from it each time it is needed.
 */
package com.lanbeza.active.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.ActivityNotificationInfoBinding;
import com.lanbeza.active.db.notification.entity.NotificationEntity;
import com.lanbeza.active.vm.notification.NotificationInfoViewModel;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class NotificationInfoActivity extends Hilt_NotificationInfoActivity<ActivityNotificationInfoBinding, NotificationInfoViewModel> {
    public static Intent createIntent(Context context, NotificationEntity notification) {
        // The entity is stored as a Serializable extra, so NotificationEntity has to be
        // serializable for the cast in getNotificationFromBundle to work.
        return new Intent(context, NotificationInfoActivity.class).putExtra(KEY_NOTIFICATION, notification);
    }

    private static final String KEY_NOTIFICATION = "notification";

    private NotificationEntity getNotificationFromBundle() {
        // Returns null if the activity was started without the extra, and initText would then fail
        // on the first getter.
        return (NotificationEntity) getIntent().getSerializableExtra(KEY_NOTIFICATION);
    }

    @Override
    protected NotificationInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(NotificationInfoViewModel.class);
    }

    @Override
    protected ActivityNotificationInfoBinding createViewBinding(LayoutInflater inflater) {
        return ActivityNotificationInfoBinding.inflate(inflater);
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
        // The extra is read again for each field, so each call yields its own deserialized copy
        // rather than a shared instance.
        setTitle(getNotificationFromBundle().getTitle());
        binding.contentText.setText(getNotificationFromBundle().getContent());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void setListeners() {

    }
}
