/*
 * Connects a CustomerSignUpContinueProfileFragment to its layout: it fills profileImageView and
 * routes the upload and continue buttons to selectImages and onClickContinue. Both views are kept
 * so unbind can detach their listeners. unbind also nulls the image field and the stored fragment,
 * and a second call throws.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class CustomerSignUpContinueProfileFragment_ViewBinding implements Unbinder {
  private CustomerSignUpContinueProfileFragment target;

  private View uploadView;

  private View continueView;

  @UiThread
  public CustomerSignUpContinueProfileFragment_ViewBinding(
      final CustomerSignUpContinueProfileFragment target, View source) {
    this.target = target;

    View view;
    // Bound before the click listeners are set, so the image setters that use profileImageView
    // work as soon as the view exists.
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'profileImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_button, "method 'selectImages'");
    uploadView = view;
    // Debounced so a double tap opens the image sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onClickContinue'");
    continueView = view;
    // Debouncing here keeps a double tap from sending two registration requests.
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
    // The local copy lets the field be cleared first while the fragment's own fields are still
    // reachable.
    CustomerSignUpContinueProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;

    // Removing the listeners releases the anonymous classes' references to the fragment.
    uploadView.setOnClickListener(null);
    uploadView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
