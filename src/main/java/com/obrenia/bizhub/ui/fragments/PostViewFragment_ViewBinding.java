/*
 * Connects PostViewFragment's recyclerView field to the list view in the given source view, and
 * undoes that in unbind. The constructor fills the field, so it must run before the fragment
 * touches the list.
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
 * Binds the list that shows the post, its gallery and its reviews, and clears it on unbind.
 */
public class PostViewFragment_ViewBinding implements Unbinder {
  private PostViewFragment target;

  @UiThread
  public PostViewFragment_ViewBinding(PostViewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_stylist_profile, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostViewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
