package com.lanbeza.active.ui.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationInfoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NotificationInfoActivity_GeneratedInjector {
  void injectNotificationInfoActivity(NotificationInfoActivity notificationInfoActivity);
}
