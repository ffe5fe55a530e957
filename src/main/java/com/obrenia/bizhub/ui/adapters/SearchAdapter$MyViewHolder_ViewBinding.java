/*
 * Connects the views of one search result row to the fields of SearchAdapter.MyViewHolder. The
 * constructor finds seven views by id under the row layout and stores each in the holder. unbind
 * clears the holder's fields once and throws if it is called again.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.obrenia.bizhub.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private SearchAdapter.MyViewHolder target;

    /**
     * Runs on the main thread. source is the row's root view from stylist_section.
     */
    @UiThread
    public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message. ratingBar fills rate_bar.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'tagContainerLayout'", TagContainerLayout.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.rate_bar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'rate_bar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.MyViewHolder target = this.target;
        // Because target is nulled on the next line, a repeated unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the holder with no references to this row's views.
        target.name = null;
        target.location = null;
        target.description = null;
        target.thumbnail = null;
        target.tagContainerLayout = null;
        target.profile_image = null;
        target.rate_bar = null;
    }
}
