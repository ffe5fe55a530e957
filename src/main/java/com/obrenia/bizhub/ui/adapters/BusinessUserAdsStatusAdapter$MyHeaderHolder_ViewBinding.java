/*
 * Wires a MyHeaderHolder's view fields to the views found by id inside the header layout, and
 * later clears them. The constructor looks up each view once and stores it on the holder. unbind
 * drops the holder reference and nulls every field, and it may run only once for each binding.
 */
package com.obrenia.bizhub.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.obrenia.bizhub.R;

public class BusinessUserAdsStatusAdapter$MyHeaderHolder_ViewBinding implements Unbinder {
  private BusinessUserAdsStatusAdapter.MyHeaderHolder target;

  @UiThread
  public BusinessUserAdsStatusAdapter$MyHeaderHolder_ViewBinding(
      BusinessUserAdsStatusAdapter.MyHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if source lacks the id or the
    // view is of another class, so no field is left null here.
    target.startDateButton = Utils.findRequiredViewAsType(source, R.id.startDateButton, "field 'startDateButton'", Button.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", Button.class);
    // Not every id matches its field name: locationButton reads locationBtn and checkBox reads
    // checkBox2.
    target.locationButton = Utils.findRequiredViewAsType(source, R.id.locationBtn, "field 'locationButton'", TextView.class);
    target.rangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", RangeBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox'", CheckBox.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.searchBar_text, "field 'mSearchText'", AutoCompleteTextView.class);
    target.searchSubmit = Utils.findRequiredViewAsType(source, R.id.searchSubmit, "field 'searchSubmit'", Button.class);
    target.secondarySearchBtn = Utils.findRequiredViewAsType(source, R.id.secondarySearchBtn, "field 'secondarySearchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserAdsStatusAdapter.MyHeaderHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateButton = null;
    target.endDateButton = null;
    target.locationButton = null;
    target.rangeBar = null;
    target.checkBox = null;
    target.mSearchText = null;
    target.searchSubmit = null;
    target.secondarySearchBtn = null;
  }
}
