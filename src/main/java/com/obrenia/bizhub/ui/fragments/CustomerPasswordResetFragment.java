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
import com.obrenia.bizhub.model.entities.request.PasswordResetRequest;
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
 * Last step of the customer password reset: sets the new password. param1 is the email and
 * param2 the verified token. On success the login screen comes back. BusinessPasswordResetFragment
 * is the same step for business users.
 */
public class CustomerPasswordResetFragment extends BaseFragment implements StylistRegisterView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.new_password)
    EditText newPassword;

    @BindView(R.id.confirm_password)
    EditText confirmPassword;

    private OnFragmentInteractionListener mListener;

    public CustomerPasswordResetFragment() {
        // Required empty public constructor
    }

    public static CustomerPasswordResetFragment newInstance(String param1, String param2) {
        return withArguments(new CustomerPasswordResetFragment(), param1, param2);
    }

    /**
     * Puts the two parameters in the arguments, where onCreate reads them back.
     */
    static <T extends Fragment> T withArguments(T fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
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
        View view = inflater.inflate(R.layout.fragment_password_reset, container, false);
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
     * The login screen that comes back after the reset.
     */
    Fragment nextStep() {
        return new CustomerLogInFragment();
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(container(), fragment);
        ft.commit();
    }

    /**
     * The new password must be given and typed the same twice.
     */
    @OnClick(R.id.reset_password)
    public void passwordReset() {
        String strPwd = newPassword.getText().toString();
        if (strPwd.trim().length() == 0) {
            newPassword.setError("Required");
        } else if (!strPwd.equals(confirmPassword.getText().toString())) {
            confirmPassword.setError("Passwords do not match");
        } else {
            setLoading(true);
            PasswordResetRequest request = new PasswordResetRequest();
            request.setEmail(mParam1);
            request.setToken(mParam2);
            request.setPassword(strPwd);
            request.setPassword_confirmation(confirmPassword.getText().toString());
            ((AuthPresenter) presenter).passwordReset(request);
        }
    }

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

    @Override
    public void showEmailValidation(EmailValidateResponse response) {

    }

    @Override
    public void showCustomerRegister(LoginResponse response) {

    }

    @Override
    public void showRequestToken(RequestTokenResponse response) {

    }

    @Override
    public void showVerifyToken(TokenVerifyResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String code, String details) {

    }
}
