/*
 * Injects dependencies into CalendarMonthActivity. The constructor registers a listener so that
 * inject runs when the activity's context becomes available. inject injects through the activity
 * component at most once. The component manager is created lazily on first use, and the default
 * ViewModel factory is wrapped so ViewModelProvider can build injected view models.
 */
package com.lanbeza.active.ui.calendar;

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

abstract class Hilt_CalendarMonthActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * volatile pairs with the lock below so the lazily created manager is seen fully built by every
   * thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CalendarMonthActivity() {
    super();
    // Registering in the constructor makes injection happen as soon as the context becomes
    // available.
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
    // Double-checked locking: the second null test inside the lock stops two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
    // The flag turns repeated calls into no-ops, so injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ((CalendarMonthActivity_GeneratedInjector) generatedComponent()).injectCalendarMonthActivity(UnsafeCasts.<CalendarMonthActivity>unsafeCast(this));
    }
  }
}
