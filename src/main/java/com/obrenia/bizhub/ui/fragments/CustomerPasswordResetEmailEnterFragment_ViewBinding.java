/*
 * ButterKnife binding for CustomerPasswordResetEmailEnterFragment: it binds the email field and
 * sends debounced clicks on the reset button to passwordReset. unbind may run once; it nulls the
 * field and removes the click listener from the stored button.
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

public class CustomerPasswordResetEmailEnterFragment_ViewBinding implements Unbinder {
  private CustomerPasswordResetEmailEnterFragment target;

  private View resetPasswordView;

  @UiThread
  public CustomerPasswordResetEmailEnterFragment_ViewBinding(
      final CustomerPasswordResetEmailEnterFragment target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    View view;
    // The button is kept in resetPasswordView only so that unbind can detach its listener.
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
    CustomerPasswordResetEmailEnterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws here before touching any field.
    this.target = null;

    target.email = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
