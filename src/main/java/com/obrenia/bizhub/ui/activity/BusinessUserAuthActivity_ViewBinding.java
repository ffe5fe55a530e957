/*
 * ButterKnife view binding for BusinessUserAuthActivity. The constructor looks up my_toolbar1 in
 * the given source view, which defaults to the window's decor view, and assigns it to the
 * activity's toolbar field. It fails if the view is missing or of the wrong type. unbind clears
 * that field and may run only once.
 */
package com.obrenia.bizhub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class BusinessUserAuthActivity_ViewBinding implements Unbinder {
  private BusinessUserAuthActivity target;

  @UiThread
  public BusinessUserAuthActivity_ViewBinding(BusinessUserAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessUserAuthActivity_ViewBinding(BusinessUserAuthActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar1, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserAuthActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
