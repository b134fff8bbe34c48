/*
 * Gives the upload settings activity dependency injection by layering it over BaseActivity. At
 * construction a context-available listener is registered, and its callback calls inject as soon
 * as the activity has a context. inject fetches the activity component from componentManager,
 * which creates it on first use inside a synchronized block and then reuses it. The default
 * ViewModel factory is wrapped so that ViewModels requested from this activity can be constructed
 * with injected arguments.
 */
package com.lanbeza.active.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SettingUploadActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * Published through volatile so that the unsynchronized fast-path read in componentManager never
   * sees a half-built object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Single-pass guard: the flag flips before the injector call, so repeated callbacks do not
   * inject twice.
   */
  private boolean injected = false;

  Hilt_SettingUploadActivity() {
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
        // The re-check inside the lock covers a thread that lost the race and waited.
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
      ((SettingUploadActivity_GeneratedInjector) generatedComponent()).injectSettingUploadActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
