/*
 * Hooks TutorialActivity into Hilt dependency injection. The constructor registers a listener so
 * that, once the activity's context is available, inject() fetches the activity component through
 * componentManager() and has it fill TutorialActivity's injected members. The component manager is
 * built lazily and at most once per instance. The default view model factory is wrapped so that
 * view models obtained through ViewModelProvider can receive Hilt dependencies.
 */
package com.lanbeza.active.ui.tutorial;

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

@SuppressWarnings("nullness")
abstract class Hilt_TutorialActivity<
            BINDING extends ViewBinding,
            VM extends BaseViewModel
        >
      extends BaseActivity<BINDING, VM>
      implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked lazy creation in componentManager() hands a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so injection runs at most once per instance, even if the listener fires
     * again.
     */
    private boolean injected = false;

    Hilt_TutorialActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Register this activity for later injection
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    // Returns ActivityComponentManager, created lazily.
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

    // Creates a new component manager each time it's called. The method should only be called from
    // within componentManager().
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Generic component manager access.
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory falls back to the superclass factory for view models that Hilt does not
        // manage.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast requires the component from componentManager() to implement this activity's
            // injector interface, and it throws if it does not.
            TutorialActivity_GeneratedInjector gInjector = (TutorialActivity_GeneratedInjector) generatedComponent();
            // Fine since componentManager() will only build an instance of Hilt_TutorialActivity's Hilt component.
            TutorialActivity activity = (TutorialActivity) UnsafeCasts.unsafeCast(this);
            gInjector.injectTutorialActivity(activity);
        }
    }
}
