/*
 * Connects the search header's views to the fields of SearchAdapter.MyHeaderHolder. The
 * constructor finds ten views by id under the inflated header and writes each one into its holder
 * field. unbind later clears those fields again. The binding object holds on to its holder until
 * unbind runs, and unbind may run only once.
 */
package com.obrenia.bizhub.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;
import com.obrenia.bizhub.R;

public class SearchAdapter$MyHeaderHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind runs, and that null is how a repeated unbind is detected.
     */
    private SearchAdapter.MyHeaderHolder target;

    /**
     * The annotation marks this for the main thread. source is the header's root view, and every
     * id below is searched for under it.
     */
    @UiThread
    public SearchAdapter$MyHeaderHolder_ViewBinding(SearchAdapter.MyHeaderHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or if that view is not of the given
        // class. The quoted field name appears in that error. Note that locationBtn is bound as a
        // plain TextView and that button5 fills searchHide.
        target.startDateButton = Utils.findRequiredViewAsType(source, R.id.startDateButton, "field 'startDateButton'", Button.class);
        target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", Button.class);
        target.locationButton = Utils.findRequiredViewAsType(source, R.id.locationBtn, "field 'locationButton'", TextView.class);
        target.rangeBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'rangeBar'", RangeBar.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox'", CheckBox.class);
        target.mSearchText = Utils.findRequiredViewAsType(source, R.id.searchBar_text, "field 'mSearchText'", AutoCompleteTextView.class);
        target.searchSubmit = Utils.findRequiredViewAsType(source, R.id.searchSubmit, "field 'searchSubmit'", Button.class);
        target.secondarySearchBtn = Utils.findRequiredViewAsType(source, R.id.secondarySearchBtn, "field 'secondarySearchBtn'", Button.class);
        target.searchHide = Utils.findRequiredViewAsType(source, R.id.button5, "field 'searchHide'", Button.class);
        target.search_hide_show = Utils.findRequiredViewAsType(source, R.id.search_hide_show, "field 'search_hide_show'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.MyHeaderHolder target = this.target;
        // A second unbind ends here with an exception, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the holder keeps no references to its header views.
        target.startDateButton = null;
        target.endDateButton = null;
        target.locationButton = null;
        target.rangeBar = null;
        target.checkBox = null;
        target.mSearchText = null;
        target.searchSubmit = null;
        target.secondarySearchBtn = null;
        target.searchHide = null;
        target.search_hide_show = null;
    }
}
