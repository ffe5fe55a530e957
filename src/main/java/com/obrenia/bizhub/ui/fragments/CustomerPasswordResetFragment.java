/*
 * Reads the new password twice and checks it locally. It then sends the password with resetEmail
 * and resetToken, held by PasswordResetStepFragment, to AuthPresenter.passwordReset. The answer
 * arrives in ShowPasswordResetResponse, which on the server's success message shows that message
 * as a toast and replaces this screen with nextStep().
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;

/**
 * Last step of the customer password reset: sets the new password. Its arguments are the
 * email and the verified token. On success the login screen comes back. BusinessPasswordResetFragment
 * is the same step for business users.
 */
public class CustomerPasswordResetFragment extends PasswordResetStepFragment {

    @BindView(R.id.new_password)
    EditText newPassword;

    @BindView(R.id.confirm_password)
    EditText confirmPassword;

    public CustomerPasswordResetFragment() {
        // Required empty public constructor
    }

    /**
     * Goes through the shared withArguments helper, so this step gets the email and token the same
     * way the verification step does.
     */
    public static CustomerPasswordResetFragment newInstance(String email, String token) {
        return withArguments(new CustomerPasswordResetFragment(), email, token);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    boolean isListener(Context context) {
        // Checked against this class's own listener, not another step's.
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The login screen that comes back after the reset.
     */
    Fragment nextStep() {
        // A new instance each time, so the login form comes back empty.
        return new CustomerLogInFragment();
    }

    /**
     * The new password must be given and typed the same twice.
     */
    @OnClick(R.id.reset_password)
    public void passwordReset() {
        String strPwd = newPassword.getText().toString();
        // Only a blank password is rejected: "   " fails, but the password is sent untrimmed, so "
        // abc " goes out with its spaces.
        if (strPwd.trim().length() == 0) {
            newPassword.setError("Required");
        } else if (!strPwd.equals(confirmPassword.getText().toString())) {
            // The comparison is exact and case-sensitive: "abc" and "abc " do not match.
            confirmPassword.setError("Passwords do not match");
        } else {
            setLoading(true);
            PasswordResetRequest request = new PasswordResetRequest();
            request.setEmail(resetEmail);
            request.setToken(resetToken);
            request.setPassword(strPwd);
            // The confirmation is sent as well and equals the password because of the check above.
            request.setPassword_confirmation(confirmPassword.getText().toString());
            ((AuthPresenter) presenter).passwordReset(request);
        }
    }

    /**
     * Success is recognised only by this exact message text. Any other message is shown as a
     * failure and the user stays on this step.
     */
    @Override
    public void ShowPasswordResetResponse(PasswordResetResponse response) {
        setLoading(false);
        if (response.getMessage().equals("Your password has been reset!")) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            loadFragment(nextStep());
        } else {
            showAlertDialog(true, "Password Reset Failed!", response.getMessage(), null);
        }
    }
}
