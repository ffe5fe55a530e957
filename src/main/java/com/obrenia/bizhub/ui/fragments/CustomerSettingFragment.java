package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.StylistSettingServiceImpl;
import com.obrenia.bizhub.model.entities.response.LogoutResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.StylistSettingPresenter;
import com.obrenia.bizhub.mvp.presenters.StylistSettingPresenterImpl;
import com.obrenia.bizhub.mvp.views.StylistSettingView;
import com.obrenia.bizhub.ui.activity.HomeActivity;
import com.obrenia.bizhub.utils.AppScheduler;

/**
 * Customer settings tab: logs the customer out. A successful logout clears the stored session
 * and returns to the logged-out landing (HomeActivity).
 */
public class CustomerSettingFragment extends BaseFragment implements StylistSettingView {

    SharedPreferences preferences;

    private OnFragmentInteractionListener mListener;

    public CustomerSettingFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initializePresenter() {
        StylistSettingServiceImpl service = new StylistSettingServiceImpl(new BizHubService());
        presenter = new StylistSettingPresenterImpl(getActivity(), service, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_setting, container, false);
        ButterKnife.bind(this, view);
        // This is the package-named file, the same one the login screen writes to.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(
                getActivity().getPackageName(), Context.MODE_PRIVATE);
        return view;
    }

    /**
     * Sends the stored token as the profile screens send it, "Bearer " + access_token.
     */
    void OnClickLogOut() {
        // Without a connection nothing is sent and the stored session stays.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((StylistSettingPresenter) presenter).doLogout("Bearer " + preferences.getString("access_token", null));
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    /**
     * The presenter clears the stored session only when the logout succeeded, so a token still
     * stored here means the server refused it, and its message is shown instead.
     */
    @Override
    public void showLogout(LogoutResponse logoutResponse) {
        setLoading(false);
        if (!preferences.contains("access_token")) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back cannot return to
            // the logged-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            // The user stays on this tab, and the server's message gives the reason.
            showAlertDialog(false, "Logout failed", logoutResponse.getMessage(), null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The business tab overrides isListener with its own interface. That interface extends
        // this one, so the cast holds.
        if (isListener(context)) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /** Whether the host implements this screen's listener; the business tab asks for its own. */
    boolean isListener(Context context) {
        return context instanceof OnFragmentInteractionListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached host.
        mListener = null;
    }

    @Override
    public void showErrorMessage(String message, String title, String whichScenario) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
