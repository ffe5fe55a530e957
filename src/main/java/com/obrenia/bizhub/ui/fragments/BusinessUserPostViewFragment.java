/*
 * Shows one post in detail, with its gallery images and reviews, and lets a review be added to it.
 * onCreateView builds a PostRequest for the post id from the arguments with status "check" and
 * sends it through the presenter. It then attaches BusinessUserPostViewAdapter to postList and
 * galleryItems. showPostList refills those two lists in place, taking the gallery from the first
 * post only. performaAddReviewRequest sends a review, and showAddReviewResult adds the saved
 * review to the front of the first post's reviews locally instead of reloading.
 */
package com.obrenia.bizhub.ui.fragments;

import android.content.Context;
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

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.dto.CustomerDetails;
import com.obrenia.bizhub.dto.Image;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.dto.Review;
import com.obrenia.bizhub.dto.ReviewUser;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenter;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenterImpl;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.ui.adapters.BusinessUserPostViewAdapter;
import com.obrenia.bizhub.ui.adapters.GalleryAdapter;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BusinessUserPostViewFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link BusinessUserPostViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BusinessUserPostViewFragment extends BaseFragment implements BizHubHomeView {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SharedPreferences preferences;

    private String postId;
    private String mParam2;

    /**
     * Becomes true once a non-empty post list has arrived in showPostList.
     */
    private boolean showStylistResponse = false;
    /**
     * Set true after galleryItems has been refilled from the first post's images.
     */
    private boolean setGalleryResponse = false;

    /**
     * These lists are handed to the adapter in onCreateView, so showPostList clears and refills
     * them rather than assigning new lists.
     */
    private List<Post> postList = new ArrayList<>();
    private List<Image> galleryItems = new ArrayList<>();
    public static GalleryAdapter adapter;

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.recycler_view_stylist_profile)
    RecyclerView recyclerView;

    public PrimarySearchRequest primarySearchRequest;

    private BusinessUserPostViewAdapter mAdapter;

    public BusinessUserPostViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param postId the id of the post to show.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BusinessUserPostViewFragment.
     */
    public static BusinessUserPostViewFragment newInstance(String postId, String param2) {
        BusinessUserPostViewFragment fragment = new BusinessUserPostViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, postId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // postId decides whether any request is made; a missing argument leaves it null, and
            // the view then stays empty.
            postId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initializePresenter() {
        // Wires the REST service into BizHubHomeServiceImpl and IndustryViewPresenterImpl and
        // attaches this fragment as the view. The request methods below cast the presenter to
        // IndustryViewPresenter to reach getPostList and addReview.
        BizHubService bizhubRestApiService = new BizHubService();
        BizHubHomeServiceImpl bizHubHomeService = new BizHubHomeServiceImpl(bizhubRestApiService);
        presenter = new IndustryViewPresenterImpl(getActivity(), bizHubHomeService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_post_view, container, false);

        ButterKnife.bind(this, view);

        // Opened through the application context but named after the package, which is the same
        // file BusinessUserPostFragment opens through its activity, so USER_INFO is shared.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(
                getActivity().getPackageName(), Context.MODE_PRIVATE);

        // With a null postId no request is sent, but the adapter below is still attached to the
        // empty lists. For example, postId "42" gives post_id "42", empty industry and user ids,
        // and status "check".
        if (postId != null) {

            PostRequest postRequest = new PostRequest();
            postRequest.setPost_id(postId);
            postRequest.setIndustry_id("");
            postRequest.setUser_id("");
            postRequest.setStatus("check");

            performRequest(postRequest);

        }

        // postId is passed twice, along with the fragment itself; postList and galleryItems go in
        // by reference, which is how the later in-place updates reach the rows.
        mAdapter = new BusinessUserPostViewAdapter(getActivity(), postId, postList, postId, galleryItems, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        return view;
    }

    /**
     * When offline, the request is dropped and a warning dialog appears without switching loading
     * on.
     */
    private void performRequest(PostRequest postRequest) {
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((IndustryViewPresenter) presenter).getPostList(postRequest);
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    /**
     * Public entry point for sending a review, with the same offline rule as performRequest;
     * showAddReviewResult handles the ReviewResponse and ends loading.
     */
    public void performaAddReviewRequest(ReviewRequest reviewRequest) {
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((IndustryViewPresenter) presenter).addReview(reviewRequest);
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    /**
     * Parses the USER_INFO JSON into a LoginResponse; the result is null when nothing is stored.
     */
    public LoginResponse retrieveObjectFromSharedPreferences() {
        String userInfo = preferences.getString(
                "USER_INFO", null);
        Gson gson = new Gson();
        return gson.fromJson(userInfo, LoginResponse.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener throws a
        // RuntimeException.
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void showIndustryList(IndustriesResponse response) {

    }

    @Override
    public void showSearchFilters(SearchFilterResponse response) {

    }

    @Override
    public void showPostList(PostsResponse postsResponse) {
        // Loading ends first whatever the outcome. An empty or null posts list changes nothing and
        // shows no message, while a null response only shows a toast.
        setLoading(false);
        if (postsResponse != null) {

            if (postsResponse.getPosts() != null && postsResponse.getPosts().size() > 0) {
                postList.clear();

                postList.addAll(postsResponse.getPosts());

                showStylistResponse = true;

                // Only the first post's images feed the gallery; a repeat response replaces them.
                galleryItems.clear();
                // Each image of the first post is copied into a new Image that holds just its
                // picture and post id, so three images give three gallery entries. The first
                // post's images array must not be null here.
                for (int i = 0; i < postsResponse.getPosts().get(0).getImages().length; i++) {
                    Image image = new Image();
                    image.setPicture(postsResponse.getPosts().get(0).getImages()[i].getPicture());
                    image.setPost_id(postsResponse.getPosts().get(0).getImages()[i].getPost_id());
                    galleryItems.add(image);
                }
                setGalleryResponse = true;
                mAdapter.notifyDataSetChanged();


            }
        } else {
            Toast.makeText(getActivity(), "Couldn't fetch the Stylist! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showAddReviewResult(ReviewResponse reviewResponse) {

        setLoading(false);
        if (reviewResponse != null) {

            // A response without a post id adds nothing. Otherwise its post and user ids must be
            // decimal integer strings, because Integer.parseInt throws NumberFormatException on
            // anything else.
            if (reviewResponse.getPost_id() != null) {

                Review[] reviews = new Review[1];
                Review review = new Review();
                review.setPost_id(Integer.parseInt(reviewResponse.getPost_id()));
                review.setUser_id(Integer.parseInt(reviewResponse.getUser_id()));
                review.setReview(reviewResponse.getReview());

                ReviewUser reviewUser = new ReviewUser();
                reviewUser.setId(Integer.parseInt(reviewResponse.getUser_id()));

                // The local entry shows the author with first name "You", an empty last name and
                // the profile picture value "profile".
                CustomerDetails customerDetails = new CustomerDetails();
                customerDetails.setLast_name("");
                customerDetails.setFirst_name("You");
                customerDetails.setProfile_pic("profile");
                reviewUser.setCustomer_details(customerDetails);
                review.setUser(reviewUser);

                reviews[0] = review;

                // Builds an array one longer than the first post's reviews, puts the new review at
                // index 0 and shifts the old ones up by one. With three existing reviews the
                // result has four, newest first. This assumes a post has been loaded, since
                // postList.get(0) needs a first element.
                Review[] newReviews = new Review[reviews.length + postList.get(0).getReviews().length];
                System.arraycopy(reviews, 0, newReviews, 0, reviews.length);
                System.arraycopy(postList.get(0).getReviews(), 0, newReviews, reviews.length, postList.get(0).getReviews().length);
                postList.get(0).setReviews(newReviews);

                mAdapter.notifyDataSetChanged();

            }


            setLoading(false);
        } else {
            // A null response shows a toast and leaves the reviews unchanged.
            Toast.makeText(getActivity(), "Couldn't fetch the Stylist! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    private void updateAdapter() {
        if (showStylistResponse) {
            mAdapter.notifyDataSetChanged();
            setLoading(false);
        }
    }

    @Override
    public void showErrorMessage(String title, String message, String details) {

    }

    @Override
    public void showMessage(String message) {

    }
}
