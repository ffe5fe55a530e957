/*
 * ButterKnife binding for CustomerHomeFragment: the constructor looks up the grid, search box and
 * district spinner by id in the inflated view and loads the two drawables from that view's
 * context. unbind clears the view fields once and throws on a second call; the drawable fields are
 * left set.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class CustomerHomeFragment_ViewBinding implements Unbinder {
  private CustomerHomeFragment target;

  @UiThread
  public CustomerHomeFragment_ViewBinding(CustomerHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridview'", GridView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.searchBar_text, "field 'mSearchText'", AutoCompleteTextView.class);
    target.distric_spiner = Utils.findRequiredViewAsType(source, R.id.distric_spiner, "field 'distric_spiner'", Spinner.class);
    Context context = source.getContext();
    target.arrowForwardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward);
    target.searchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_orange);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerHomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.mSearchText = null;
    target.distric_spiner = null;
  }
}
