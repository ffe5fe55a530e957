/*
 * Wires the search header holder's fields to views in its inflated layout and releases them again.
 * The constructor looks up each required view by id inside source and stores it in the matching
 * field of target; unbind nulls those fields and the target reference, so it may run only once per
 * binding.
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

public class PostAdapter$MyHeaderHolder_ViewBinding implements Unbinder {
  private PostAdapter.MyHeaderHolder target;

  @UiThread
  public PostAdapter$MyHeaderHolder_ViewBinding(PostAdapter.MyHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type; some field names differ from their ids, such as locationButton for
    // locationBtn.
    target.startDateButton = Utils.findRequiredViewAsType(source, R.id.startDateButton, "field 'startDateButton'", Button.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", Button.class);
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
    PostAdapter.MyHeaderHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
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
