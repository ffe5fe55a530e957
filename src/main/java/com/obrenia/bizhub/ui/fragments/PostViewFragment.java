/*
 * Shows one post to a customer. onCreateView sends a query with the post id to
 * IndustryViewPresenter and sets up a RecyclerView whose PostViewAdapter reads postList and
 * galleryItems. showPostList fills those lists from the answer, and showAddReviewResult puts a
 * review the user has just added in front of the first post's reviews; each then calls
 * notifyDataSetChanged. The adapter starts a review through performaAddReviewRequest, and its
 * answer comes back in showAddReviewResult. A request goes out only when a network is found;
 * otherwise an alert is shown.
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
import com.obrenia.bizhub.ui.adapters.PostViewAdapter;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's view of one post: its details, photo gallery and reviews, and a button to add a
 * review. It is the customer twin of {@link BusinessUserPostViewFragment}, with PostViewAdapter.
 * Activities that contain this fragment must implement the
 * {@link PostViewFragment.OnFragmentInteractionListener} interface.
 */
public class PostViewFragment extends BaseFragment implements BizHubHomeView {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView, so retrieveObjectFromSharedPreferences works only after the view is
     * created.
     */
    SharedPreferences preferences;

    /**
     * Null when the fragment has no arguments, and then no post is requested.
     */
    private String postId;
    private String mParam2;

    /**
     * showPostList fills this list in place and showAddReviewResult edits it; each change is
     * followed by notifyDataSetChanged on the adapter.
     */
    private List<Post> postList = new ArrayList<>();
    /**
     * Holds the pictures of the first post only, copied into new Image objects.
     */
    private List<Image> galleryItems = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.recycler_view_stylist_profile)
    RecyclerView recyclerView;

    private PostViewAdapter mAdapter;

    public PostViewFragment() {
        // Required empty public constructor
    }

    /**
     * @param postId the id of the post to show.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PostViewFragment.
     */
    public static PostViewFragment newInstance(String postId, String param2) {
        // Both values go into the arguments so they survive re-creation of the fragment and are
        // read back in onCreate.
        PostViewFragment fragment = new PostViewFragment();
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
            postId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initializePresenter() {
        // Builds the REST service, then the home service, then the presenter, and attaches this
        // fragment so answers arrive in showPostList and showAddReviewResult.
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

        // Opens the preferences file named after the package; retrieveObjectFromSharedPreferences
        // later reads the key USER_INFO from it.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(
                getActivity().getPackageName(), Context.MODE_PRIVATE);

        if (postId != null) {

            // The query carries only the post id; customers see approved posts only.
            PostRequest postRequest = new PostRequest();
            postRequest.setPost_id(postId);
            // The industry and user ids are sent as empty strings rather than left unset.
            postRequest.setIndustry_id("");
            postRequest.setUser_id("");

            performRequest(postRequest);

        }

        // The adapter receives this fragment, which lets it call back into
        // performaAddReviewRequest.
        mAdapter = new PostViewAdapter(getActivity(), postId, postList, postId, galleryItems, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    private void performRequest(PostRequest postRequest) {
        // Loading is shown only when a request actually goes out; offline, the user gets an alert
        // and nothing is sent.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((IndustryViewPresenter) presenter).getPostList(postRequest);
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    /**
     * PostViewAdapter calls this with a review the user filled in; it applies the same network
     * check as performRequest.
     */
    public void performaAddReviewRequest(ReviewRequest reviewRequest) {
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((IndustryViewPresenter) presenter).addReview(reviewRequest);
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    public LoginResponse retrieveObjectFromSharedPreferences() {
        // Null when no user is saved, and Gson then returns null rather than throwing.
        String userInfo = preferences.getString(
                "USER_INFO", null);
        Gson gson = new Gson();
        return gson.fromJson(userInfo, LoginResponse.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching throws a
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
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * This screen does not use industry lists or search filters.
     */
    @Override
    public void showIndustryList(IndustriesResponse response) {

    }

    @Override
    public void showSearchFilters(SearchFilterResponse response) {

    }

    @Override
    public void showPostList(PostsResponse postsResponse) {
        // Loading ends before any check, so it also ends on a null answer.
        setLoading(false);
        if (postsResponse != null) {

            // A missing or empty post list leaves the shown data as it was, with no message.
            if (postsResponse.getPosts() != null && postsResponse.getPosts().size() > 0) {
                postList.clear();

                postList.addAll(postsResponse.getPosts());

                // Only the first post's images feed the gallery; a repeat response replaces them.
                galleryItems.clear();
                // The first post must have a non-null images array. Example: a first post with 3
                // images yields 3 gallery items.
                for (int i = 0; i < postsResponse.getPosts().get(0).getImages().length; i++) {
                    Image image = new Image();
                    image.setPicture(postsResponse.getPosts().get(0).getImages()[i].getPicture());
                    image.setPost_id(postsResponse.getPosts().get(0).getImages()[i].getPost_id());
                    galleryItems.add(image);
                }
                mAdapter.notifyDataSetChanged();

            }
        } else {
            Toast.makeText(getActivity(), "Couldn't fetch the Post! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showAddReviewResult(ReviewResponse reviewResponse) {

        // Loading ends before any check, so it also ends on a null answer.
        setLoading(false);
        if (reviewResponse != null) {

            // A response without post_id changes nothing and shows no message.
            if (reviewResponse.getPost_id() != null) {

                Review[] reviews = new Review[1];
                Review review = new Review();
                // post_id and user_id arrive as strings and must be decimal integers, or parseInt
                // throws NumberFormatException.
                review.setPost_id(Integer.parseInt(reviewResponse.getPost_id()));
                review.setUser_id(Integer.parseInt(reviewResponse.getUser_id()));
                review.setReview(reviewResponse.getReview());

                ReviewUser reviewUser = new ReviewUser();
                reviewUser.setId(Integer.parseInt(reviewResponse.getUser_id()));

                // The new review's author is shown as "You" with profile_pic "profile" in place of
                // real customer details.
                CustomerDetails customerDetails = new CustomerDetails();
                customerDetails.setLast_name("");
                customerDetails.setFirst_name("You");
                customerDetails.setProfile_pic("profile");
                reviewUser.setCustomer_details(customerDetails);
                review.setUser(reviewUser);

                reviews[0] = review;

                // Prepends the new review to the post's reviews.
                Review[] newReviews = new Review[reviews.length + postList.get(0).getReviews().length];
                // Example: a post with 2 reviews gives an array of 3, with the new review at index
                // 0 and the old ones at 1 and 2. postList must already hold a post, so
                // showPostList must have run.
                System.arraycopy(reviews, 0, newReviews, 0, reviews.length);
                System.arraycopy(postList.get(0).getReviews(), 0, newReviews, reviews.length, postList.get(0).getReviews().length);
                // Replacing the array on the stored post lets the adapter show the review without
                // fetching the post again.
                postList.get(0).setReviews(newReviews);

                mAdapter.notifyDataSetChanged();

            }
        } else {
            Toast.makeText(getActivity(), "Couldn't add the review! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Errors and messages from the presenter are ignored on this screen.
     */
    @Override
    public void showErrorMessage(String title, String message, String details) {

    }

    @Override
    public void showMessage(String message) {

    }
}
