package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.InputStream;

import okhttp3.MultipartBody;

/**
 * Bottom sheet of the business sign-up that takes the logo from the camera or the gallery and
 * hands it, with its multipart "logo" part, to BusinessUserSignUpContinueFragment.profileFragment.
 */
public class LogoImageBottomSheetFragment extends ImagePickerBottomSheetFragment {

    private OnFragmentInteractionListener mListener;

    /**
     * The part is named "logo", and camera files are named "logo_" plus the current milliseconds
     * plus ".jpg".
     */
    public LogoImageBottomSheetFragment() {
        // Required public no-argument constructor
        super("logo", "logo_");
    }

    @Override
    void setProfileImage(Bitmap bitmap, Uri uri, MultipartBody.Part logo) {
        // This goes through a static field, which must point to the live sign-up screen when a
        // result arrives.
        BusinessUserSignUpContinueFragment.profileFragment.setProfileImage(bitmap, uri, logo);
    }

    @Override
    void setGalleryProfileImage(InputStream stream, Uri uri, MultipartBody.Part logo) {
        BusinessUserSignUpContinueFragment.profileFragment.setGalleryProfileImage(stream, uri, logo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement this class's own listener interface. The host's other listeners
        // do not count.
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
