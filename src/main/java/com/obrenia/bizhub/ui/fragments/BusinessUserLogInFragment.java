package com.obrenia.bizhub.ui.fragments;

import android.content.Context;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;

/**
 * Business user login, the first screen of BusinessUserAuthActivity. It links to the business
 * sign-up form and to the password reset. The rest is the customer login's; ButterKnife binds it
 * with CustomerLogInFragment_ViewBinding.
 */
public class BusinessUserLogInFragment extends CustomerLogInFragment {

    public BusinessUserLogInFragment() {
        // Required empty public constructor
    }

    /**
     * The host must implement this screen's own listener. That interface extends the customer one,
     * so the cast in onAttach still holds.
     */
    @Override
    boolean isListener(Context context) {
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener extends CustomerLogInFragment.OnFragmentInteractionListener {
    }

    @Override
    int container() {
        // The sign-up and reset screens replace this one in the business auth frame, not the
        // customer one.
        return R.id.frame_layout_business;
    }

    @Override
    String userType() {
        return "business";
    }

    @Override
    Class<?> homeActivity() {
        return BusinessUserHomeActivity.class;
    }

    @Override
    public void redirectToForgotPassword() {
        loadFragment(new BusinessPasswordResetEmailEnterFragment());
    }

    @Override
    public void onClickSignUp() {
        loadFragment(new BusinessUserSignUpFragment());
    }
}
