/*
 * Binds the views of the search header row and releases them again. The constructor looks up each
 * required view by id in the inflated row and stores it in the matching field of the holder.
 * unbind clears those fields and drops the holder reference. The constructor has to run first, and
 * unbind may run only once.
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

public class BusinessUserPostAdapter$MyHeaderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose view fields are filled in; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private BusinessUserPostAdapter.MyHeaderHolder target;

  @UiThread
  public BusinessUserPostAdapter$MyHeaderHolder_ViewBinding(BusinessUserPostAdapter.MyHeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view there has a
    // different class, and the quoted field name goes into that error message, so a layout without
    // any of these views fails when the row is bound.
    target.startDateButton = Utils.findRequiredViewAsType(source, R.id.startDateButton, "field 'startDateButton'", Button.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", Button.class);
    // The locationBtn view is stored as a plain TextView, so any TextView subclass in the layout,
    // a Button included, satisfies this lookup.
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
    BusinessUserPostAdapter.MyHeaderHolder target = this.target;
    // The local copy is read, and this.target is cleared before the fields are, so a repeated
    // unbind throws here instead of clearing the fields twice.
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
