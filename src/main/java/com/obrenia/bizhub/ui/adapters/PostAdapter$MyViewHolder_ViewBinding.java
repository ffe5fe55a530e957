/*
 * Binds a post row holder's five view fields to views found by id in its inflated row, and clears
 * them on unbind. The constructor stores target and fills the fields; unbind nulls target first,
 * so a repeated call throws.
 */
package com.obrenia.bizhub.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class PostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PostAdapter.MyViewHolder target;

  @UiThread
  public PostAdapter$MyViewHolder_ViewBinding(PostAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // The rating bar goes into rate_bar although its id is ratingBar; a missing or mistyped view
    // makes this lookup throw.
    target.rate_bar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'rate_bar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.location = null;
    target.description = null;
    target.thumbnail = null;
    target.rate_bar = null;
  }
}
