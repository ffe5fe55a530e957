/*
 * ButterKnife binding for CustomerLogInFragment: it fills the email and password text views and
 * routes clicks on the forgot-password, sign-up and log-in views to the matching fragment methods.
 * Each click listener is a DebouncingOnClickListener, which drops a click that follows another too
 * quickly. The clicked views are kept in fields so that unbind can remove their listeners and
 * release them.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class CustomerLogInFragment_ViewBinding implements Unbinder {
  private CustomerLogInFragment target;

  private View signUpView;

  private View loginView;

  private View forgotPasswordView;

  @UiThread
  public CustomerLogInFragment_ViewBinding(final CustomerLogInFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.froget_password, "method 'redirectToForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectToForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup, "method 'onClickSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.login2, "method 'onClickLogIn'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerLogInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so the views below are released exactly
    // once.
    this.target = null;

    target.email = null;
    target.password = null;

    // Removing the listener stops a late click from calling into a fragment whose fields are
    // already null.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
