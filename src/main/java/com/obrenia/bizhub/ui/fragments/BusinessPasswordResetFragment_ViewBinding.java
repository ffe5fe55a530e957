/*
 * Connects BusinessPasswordResetFragment to its layout. The constructor fills the confirmPassword
 * and newPassword fields from the source view and routes clicks on reset_password to
 * target.passwordReset, and unbind undoes both. Each lookup fails with an exception naming the
 * field or method if its view id is missing.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class BusinessPasswordResetFragment_ViewBinding implements Unbinder {
  private BusinessPasswordResetFragment target;

  private View resetPasswordView;

  @UiThread
  public BusinessPasswordResetFragment_ViewBinding(final BusinessPasswordResetFragment target,
      View source) {
    this.target = target;

    View view;
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_password, "method 'passwordReset'");
    resetPasswordView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps starts only one reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.passwordReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessPasswordResetFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listener drops the references between the views and the
    // fragment once the view is gone.
    target.confirmPassword = null;
    target.newPassword = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
