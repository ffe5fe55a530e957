package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.net.Uri;

/**
 * Settings tab of the business user: the customer settings tab (logout, then the logged-out
 * landing screen), attached to hosts that implement this tab's listener.
 */
public class BusinessUserSettingFragment extends CustomerSettingFragment {

    public BusinessUserSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Hosts must implement this tab's listener. It extends the customer one, so the cast in
     * onAttach holds.
     */
    @Override
    boolean isListener(Context context) {
        return context instanceof OnFragmentInteractionListener;
    }

    public interface OnFragmentInteractionListener extends CustomerSettingFragment.OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
