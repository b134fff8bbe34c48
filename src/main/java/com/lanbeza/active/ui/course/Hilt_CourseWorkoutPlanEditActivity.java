/*
 * Base activity type for the workout plan edit screen that performs field injection for it. The
 * constructor registers a context-available listener, and when the activity's context is attached
 * that listener calls inject(). inject() gets the generated component from a lazily created
 * ActivityComponentManager and injects the concrete CourseWorkoutPlanEditActivity. The default
 * ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.lanbeza.active.ui.course;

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

abstract class Hilt_CourseWorkoutPlanEditActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM>
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the double-checked locking in componentManager() publishes a fully
   * constructed manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run at most once, even if the context-available callback fires again.
   */
  private boolean injected = false;

  Hilt_CourseWorkoutPlanEditActivity() {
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
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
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
    // Hilt's factory is tried first for injected ViewModels, and the superclass factory is passed
    // in as the fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component lookup, so a failed cast will not be retried by a
      // later call.
      injected = true;
      CourseWorkoutPlanEditActivity_GeneratedInjector injector = ((CourseWorkoutPlanEditActivity_GeneratedInjector) this.generatedComponent());
      injector.injectCourseWorkoutPlanEditActivity((CourseWorkoutPlanEditActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
