/*
 * Connects BusinessPasswordResetEmailEnterFragment to its layout. The constructor looks up the
 * email field in the source view and routes clicks on reset_password to target.passwordReset, and
 * unbind undoes both. Either lookup fails with an exception naming the field or method if its view
 * id is missing.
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

public class BusinessPasswordResetEmailEnterFragment_ViewBinding implements Unbinder {
  private BusinessPasswordResetEmailEnterFragment target;

  private View resetPasswordView;

  @UiThread
  public BusinessPasswordResetEmailEnterFragment_ViewBinding(
      final BusinessPasswordResetEmailEnterFragment target, View source) {
    this.target = target;

    View view;
    // Assigned from this class, so the fragment's email field must be visible within the package.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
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
    BusinessPasswordResetEmailEnterFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
