/*
 * Connects BusinessUserSignUpFragment to its inflated layout: the constructor looks up each bound
 * view and assigns it to the fragment's field, then routes the login and continue buttons to
 * onClickLogIn and onClickContinue. unbind reverses all of it.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class BusinessUserSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private BusinessUserSignUpFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View loginView;

  private View continueView;

  @UiThread
  public BusinessUserSignUpFragment_ViewBinding(final BusinessUserSignUpFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type,
    // naming the field in the message.
    target.industry_spiner = Utils.findRequiredViewAsType(source, R.id.industry_spiner, "field 'industry_spiner'", Spinner.class);
    target.distric_spiner = Utils.findRequiredViewAsType(source, R.id.distric_spiner, "field 'distric_spiner'", Spinner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desciption, "field 'description'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.business_email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.business_password, "field 'password'", EditText.class);
    target.business_web = Utils.findRequiredViewAsType(source, R.id.business_web, "field 'business_web'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_business, "method 'onClickLogIn'");
    loginView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
    // email checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtnBusiness, "method 'onClickContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserSignUpFragment target = this.target;
    // A second unbind fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.industry_spiner = null;
    target.distric_spiner = null;
    target.name = null;
    target.description = null;
    target.email = null;
    target.phone = null;
    target.password = null;
    target.business_web = null;

    // Removing the listeners drops their references to the fragment, then the view references are
    // released.
    loginView.setOnClickListener(null);
    loginView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
