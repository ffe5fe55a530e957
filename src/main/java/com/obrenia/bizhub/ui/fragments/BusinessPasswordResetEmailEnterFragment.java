package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.obrenia.bizhub.R;

/**
 * First step of the business password reset: asks the server to mail a reset token to the email,
 * then moves on to the token entry. The rest is the customer step's.
 */
public class BusinessPasswordResetEmailEnterFragment extends CustomerPasswordResetEmailEnterFragment {

    public BusinessPasswordResetEmailEnterFragment() {
        // Required empty public constructor
    }

    @Override
    boolean isListener(Context context) {
        // The host must implement the business interface; implementing the customer one alone
        // fails this check.
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener
            extends CustomerPasswordResetEmailEnterFragment.OnFragmentInteractionListener {
    }

    @Override
    int container() {
        // The next steps replace the business frame, not the customer one.
        return R.id.frame_layout_business;
    }

    @Override
    String userType() {
        return "business";
    }

    @Override
    Fragment nextStep(String email) {
        // The token is not known yet, so the second argument starts empty.
        return BusinessPasswordResetVerificationFragment.newInstance(email, "");
    }
}
