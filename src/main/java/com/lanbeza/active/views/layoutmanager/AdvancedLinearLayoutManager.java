/*
 * A LinearLayoutManager whose vertical scrolling can be switched off: canScrollVertically reports
 * false while the flag is off, whatever the base class allows.
 */
package com.lanbeza.active.views.layoutmanager;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

public class AdvancedLinearLayoutManager extends LinearLayoutManager {
  private boolean isScrollEnabled = true;
  private Handler handler = new Handler();

  public AdvancedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public AdvancedLinearLayoutManager(Context context) {
    super(context);
  }

  @Override
  public boolean canScrollVertically() {
    return isScrollEnabled && super.canScrollVertically();
  }

  public void setScrollEnabled(boolean scrollEnabled) {
    // Enabling is deferred to the next loop pass; disabling takes effect at once
    if (scrollEnabled) {
      handler.post(() -> isScrollEnabled = scrollEnabled);
    } else {
      isScrollEnabled = scrollEnabled;
    }
  }
}
