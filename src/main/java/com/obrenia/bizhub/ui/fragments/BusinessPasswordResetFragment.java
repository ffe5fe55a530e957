package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.obrenia.bizhub.R;

/**
 * Last step of the business password reset: sets the new password. Its arguments are the
 * email and the verified token. On success the login screen comes back. The rest is the customer
 * step's.
 */
public class BusinessPasswordResetFragment extends CustomerPasswordResetFragment {

    public BusinessPasswordResetFragment() {
        // Required empty public constructor
    }

    public static BusinessPasswordResetFragment newInstance(String email, String token) {
        // Built through the shared withArguments, which returns this subclass's own type.
        return withArguments(new BusinessPasswordResetFragment(), email, token);
    }

    @Override
    boolean isListener(Context context) {
        // Only hosts that implement the business interface pass this check.
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener
            extends CustomerPasswordResetFragment.OnFragmentInteractionListener {
    }

    @Override
    int container() {
        return R.id.frame_layout_business;
    }

    @Override
    Fragment nextStep() {
        // A fresh business login screen, not the customer one, follows a successful reset.
        return new BusinessUserLogInFragment();
    }
}
