package com.obrenia.bizhub.ui.fragments;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.InputStream;

import okhttp3.MultipartBody;

/**
 * Bottom sheet that takes a customer's profile picture from the camera or the gallery and hands
 * it, with its multipart "image" part, to the customer screen that opened it: the sign-up's
 * CustomerSignUpContinueProfileFragment while that is shown, else CustomerProfileFragment.
 */
public class ProPicBottomSheetFragment extends ImagePickerBottomSheetFragment {

    /**
     * "image" is the name of the multipart part the picture is sent under.
     */
    public ProPicBottomSheetFragment() {
        // Required public no-argument constructor
        super("image", "profile_");
    }

    @Override
    void setProfileImage(Bitmap bitmap, Uri uri, MultipartBody.Part image) {
        // This is checked on every pick, so a sign-up fragment that has been removed stops
        // receiving pictures even while its static reference remains.
        if (isSignUpShown()) {
            CustomerSignUpContinueProfileFragment.profileFragment.setProfileImage(bitmap, uri, image);
        } else {
            CustomerProfileFragment.profileFragment.setProfileImage(bitmap, uri, image);
            // Only the profile screen uploads straight away. The sign-up screen only keeps the
            // picture and its part.
            CustomerProfileFragment.profileFragment.performGetUploadProfileImage(new MultipartBody.Part[]{image});
        }
    }

    @Override
    void setGalleryProfileImage(InputStream stream, Uri uri, MultipartBody.Part image) {
        if (isSignUpShown()) {
            CustomerSignUpContinueProfileFragment.profileFragment.setGalleryProfileImage(stream, uri, image);
        } else {
            CustomerProfileFragment.profileFragment.setGalleryProfileImage(stream, uri, image);
            CustomerProfileFragment.profileFragment.performGetUploadProfileImage(new MultipartBody.Part[]{image});
        }
    }

    /**
     * Both screens keep a static reference to their latest instance; the sign-up one is the
     * caller while it is still added to its activity.
     */
    private boolean isSignUpShown() {
        return CustomerSignUpContinueProfileFragment.profileFragment != null
                && CustomerSignUpContinueProfileFragment.profileFragment.isAdded();
    }
}
