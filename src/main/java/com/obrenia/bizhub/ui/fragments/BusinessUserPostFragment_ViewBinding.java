/*
 * Assigns the view with id recycler_view to BusinessUserPostFragment.recyclerView at construction
 * and sets it back to null on unbind. A second unbind throws IllegalStateException because target
 * is already null by then.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

/**
 * Binds the business user's post list and clears it on unbind.
 */
public class BusinessUserPostFragment_ViewBinding implements Unbinder {
  private BusinessUserPostFragment target;

  @UiThread
  public BusinessUserPostFragment_ViewBinding(BusinessUserPostFragment target, View source) {
    this.target = target;

    // A layout without recycler_view makes this lookup fail at construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
