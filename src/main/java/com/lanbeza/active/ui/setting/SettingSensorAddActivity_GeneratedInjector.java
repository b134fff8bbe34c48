package com.lanbeza.active.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingSensorAddActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingSensorAddActivity_GeneratedInjector {
  void injectSettingSensorAddActivity(SettingSensorAddActivity settingSensorAddActivity);
}
