package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.model.entities.request.RequestTokenRequest;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.utils.AppScheduler;

/**
 * First step of the customer password reset: asks the server to mail a reset token to the email,
 * tells the user that the mail went out, then moves on to the token entry. BusinessPasswordResetEmailEnterFragment is the same step for
 * business users.
 */
public class CustomerPasswordResetEmailEnterFragment extends BaseFragment implements StylistRegisterView {

    @BindView(R.id.email)
    EditText email;

    private OnFragmentInteractionListener mListener;

    public CustomerPasswordResetEmailEnterFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initializePresenter() {
        AuthServiceImpl authService = new AuthServiceImpl(new BizHubService());
        presenter = new AuthPresenterImpl(getActivity(), authService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reset_email_enter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (isListener(context)) {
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

    /**
     * The host must implement this screen's own OnFragmentInteractionListener.
     */
    boolean isListener(Context context) {
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The frame of the host the next screen replaces this one in.
     */
    int container() {
        return R.id.frame_layout_customer_auth;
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
        return CustomerPasswordResetVerificationFragment.newInstance(email, "");
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(container(), fragment);
        ft.commit();
    }

    @OnClick(R.id.reset_password)
    public void passwordReset() {
        String strEmail = email.getText().toString();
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
        if (response.getMessage().equals("We have e-mailed your password reset token!")) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
            loadFragment(nextStep(email.getText().toString()));
        } else {
            showAlertDialog(true, "Password Reset Failed!", response.getMessage(), null);
        }
    }

    @Override
    public void showEmailValidation(EmailValidateResponse response) {

    }

    @Override
    public void showCustomerRegister(LoginResponse response) {

    }

    @Override
    public void showVerifyToken(TokenVerifyResponse response) {

    }

    @Override
    public void ShowPasswordResetResponse(PasswordResetResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String code, String details) {

    }
}
