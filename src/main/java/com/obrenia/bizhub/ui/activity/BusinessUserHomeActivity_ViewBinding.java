/*
 * ButterKnife view binding for BusinessUserHomeActivity. The constructor finds my_toolbar and
 * bottom_navigation in the source view, which defaults to the window's decor view, and assigns
 * them to the activity's toolbar and navigation fields. Each lookup fails if the view is missing
 * or of the wrong type. onCreate must bind before it uses either field. unbind nulls both fields
 * and may run only once.
 */
package com.obrenia.bizhub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class BusinessUserHomeActivity_ViewBinding implements Unbinder {
  private BusinessUserHomeActivity target;

  @UiThread
  public BusinessUserHomeActivity_ViewBinding(BusinessUserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessUserHomeActivity_ViewBinding(BusinessUserHomeActivity target, View source) {
    this.target = target;

    // The toolbar is assigned first; if either lookup throws, binding stops and the later field
    // stays unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserHomeActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.navigation = null;
  }
}
