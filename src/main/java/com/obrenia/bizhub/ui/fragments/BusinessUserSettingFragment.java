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
 * Settings tab of the business user: logs out and returns to the logged-out landing screen.
 */
public class BusinessUserSettingFragment extends BaseFragment implements StylistSettingView {

    SharedPreferences preferences;

    private OnFragmentInteractionListener mListener;

    public BusinessUserSettingFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business_user_setting, container, false);
        ButterKnife.bind(this, view);
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        return view;
    }

    public void OnClickLogOut() {
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((StylistSettingPresenter) presenter).doLogout("Bearer " + preferences.getString("access_token", null));
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    /**
     * The presenter clears the session only on success, so a token still stored means the logout
     * failed.
     */
    @Override
    public void showLogout(LogoutResponse logoutResponse) {
        setLoading(false);
        if (!preferences.contains("access_token")) {
            // A new task, so back does not return to the business screens.
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            showAlertDialog(true, "Logout Failed!", logoutResponse.getMessage(), null);
        }
    }

    @Override
    public void showErrorMessage(String title, String message, String details) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
