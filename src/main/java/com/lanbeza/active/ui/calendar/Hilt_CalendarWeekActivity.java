/*
 * Wires Hilt dependency injection into the week calendar activity. The constructor registers a
 * context-available listener, and that listener calls inject(). inject() gets the activity
 * component through componentManager(), which creates a single ActivityComponentManager under a
 * lock, and casts the component to CalendarWeekActivity_GeneratedInjector to inject this instance.
 * The default ViewModel factory is also routed through Hilt.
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

abstract class Hilt_CalendarWeekActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a manager assigned inside the lock is seen by threads that read it without
   * locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first inject() call so this activity is injected at most once.
   */
  private boolean injected = false;

  Hilt_CalendarWeekActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback, so it runs once the activity has a context rather
    // than during construction.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check skips locking once the manager exists. The inner check stops two racing
    // threads from each creating a manager.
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
    // Wraps the superclass factory so Hilt can supply ViewModels; the superclass factory remains
    // the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second call, even during injection, returns without
      // injecting again.
      injected = true;
      ((CalendarWeekActivity_GeneratedInjector) this.generatedComponent()).injectCalendarWeekActivity(UnsafeCasts.<CalendarWeekActivity>unsafeCast(this));
    }
  }
}
