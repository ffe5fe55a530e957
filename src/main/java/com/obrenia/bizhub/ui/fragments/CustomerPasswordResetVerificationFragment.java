package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mukesh.OtpView;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;

/**
 * Second step of the customer password reset: checks the mailed token for the given email.
 * BusinessPasswordResetVerificationFragment is the same step for business users.
 */
public class CustomerPasswordResetVerificationFragment extends PasswordResetStepFragment {

    @BindView(R.id.otp_view)
    OtpView otp_view;

    public CustomerPasswordResetVerificationFragment() {
        // Required empty public constructor
    }

    public static CustomerPasswordResetVerificationFragment newInstance(String email, String param2) {
        // param2 becomes the second argument, and the email step passes it empty.
        return withArguments(new CustomerPasswordResetVerificationFragment(), email, param2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset_verification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    boolean isListener(Context context) {
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The new password step, which gets the email and the verified token.
     */
    Fragment nextStep(String email, String token) {
        return CustomerPasswordResetFragment.newInstance(email, token);
    }

    @OnClick(R.id.verificaton_btn)
    public void verification() {
        String token = otp_view.getText().toString();
        // Whitespace alone counts as empty.
        if (token.trim().length() == 0) {
            otp_view.setError("Required");
            return;
        }
        // Only the token is sent here. The email is used by the next step.
        setLoading(true);
        ((AuthPresenter) presenter).verifyToken(token);
    }

    /**
     * The server answers "Token verified" for a valid token; the token then goes with the email
     * to the new password step.
     */
    @Override
    public void showVerifyToken(TokenVerifyResponse response) {
        setLoading(false);
        if (response.getMessage().equals("Token verified")) {
            // The verified token goes on with resetEmail, the email this step was created with.
            loadFragment(nextStep(resetEmail, otp_view.getText().toString()));
        } else {
            showAlertDialog(true, "Verification Failed!", response.getMessage(), null);
        }
    }
}
