package com.lanbeza.active.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountConfirmationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountConfirmationActivity_GeneratedInjector {
  void injectAccountConfirmationActivity(AccountConfirmationActivity accountConfirmationActivity);
}
