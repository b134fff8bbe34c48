package com.lanbeza.active.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Profile3rdPartyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Profile3rdPartyActivity_GeneratedInjector {
  void injectProfile3rdPartyActivity(Profile3rdPartyActivity profile3rdPartyActivity);
}
