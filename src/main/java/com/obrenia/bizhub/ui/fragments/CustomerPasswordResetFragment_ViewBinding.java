/*
 * ButterKnife binding for CustomerPasswordResetFragment: it binds the new and confirm password
 * fields and sends debounced clicks on the reset button to passwordReset. unbind may run once; it
 * nulls both fields and removes the button's listener.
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

public class CustomerPasswordResetFragment_ViewBinding implements Unbinder {
  private CustomerPasswordResetFragment target;

  private View resetPasswordView;

  @UiThread
  public CustomerPasswordResetFragment_ViewBinding(final CustomerPasswordResetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not an EditText.
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reset_password, "method 'passwordReset'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPasswordResetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmPassword = null;
    target.newPassword = null;

    // Detaching the listener keeps a stray click from reaching passwordReset after the fields were
    // nulled.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
