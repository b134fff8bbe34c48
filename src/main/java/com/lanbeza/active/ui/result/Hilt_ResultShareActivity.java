/*
 * Connects ResultShareActivity to Hilt dependency injection. Registering a context-available
 * listener in the constructor means inject() runs as soon as the activity gains a context.
 * inject() obtains the component from a lazily built ActivityComponentManager and passes this
 * instance to the ResultShareActivity injector. generatedComponent() reads from that same manager,
 * and getDefaultViewModelProviderFactory() is overridden so view models for this activity are
 * created by Hilt's factory.
 */
package com.lanbeza.active.ui.result;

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

abstract class Hilt_ResultShareActivity<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> implements GeneratedComponentManagerHolder {
    /**
     * Lazily assigned once under componentManagerLock. volatile makes that assignment visible to
     * threads that skip the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run even if the listener is invoked again.
     */
    private boolean injected = false;

    Hilt_ResultShareActivity() {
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
        // The check outside the lock avoids synchronizing once the manager exists. The check
        // inside it prevents a duplicate manager when two threads arrive together.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected creation hook. Under the lock in componentManager() it is reached at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory as the delegate of Hilt's activity factory for every
        // default ViewModel lookup.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Flipped before the injector runs, so a nested inject() is a no-op.
            injected = true;
            ((ResultShareActivity_GeneratedInjector) generatedComponent()).injectResultShareActivity(UnsafeCasts.<ResultShareActivity>unsafeCast(this));
        }
    }
}
