/*
 * Binds the five views of one post row into a MyViewHolder and clears them on unbind, in the same
 * way as the header binding. The view with id ratingBar is stored in the field rate_bar.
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

public class BusinessUserPostAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BusinessUserPostAdapter.MyViewHolder target;

  @UiThread
  public BusinessUserPostAdapter$MyViewHolder_ViewBinding(BusinessUserPostAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view has
    // another type, so the row layout must contain all five views.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.rate_bar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'rate_bar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserPostAdapter.MyViewHolder target = this.target;
    // The first unbind already nulled target, so any later call throws instead of silently
    // clearing an unbound holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.location = null;
    target.description = null;
    target.thumbnail = null;
    target.rate_bar = null;
  }
}
