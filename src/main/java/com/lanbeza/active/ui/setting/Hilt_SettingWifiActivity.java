/*
 * Injects dependencies into the Wi-Fi settings activity, whose parent is SyncBLEActivity with a
 * SyncBLEViewModel rather than the plain base types. A context-available listener, added in the
 * constructor, triggers inject as soon as a context exists. inject retrieves the activity
 * component through componentManager, which builds it once under a lock and caches it. The default
 * ViewModel factory is wrapped so that ViewModels created for this activity can receive injected
 * dependencies.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.base.SyncBLEActivity;
import com.lanbeza.active.base.SyncBLEViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SettingWifiActivity<BINDING extends ViewBinding, VM extends SyncBLEViewModel> extends SyncBLEActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile pairs with the double-checked locking below, so unlocked readers never observe a
   * partly constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped to true before the injector call, so a second inject call skips injection entirely.
   */
  private boolean injected = false;

  Hilt_SettingWifiActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Created inside the lock only if still null, keeping a single manager even when calls
        // race.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingWifiActivity_GeneratedInjector) generatedComponent()).injectSettingWifiActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
