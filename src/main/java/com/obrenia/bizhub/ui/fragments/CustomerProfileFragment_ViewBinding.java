/*
 * Connects the profile fragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id in the given root view and writes the typed
 * result straight into the fragment's package-private fields, so it has to run after inflation and
 * before those fields are used. unbind nulls the same fields again. Pairs follow the code, not the
 * names: firstName takes R.id.business_name, lastName takes R.id.distric and district takes
 * R.id.description.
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

/**
 * As an Unbinder, this object lets the fragment release all of its bindings with one call.
 */
public class CustomerProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it to detect a repeat call.
   */
  private CustomerProfileFragment target;

  /**
   * Runs on the UI thread; findRequiredViewAsType fails with an exception naming the quoted field
   * when an id is absent from source or its view is not of the given class.
   */
  @UiThread
  public CustomerProfileFragment_ViewBinding(CustomerProfileFragment target, View source) {
    this.target = target;

    target.settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'settings'", TextView.class);
    target.signOut = Utils.findRequiredViewAsType(source, R.id.tv_signout, "field 'signOut'", TextView.class);
    target.proPic = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'proPic'", CircleImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'edit'", ImageView.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_first_name, "field 'firstNameLayout'", TextInputLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'firstName'", EditText.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_last_name, "field 'lastNameLayout'", TextInputLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.distric, "field 'lastName'", EditText.class);
    target.phnNumberLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_phn_num, "field 'phnNumberLayout'", TextInputLayout.class);
    target.phnNumber = Utils.findRequiredViewAsType(source, R.id.phn_number, "field 'phnNumber'", EditText.class);
    target.districtLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_description, "field 'districtLayout'", TextInputLayout.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.description, "field 'district'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'email'", TextView.class);
    target.contactNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'contactNum'", TextView.class);
    target.profileDetailsLayout = Utils.findRequiredViewAsType(source, R.id.profile_details_layout, "field 'profileDetailsLayout'", RelativeLayout.class);
    target.topRelativeLayout = Utils.findRequiredViewAsType(source, R.id.top_details_layout, "field 'topRelativeLayout'", RelativeLayout.class);
    target.editProfileContainer = Utils.findRequiredViewAsType(source, R.id.main_container_edit_profile, "field 'editProfileContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws at the check above instead of nulling
    // again.
    this.target = null;

    // Every bound field is reset, so the fragment keeps no reference to views of a destroyed
    // layout; code reading them afterwards sees null.
    target.settings = null;
    target.signOut = null;
    target.proPic = null;
    target.edit = null;
    target.firstNameLayout = null;
    target.firstName = null;
    target.lastNameLayout = null;
    target.lastName = null;
    target.phnNumberLayout = null;
    target.phnNumber = null;
    target.districtLayout = null;
    target.district = null;
    target.name = null;
    target.email = null;
    target.contactNum = null;
    target.profileDetailsLayout = null;
    target.topRelativeLayout = null;
    target.editProfileContainer = null;
  }
}
