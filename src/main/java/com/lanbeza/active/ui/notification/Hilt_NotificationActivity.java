/*
 * Hilt base class for NotificationActivity. It creates the activity's component manager lazily,
 * injects the activity once as soon as a context is available, and sends ViewModel creation
 * through Hilt's factory. The constructor registers the injection listener. inject reaches the
 * component through generatedComponent, which goes through componentManager, so the first
 * injection is what builds the manager.
 */
package com.lanbeza.active.ui.notification;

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

abstract class Hilt_NotificationActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Track whether [inject] has already run so injection happens only once.
  private boolean injected = false;

  Hilt_NotificationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Context-available listeners fire inside the activity's onCreate, so injected fields are
    // ready to use once a subclass's super.onCreate call returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock stops two threads from each creating a manager.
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
    // Wraps the superclass factory so ViewModels that Hilt provides can be created, with the
    // original factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so any later call to inject returns without
      // injecting again.
      injected = true;
      ((NotificationActivity_GeneratedInjector) generatedComponent()).injectNotificationActivity(UnsafeCasts.<NotificationActivity>unsafeCast(this));
    }
  }
}
