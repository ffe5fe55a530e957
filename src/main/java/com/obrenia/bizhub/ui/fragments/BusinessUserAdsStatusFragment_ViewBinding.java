/*
 * Looks up the ads list when the fragment's view is bound and nulls it on unbind.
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
 * Binds the list of the business user's ads and their status and clears it on unbind.
 */
public class BusinessUserAdsStatusFragment_ViewBinding implements Unbinder {
  private BusinessUserAdsStatusFragment target;

  @UiThread
  public BusinessUserAdsStatusFragment_ViewBinding(BusinessUserAdsStatusFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recycler_view; the fragment inflates fragment_stylist, so that
    // layout must contain it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserAdsStatusFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
