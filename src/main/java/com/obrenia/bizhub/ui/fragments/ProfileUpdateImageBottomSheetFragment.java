package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.InputStream;

import okhttp3.MultipartBody;

/**
 * Bottom sheet of the business profile that takes a new picture from the camera or the gallery,
 * shows it on BusinessUserProfileFragment.profileFragment and hands its "logo" part to the upload.
 */
public class ProfileUpdateImageBottomSheetFragment extends ImagePickerBottomSheetFragment {

    private OnFragmentInteractionListener mListener;

    public ProfileUpdateImageBottomSheetFragment() {
        // Required public no-argument constructor
        super("logo", "profile_");
    }

    @Override
    void setProfileImage(Bitmap bitmap, Uri uri, MultipartBody.Part part) {
        // The business profile must have set its static reference before this sheet is used. A
        // null reference throws here.
        BusinessUserProfileFragment profile = BusinessUserProfileFragment.profileFragment;
        profile.setProfileImage(bitmap, uri, part);
        // The picture is shown first and then uploaded as a one-part array.
        profile.performGetUploadProfileImage(new MultipartBody.Part[]{part});
    }

    @Override
    void setGalleryProfileImage(InputStream stream, Uri uri, MultipartBody.Part part) {
        BusinessUserProfileFragment profile = BusinessUserProfileFragment.profileFragment;
        profile.setGalleryProfileImage(stream, uri, part);
        profile.performGetUploadProfileImage(new MultipartBody.Part[]{part});
    }

    /**
     * The upload sends a gallery pick as image/* whatever its own type.
     */
    @Override
    String galleryType(Uri uri) {
        // Every gallery pick gets the same type, so the Uri is not looked at.
        return "image/*";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. Attaching to any other activity throws,
        // so the sheet fails as soon as it is added.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the sheet keeps no reference to its activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
