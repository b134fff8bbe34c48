package com.lanbeza.active.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileDeleteAccountActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileDeleteAccountActivity_GeneratedInjector {
  void injectProfileDeleteAccountActivity(ProfileDeleteAccountActivity profileDeleteAccountActivity);
}
