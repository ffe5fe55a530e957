/*
 * The presenter is built in BaseFragment.onCreate and sends its results back through the
 * BizHubHomeView callbacks. onCreateView binds the list, opens the preferences, attaches the
 * adapter over postList and sends the request. showPostList either fills the list or offers the
 * posting tab. The other callbacks are unused here, and the host activity must implement the
 * listener.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenter;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenterImpl;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.ui.activity.BusinessUserHomeActivity;
import com.obrenia.bizhub.ui.adapters.BusinessUserAdsStatusAdapter;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The business user's own ads with their status (pending, approved, declined); a thumbnail opens
 * the ad in BusinessUserPostViewFragment.
 */
public class BusinessUserAdsStatusFragment extends BaseFragment implements BizHubHomeView {

    /**
     * Set in onCreateView; retrieveObjectFromSharedPreferences needs it, so the request can only
     * start after it is assigned.
     */
    private SharedPreferences preferences;

    /**
     * Held by the adapter too, so showPostList fills it in place.
     */
    private List<Post> postList = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BusinessUserAdsStatusAdapter mAdapter;

    public BusinessUserAdsStatusFragment() {
        // Required empty public constructor
    }

    /**
     * Chains the REST service into the home service and the presenter. attachView makes this
     * fragment the target of the results.
     */
    @Override
    protected void initializePresenter() {
        BizHubService bizhubRestApiService = new BizHubService();
        BizHubHomeServiceImpl bizHubHomeService = new BizHubHomeServiceImpl(bizhubRestApiService);
        presenter = new IndustryViewPresenterImpl(getActivity(), bizHubHomeService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold recycler_view, or binding throws.
        View view = inflater.inflate(R.layout.fragment_stylist, container, false);
        ButterKnife.bind(this, view);

        // Opens the same package-named private preferences file that BasePresenter uses.
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        // The adapter keeps this very list, which is why showPostList refills it in place.
        mAdapter = new BusinessUserAdsStatusAdapter(getActivity(), postList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Runs on each view creation, so coming back to this tab fetches the list again.
        performRequest();
        return view;
    }

    /**
     * Every post of the logged-in user, whatever its status ("check").
     */
    private void performRequest() {
        // When offline, only the warning is shown and no loading dialog appears.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            PostRequest postRequest = new PostRequest();
            // Only the user id and status narrow the request; the post and industry ids are left
            // empty.
            postRequest.setPost_id("");
            postRequest.setIndustry_id("");
            // Needs a saved USER_INFO login: with none, the lookup yields null and getUid throws
            // NullPointerException.
            postRequest.setUser_id(retrieveObjectFromSharedPreferences().getUid());
            postRequest.setStatus("check");
            ((IndustryViewPresenter) presenter).getPostList(postRequest);
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    public LoginResponse retrieveObjectFromSharedPreferences() {
        // getString gives null when the key is absent, and Gson then returns null rather than an
        // object.
        return new Gson().fromJson(preferences.getString("USER_INFO", null), LoginResponse.class);
    }

    @Override
    public void showPostList(PostsResponse postsResponse) {
        // The loading dialog is hidden first, whatever the outcome.
        setLoading(false);
        if (postsResponse != null) {
            if (postsResponse.getPosts() != null && postsResponse.getPosts().size() > 0) {
                // Clearing and refilling keeps the adapter's reference; assigning a new list would
                // leave the adapter showing the old one.
                postList.clear();
                postList.addAll(postsResponse.getPosts());
                mAdapter.notifyDataSetChanged();
            } else {
                // No ads yet: the new post tab is offered instead.
                showAlertDialog(false, "Opps!", "Your business haven't post any ads yet, post new ad", new DialogInterface.OnClickListener() {
                    // The cast requires the host to be BusinessUserHomeActivity, or a
                    // ClassCastException is thrown when Ok is pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BusinessUserHomeActivity) getContext()).selectSpecificTab(2);
                    }
                });
            }
        } else {
            // A null response leaves the list as it was.
            Toast.makeText(getActivity(), "Couldn't fetch the Post! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * This screen only requests posts, so the remaining view callbacks are left empty.
     */
    @Override
    public void showIndustryList(IndustriesResponse response) {

    }

    @Override
    public void showSearchFilters(SearchFilterResponse response) {

    }

    @Override
    public void showAddReviewResult(ReviewResponse reviewResponse) {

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
        // Attaching to a host without the listener fails at once.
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
        // Released on detach so the fragment holds no reference to the old activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
