/*
 * Wires a MyViewHolder's row views by id and clears them on unbind, using the same
 * lookup-then-null pattern as the header binding. The constructor stores the holder first so that
 * unbind can reach it. After one unbind the target is null, and a second call throws.
 */
package com.obrenia.bizhub.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class BusinessUserAdsStatusAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BusinessUserAdsStatusAdapter.MyViewHolder target;

  @UiThread
  public BusinessUserAdsStatusAdapter$MyViewHolder_ViewBinding(
      BusinessUserAdsStatusAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // field name appears in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // rate_bar is read from the ratingBar id.
    target.rate_bar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'rate_bar'", RatingBar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.status_container = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'status_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserAdsStatusAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer refers to the row's views.
    target.name = null;
    target.location = null;
    target.description = null;
    target.thumbnail = null;
    target.rate_bar = null;
    target.status = null;
    target.status_container = null;
  }
}
