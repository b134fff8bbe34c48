package com.lanbeza.active.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Profile3rdPartyLoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface Profile3rdPartyLoginActivity_GeneratedInjector {
  void injectProfile3rdPartyLoginActivity(Profile3rdPartyLoginActivity profile3rdPartyLoginActivity);
}
