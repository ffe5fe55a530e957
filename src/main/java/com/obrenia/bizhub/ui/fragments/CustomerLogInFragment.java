package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.domain.AuthServiceImpl;
import com.obrenia.bizhub.model.entities.request.LoginRequest;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.AuthPresenter;
import com.obrenia.bizhub.mvp.presenters.AuthPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistLoginView;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;

/**
 * Customer login, the first screen of HomeActivity. It links to the customer sign-up form and to
 * the password reset. BusinessUserLogInFragment is the same screen for business users.
 */
public class CustomerLogInFragment extends BaseFragment implements StylistLoginView {

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.password)
    TextView password;

    private OnFragmentInteractionListener mListener;
    private SharedPreferences preferences;

    public CustomerLogInFragment() {
        // Required empty public constructor
    }

    /**
     * Attached only as a StylistLoginView, so the presenter reports the login through showLogin.
     */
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
        View view = inflater.inflate(R.layout.fragment_log_in, container, false);
        ButterKnife.bind(this, view);
        // This is the package-named file that the new post and settings screens read.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The business login overrides isListener with its own interface. That interface extends
        // this one, so the cast still holds.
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
        // Cleared so the fragment keeps no reference to a detached host.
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
     * The frame of the host the next screens replace this one in.
     */
    int container() {
        return R.id.frame_layout_customer_auth;
    }

    /**
     * The user type the login is made as.
     */
    String userType() {
        return "customer";
    }

    /**
     * The home screen opened after a login.
     */
    Class<?> homeActivity() {
        return CustomerHomeActivity.class;
    }

    void loadFragment(Fragment fragment) {
        // The replacement is not added to the back stack, so Back does not bring this screen back.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(container(), fragment);
        ft.commit();
    }

    /**
     * The layout id is spelled froget_password, and both sides must keep that spelling.
     */
    @OnClick(R.id.froget_password)
    public void redirectToForgotPassword() {
        loadFragment(new CustomerPasswordResetEmailEnterFragment());
    }

    @OnClick(R.id.signup)
    public void onClickSignUp() {
        loadFragment(new CustomerSignUpFragment());
    }

    /**
     * Logs in as userType(); the answer comes back through showLogin.
     */
    @OnClick(R.id.login2)
    public void onClickLogIn() {
        String strEmail = email.getText().toString();
        String strPwd = password.getText().toString();
        // Checks stop at the first empty field, and whitespace alone counts as empty. The
        // untrimmed values are sent.
        if (strEmail.trim().length() == 0) {
            email.setError("Required");
        } else if (strPwd.trim().length() == 0) {
            password.setError("Required");
        } else {
            setLoading(true);
            LoginRequest request = new LoginRequest();
            request.setEmail(strEmail);
            request.setPassword(strPwd);
            ((AuthPresenter) presenter).doLogin(userType(), null, request);
        }
    }

    /**
     * Stores the response as JSON, the form the home screens and the splash screen read back.
     */
    public void saveObjectToSharedPreferences(String key, LoginResponse value) {
        // apply updates this SharedPreferences in memory at once and writes to disk later, so the
        // screen started next can read the value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    /**
     * Only the message "Authorized" is a success; any other message is the reason of the failure
     * and is shown, and the user stays here.
     */
    @Override
    public void showLogin(LoginResponse loginResponse) {
        setLoading(false);
        // The match is exact and case-sensitive, and the message must not be null.
        if (loginResponse.getMessage().equals("Authorized")) {
            // Saved before the home screen starts, since that screen reads USER_INFO.
            saveObjectToSharedPreferences("USER_INFO", loginResponse);
            startActivity(new Intent(getContext(), homeActivity()));
            // Finishing the host drops the auth screens from the back stack.
            getActivity().finish();
        } else {
            showAlertDialog(true, "Login Failed!", loginResponse.getMessage(), null);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message, String code, String details) {

    }
}
