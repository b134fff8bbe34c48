package com.lanbeza.active.base;

import androidx.viewbinding.ViewBinding;

/**
 * Older name of the activity base, kept for the screens that still extend it; it adds nothing to
 * BaseActivity.
 */
public abstract class ActivityBase<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> {
}
