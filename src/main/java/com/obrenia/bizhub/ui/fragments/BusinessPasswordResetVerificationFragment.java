package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.obrenia.bizhub.R;

/**
 * Second step of the business password reset: checks the mailed token for the given email.
 * The rest is the customer step's.
 */
public class BusinessPasswordResetVerificationFragment extends CustomerPasswordResetVerificationFragment {

    public BusinessPasswordResetVerificationFragment() {
        // Required empty public constructor
    }

    public static BusinessPasswordResetVerificationFragment newInstance(String email, String param2) {
        // param2 is passed as given; the first step sends an empty string.
        return withArguments(new BusinessPasswordResetVerificationFragment(), email, param2);
    }

    @Override
    boolean isListener(Context context) {
        // Only hosts that implement the business interface pass this check.
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener
            extends CustomerPasswordResetVerificationFragment.OnFragmentInteractionListener {
    }

    @Override
    int container() {
        return R.id.frame_layout_business;
    }

    @Override
    Fragment nextStep(String email, String token) {
        // The email and the verified token go on to the last step.
        return BusinessPasswordResetFragment.newInstance(email, token);
    }
}
