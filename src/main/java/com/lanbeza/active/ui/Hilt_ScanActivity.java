/*
 * Connects ScanActivity to Hilt dependency injection, sitting between it and BaseActivity. The
 * constructor registers a listener so inject() runs once the activity's context becomes available.
 * inject() gets the component from a lazily created ActivityComponentManager and casts it to
 * ScanActivity_GeneratedInjector to inject this instance. The default ViewModel factory is also
 * routed through Hilt.
 */
package com.lanbeza.active.ui;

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

abstract class Hilt_ScanActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked first null check in componentManager() sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;


  private final Object componentManagerLock = new Object();

  /**
   * Whether injection has already happened.
   */
  private boolean injected = false;

  Hilt_ScanActivity() {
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

  /**
   * Returns the {@link ActivityComponentManager}, creating it lazily on first use.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from each creating one.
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

  /**
   * The flag turns repeat calls into no-ops. The unchecked cast requires the runtime object to be
   * a ScanActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ScanActivity_GeneratedInjector) generatedComponent()).injectScanActivity(((ScanActivity) UnsafeCasts.<ScanActivity>unsafeCast(this)));
    }
  }
}
