/*
 * Connects BusinessPasswordResetVerificationFragment to its layout. The constructor fills otp_view
 * with the OtpView from the source view and routes clicks on verificaton_btn to
 * target.verification, and unbind undoes both. Each lookup fails with an exception naming the
 * field or method if its view id is missing.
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

public class BusinessPasswordResetVerificationFragment_ViewBinding implements Unbinder {
  private BusinessPasswordResetVerificationFragment target;

  private View verificationButtonView;

  @UiThread
  public BusinessPasswordResetVerificationFragment_ViewBinding(
      final BusinessPasswordResetVerificationFragment target, View source) {
    this.target = target;

    View view;
    target.otp_view = Utils.findRequiredViewAsType(source, R.id.otp_view, "field 'otp_view'", OtpView.class);
    view = Utils.findRequiredView(source, R.id.verificaton_btn, "method 'verification'");
    verificationButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps starts only one
    // verification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessPasswordResetVerificationFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp_view = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    verificationButtonView.setOnClickListener(null);
    verificationButtonView = null;
  }
}
