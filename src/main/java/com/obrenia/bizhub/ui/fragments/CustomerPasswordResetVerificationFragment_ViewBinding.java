/*
 * ButterKnife binding for CustomerPasswordResetVerificationFragment: it binds the OtpView and
 * sends debounced clicks on the verification button to verification. unbind may run once; it nulls
 * the OtpView field and removes the button's listener.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;
import com.mukesh.OtpView;

public class CustomerPasswordResetVerificationFragment_ViewBinding implements Unbinder {
  private CustomerPasswordResetVerificationFragment target;

  private View verificationButtonView;

  @UiThread
  public CustomerPasswordResetVerificationFragment_ViewBinding(
      final CustomerPasswordResetVerificationFragment target, View source) {
    this.target = target;

    // The lookup fails with the field name in its message when the layout lacks otp_view or it is
    // not an OtpView.
    target.otp_view = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otp_view'", OtpView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.verificaton_btn, "method 'verification'");
    verificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPasswordResetVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp_view = null;

    // Removing the listener before releasing the button keeps verification from running on an
    // unbound fragment.
    verificationButtonView.setOnClickListener(null);
    verificationButtonView = null;
  }
}
