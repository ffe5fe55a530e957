/*
 * Connects a CustomerSignUpFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's fields, and sets click listeners that call onClickLogIn
 * and onClickContinue. The two clickable views are kept so that unbind can remove their listeners,
 * after which the fragment's view fields are null again.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

/**
 * Binds the customer sign-up fields and wires the continue and log-in clicks to the fragment.
 */
public class CustomerSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees null and throws.
   */
  private CustomerSignUpFragment target;

  private View logInView;

  private View continueView;

  @UiThread
  public CustomerSignUpFragment_ViewBinding(final CustomerSignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'email'", EditText.class);
    target.distric_spiner = Utils.findRequiredViewAsType(source, R.id.distric_spiner, "field 'distric_spiner'", Spinner.class);
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.date_of_birth, "field 'dateOfBirth'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.customer_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_customer, "method 'onClickLogIn'");
    logInView = view;
    // The debouncing listener drops a click that comes before the pending re-enable runs, so a
    // double tap does not load two fragments or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtnCustomer, "method 'onClickContinue'");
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
    CustomerSignUpFragment target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.distric_spiner = null;
    target.dateOfBirth = null;
    target.phone = null;
    target.password = null;

    // Removing the listeners lets the views stop referencing the fragment.
    logInView.setOnClickListener(null);
    logInView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
