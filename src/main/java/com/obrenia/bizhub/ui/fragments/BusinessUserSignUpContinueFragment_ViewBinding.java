/*
 * Connects the sign-up fragment's layout to its fields and click handlers. The constructor finds
 * the logo image and the two buttons in the source view, assigns logoView, and routes the upload
 * and continue buttons to selectImages and onClickContinue. unbind undoes all of this.
 * findRequiredView throws if any of the three ids is missing from the layout.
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

public class BusinessUserSignUpContinueFragment_ViewBinding implements Unbinder {
  private BusinessUserSignUpContinueFragment target;

  private View uploadView;

  private View continueView;

  @UiThread
  public BusinessUserSignUpContinueFragment_ViewBinding(final BusinessUserSignUpContinueFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logo, "field 'logoView'");
    target.logoView = Utils.castView(view, R.id.logo, "field 'logoView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_button_business, "method 'selectImages'");
    uploadView = view;
    // DebouncingOnClickListener drops a repeat click that comes before the current one has
    // finished dispatching, so one tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn_business, "method 'onClickContinue'");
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
    BusinessUserSignUpContinueFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // fragment.
    uploadView.setOnClickListener(null);
    uploadView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
