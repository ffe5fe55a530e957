/*
 * Connects the logout view of a CustomerSettingFragment to its OnClickLogOut method. unbind
 * removes that listener and forgets both the view and the fragment, and a second call throws.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class CustomerSettingFragment_ViewBinding implements Unbinder {
  private CustomerSettingFragment target;

  private View logoutView;

  @UiThread
  public CustomerSettingFragment_ViewBinding(final CustomerSettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'OnClickLogOut'");
    logoutView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks starts a single
    // logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLogOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener also releases the anonymous class's reference to the fragment.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
