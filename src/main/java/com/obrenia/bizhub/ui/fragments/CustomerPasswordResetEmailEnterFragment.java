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
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;

/**
 * First step of the customer password reset: asks the server to mail a reset token to the email,
 * tells the user that the mail went out, then moves on to the token entry.
 * BusinessPasswordResetEmailEnterFragment is the same step for business users.
 */
public class CustomerPasswordResetEmailEnterFragment extends PasswordResetStepFragment {

    @BindView(R.id.email)
    EditText email;

    public CustomerPasswordResetEmailEnterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset_email_enter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    boolean isListener(Context context) {
        // This decides which listener the host must implement.
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The user type the token is asked for.
     */
    String userType() {
        return "customer";
    }

    /**
     * The token entry, which gets the email.
     */
    Fragment nextStep(String email) {
        // The second argument stays empty, because the token is only known in the next step.
        return CustomerPasswordResetVerificationFragment.newInstance(email, "");
    }

    @OnClick(R.id.reset_password)
    public void passwordReset() {
        String strEmail = email.getText().toString();
        // Whitespace alone counts as empty, and the untrimmed email is sent.
        if (strEmail.trim().length() == 0) {
            email.setError("Required");
            return;
        }
        setLoading(true);
        RequestTokenRequest request = new RequestTokenRequest();
        request.setEmail(strEmail);
        ((AuthPresenter) presenter).requestResetToken(userType(), "en", request);
    }

    /**
     * The server answers this message when it mailed the token; any other message is the reason
     * it did not.
     */
    @Override
    public void showRequestToken(RequestTokenResponse response) {
        setLoading(false);
        // The match on the server's text is exact, so any change of wording shows the failure
        // dialog.
        if (response.getMessage().equals("We have e-mailed your password reset token!")) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            // The email is read from the field again, so an edit made during the request changes
            // what the next step gets.
            loadFragment(nextStep(email.getText().toString()));
        } else {
            showAlertDialog(true, "Password Reset Failed!", response.getMessage(), null);
        }
    }
}
