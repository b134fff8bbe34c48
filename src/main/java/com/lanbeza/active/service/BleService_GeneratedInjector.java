package com.lanbeza.active.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BleService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface BleService_GeneratedInjector {
  void injectBleService(BleService bleService);
}
