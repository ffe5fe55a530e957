/*
 * Fills CustomerHomeActivity's bound fields from its layout. Construction fails if a view is
 * missing, and unbind clears the fields once.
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

/**
 * ButterKnife binder that fills toolbar and navigation from the view tree and nulls them on
 * unbind.
 */
public class CustomerHomeActivity_ViewBinding implements Unbinder {
  private CustomerHomeActivity target;

  @UiThread
  public CustomerHomeActivity_ViewBinding(CustomerHomeActivity target) {
    // Searches the whole window, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerHomeActivity_ViewBinding(CustomerHomeActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or its view has another type; the string names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerHomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.navigation = null;
  }
}
