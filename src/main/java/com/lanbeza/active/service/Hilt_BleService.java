/*
 * Wires Hilt injection into the service lifecycle. onCreate first injects fields through the
 * service component and then continues normal Service creation. The component manager is created
 * lazily with double-checked locking on a volatile field, and a flag keeps injection to at most
 * once.
 */
package com.lanbeza.active.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_BleService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected void inject() {
    // Guards against a second injection if inject() is called again, for example from a subclass.
    if (!injected) {
      injected = true;
      ((BleService_GeneratedInjector) generatedComponent()).injectBleService(UnsafeCasts.unsafeCast(this));
    }
  }
}
