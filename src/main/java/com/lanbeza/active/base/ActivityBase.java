package com.lanbeza.active.base;

import androidx.viewbinding.ViewBinding;

/**
 * Activity base under the name some screens extend; it adds nothing to BaseActivity.
 */
public abstract class ActivityBase<BINDING extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<BINDING, VM> {
}
