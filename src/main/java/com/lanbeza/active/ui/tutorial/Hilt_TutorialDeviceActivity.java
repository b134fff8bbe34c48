package com.lanbeza.active.ui.tutorial;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for TutorialDeviceActivity. Its parent already holds the component manager and the
 * context-available callback, so only inject() is overridden: the parent's callback then injects
 * through this activity's own injector.
 */
abstract class Hilt_TutorialDeviceActivity extends TutorialActivity {
    private boolean injected = false;

    Hilt_TutorialDeviceActivity() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TutorialDeviceActivity_GeneratedInjector) generatedComponent()).injectTutorialDeviceActivity(UnsafeCasts.unsafeCast(this));
        }
    }
}
