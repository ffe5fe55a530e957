/*
 * Connects a CustomerSearchFragment to its inflated layout. The constructor looks up the required
 * RecyclerView and resolves a drawable through the source view's context. unbind drops the stored
 * fragment reference, so calling it a second time throws.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

/**
 * Binds the search list and loads the drawable once; unbind clears only the list, so
 * arrowDownDrawable stays set after unbinding.
 */
public class CustomerSearchFragment_ViewBinding implements Unbinder {
  private CustomerSearchFragment target;

  @UiThread
  public CustomerSearchFragment_ViewBinding(CustomerSearchFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_search_view, "field 'recyclerView'", RecyclerView.class);
    Context context = source.getContext();
    target.arrowDownDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSearchFragment target = this.target;
    // The null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
