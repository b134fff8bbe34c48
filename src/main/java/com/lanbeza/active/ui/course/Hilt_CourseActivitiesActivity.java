/*
 * Hilt injection base for CourseActivitiesActivity on top of BaseActivity. The constructor
 * registers a listener that calls inject once the activity's context becomes available, and inject
 * uses the component obtained through the lazily created component manager.
 * getDefaultViewModelProviderFactory wraps the normal factory so that Hilt can supply the view
 * models.
 */
package com.lanbeza.active.ui.course;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.lanbeza.active.base.BaseActivity;
import com.lanbeza.active.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CourseActivitiesActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
  /**
   * The volatile field and the lock below give double-checked lazy creation, so concurrent first
   * calls still create only one manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject act once per instance even if it is called again.
   */
  private boolean injected = false;

  Hilt_CourseActivitiesActivity() {
    super();
    // Registering the listener in the constructor makes injection happen before the subclass's
    // lifecycle code needs its dependencies.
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
    // Hilt's factory handles injectable view models and is given the superclass factory as its
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CourseActivitiesActivity_GeneratedInjector) generatedComponent()).injectCourseActivitiesActivity(UnsafeCasts.<CourseActivitiesActivity>unsafeCast(this));
    }
  }
}
