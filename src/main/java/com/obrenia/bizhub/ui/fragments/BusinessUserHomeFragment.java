package com.obrenia.bizhub.ui.fragments;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Named only in BusinessUserHomeActivity's implements clause; nothing opens it, so it holds just
 * its listener.
 */
public class BusinessUserHomeFragment extends Fragment {

    /**
     * Removing this breaks BusinessUserHomeActivity, which names it in its implements clause.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
