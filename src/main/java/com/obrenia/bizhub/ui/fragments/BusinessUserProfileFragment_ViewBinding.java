/*
 * Connects BusinessUserProfileFragment's annotated view fields to the views of an inflated layout,
 * and clears them again. ButterKnife.bind locates this class by the target class name plus
 * _ViewBinding and calls the constructor with the fragment and its root view. The constructor
 * looks up each field's view by id; unbind later sets the same fields to null and can run only
 * once.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessUserProfileFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbind; null afterwards, which is how a second unbind
     * is detected.
     */
    private BusinessUserProfileFragment target;

    /**
     * Runs on the main thread because it reads views from the layout.
     */
    @UiThread
    public BusinessUserProfileFragment_ViewBinding(BusinessUserProfileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.proPic = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'proPic'", CircleImageView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'edit'", ImageView.class);
        target.businessNameLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_first_name, "field 'businessNameLayout'", TextInputLayout.class);
        target.business_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'business_name'", EditText.class);
        target.districtLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_last_name, "field 'districtLayout'", TextInputLayout.class);
        target.distric = Utils.findRequiredViewAsType(source, R.id.distric, "field 'distric'", EditText.class);
        target.phnNumberLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_phn_num, "field 'phnNumberLayout'", TextInputLayout.class);
        target.phnNumber = Utils.findRequiredViewAsType(source, R.id.phn_number, "field 'phnNumber'", EditText.class);
        target.descriptionLAyout = Utils.findRequiredViewAsType(source, R.id.input_layout_description, "field 'descriptionLAyout'", TextInputLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'email'", TextView.class);
        target.contactNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'contactNum'", TextView.class);
        target.profileDetailsLayout = Utils.findRequiredViewAsType(source, R.id.profile_details_layout, "field 'profileDetailsLayout'", RelativeLayout.class);
        // topRelativeLayout is assigned here like the rest even though the fragment's shown code
        // never reads it.
        target.topRelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_details_layout, "field 'topRelativeLayout'", RelativeLayout.class);
        target.editProfileContainer = Utils.findRequiredViewAsType(source, R.id.main_container_edit_profile, "field 'editProfileContainer'", RelativeLayout.class);
    }

    /**
     * Nulls every bound field so the fragment holds no views after its layout is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so clearing this.target still leaves the fields
        // reachable for nulling.
        BusinessUserProfileFragment target = this.target;
        // A second call throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.proPic = null;
        target.edit = null;
        target.businessNameLayout = null;
        target.business_name = null;
        target.districtLayout = null;
        target.distric = null;
        target.phnNumberLayout = null;
        target.phnNumber = null;
        target.descriptionLAyout = null;
        target.description = null;
        target.name = null;
        target.email = null;
        target.contactNum = null;
        target.profileDetailsLayout = null;
        target.topRelativeLayout = null;
        target.editProfileContainer = null;
    }
}
