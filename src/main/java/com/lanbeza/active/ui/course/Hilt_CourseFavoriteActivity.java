/*
 * Hilt injection base for CourseFavoriteActivity, extending SyncBLEActivity with a
 * SyncBLEViewModel. Construction registers a context-available listener, and its callback injects
 * the activity once through the component held by a lazily created manager. The same manager backs
 * generatedComponent, and the view model factory is wrapped with Hilt's activity factory over the
 * inherited one.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.base.SyncBLEActivity;
import com.lanbeza.active.base.SyncBLEViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CourseFavoriteActivity<BINDING extends ViewBinding, VM extends SyncBLEViewModel> extends SyncBLEActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * Created lazily by componentManager; volatile plus the lock ensure that one manager is built
   * and seen by all threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject do its work only on the first call for this instance.
   */
  private boolean injected = false;

  Hilt_CourseFavoriteActivity() {
    super();
    // The listener registered here triggers injection as soon as the context exists, ahead of the
    // subclass's own setup.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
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
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory supplies the injectable view models and defers to the SyncBLEActivity factory
    // for any others.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CourseFavoriteActivity_GeneratedInjector) generatedComponent()).injectCourseFavoriteActivity(UnsafeCasts.<CourseFavoriteActivity>unsafeCast(this));
    }
  }
}
