package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.model.entities.response.EmailValidateResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PasswordResetResponse;
import com.obrenia.bizhub.model.entities.response.RequestTokenResponse;
import com.obrenia.bizhub.model.entities.response.TokenVerifyResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistRegisterView;
import com.obrenia.bizhub.utils.AppScheduler;

/**
 * What the three customer password reset steps (email, token, new password) share, and through
 * them their business twins: the auth presenter, the two arguments (email, token), the check of
 * the host's listener and the frame the next step replaces the current one in. Each step answers
 * the view call of its own request; the others do nothing.
 */
public abstract class PasswordResetStepFragment extends BaseFragment implements StylistRegisterView {

    /**
     * withArguments and onCreate must use the same keys. ARG_PARAM1 holds the email and ARG_PARAM2
     * the token.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    String resetEmail;
    String resetToken;

    /**
     * Puts the two parameters in the arguments, where onCreate reads them back.
     */
    static <T extends Fragment> T withArguments(T fragment, String email, String token) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, email);
        args.putString(ARG_PARAM2, token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both resetEmail and resetToken stay null.
        if (getArguments() != null) {
            resetEmail = getArguments().getString(ARG_PARAM1);
            resetToken = getArguments().getString(ARG_PARAM2);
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each step decides which listener the host must implement. A host without it fails as
        // soon as the step is attached.
        if (!isListener(context)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The host must implement this screen's own OnFragmentInteractionListener.
     */
    abstract boolean isListener(Context context);

    /**
     * The frame of the host the next screen replaces this one in.
     */
    int container() {
        // A subclass overrides this when its host shows the steps in another frame.
        return R.id.frame_layout_customer_auth;
    }

    void loadFragment(Fragment fragment) {
        // The step is not added to the back stack, so Back does not return to the step that was
        // replaced.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(container(), fragment);
        ft.commit();
    }

    /**
     * These are empty defaults. A step overrides only the call that answers its own request.
     */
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
    public void ShowPasswordResetResponse(PasswordResetResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String code, String details) {

    }
}
