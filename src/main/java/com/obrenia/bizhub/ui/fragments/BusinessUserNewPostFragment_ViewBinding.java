/*
 * The constructor looks up each form view in the inflated layout, assigns it to the fragment's
 * fields and wires the select photos and submit buttons to selectPhotos and postAd. unbind undoes
 * each of these steps. A required view missing from the layout makes its lookup fail with an
 * exception that names the field or method.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

/**
 * Binds the new post form and its two buttons to the fragment, and undoes this on unbind.
 */
public class BusinessUserNewPostFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is caught.
   */
  private BusinessUserNewPostFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewSelectPhotos;

  private View viewSubmitPost;

  @UiThread
  public BusinessUserNewPostFragment_ViewBinding(final BusinessUserNewPostFragment target, View source) {
    this.target = target;

    View view;
    // Lookups search the view tree given as source, the fragment's inflated layout.
    target.photo = Utils.findRequiredViewAsType(source, R.id.post_photo, "field 'photo'", ImageView.class);
    target.photosCount = Utils.findRequiredViewAsType(source, R.id.post_photos_count, "field 'photosCount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.post_name, "field 'name'", EditText.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.post_contact_number, "field 'contactNumber'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.post_description, "field 'description'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.post_price, "field 'price'", EditText.class);
    target.website = Utils.findRequiredViewAsType(source, R.id.post_website, "field 'website'", EditText.class);
    // Click targets need only View, so they use the untyped lookup.
    view = Utils.findRequiredView(source, R.id.select_photos, "method 'selectPhotos'");
    viewSelectPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotos();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_post, "method 'postAd'");
    viewSubmitPost = view;
    // Debouncing keeps a double tap from sending the post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postAd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessUserNewPostFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.photosCount = null;
    target.name = null;
    target.contactNumber = null;
    target.description = null;
    target.price = null;
    target.website = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment through target.
    viewSelectPhotos.setOnClickListener(null);
    viewSelectPhotos = null;
    viewSubmitPost.setOnClickListener(null);
    viewSubmitPost = null;
  }
}
