/*
 * Lists the ads a business has posted in a RecyclerView, and sends the user to tab 2 when there
 * are none. onCreate reads the industry, post and user ids from the arguments. onCreateView
 * creates the lists, calls performRequest, and then wires BusinessUserPostAdapter to the same
 * postList. performRequest builds a PostRequest with status "posted" and hands it to the presenter
 * set up in initializePresenter. showPostList then refills postList in place, or opens a dialog
 * when the result is empty or missing, and the stored login supplies the user id when none is
 * given.
 */
package com.obrenia.bizhub.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.dto.City;
import com.obrenia.bizhub.dto.Country;
import com.obrenia.bizhub.dto.Datum;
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
import com.obrenia.bizhub.ui.adapters.BusinessUserPostAdapter;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BusinessUserPostFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link BusinessUserPostFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BusinessUserPostFragment extends BaseFragment implements OnSelectDateListener, CustomerSearchFragment.OnFragmentInteractionListener,BizHubHomeView {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String TAG = BusinessUserPostFragment.class.getSimpleName();
    /**
     * This list is static, so every instance shares it; onCreateView replaces it with a fresh
     * empty list each time a view is built.
     */
    public static List<City> cityList = new ArrayList<>();
    public static List<String> cityStringList = new ArrayList<>();
    private SharedPreferences preferences;

    /**
     * Defaults are "", which performRequest treats as "no filter", as it does null, which
     * getString gives for a missing bundle key.
     */
    private String industryId  = "";
    private String postId = "";
    private String userId = "";
    private List<Post> postList;
    private List<Datum> allStylistList;
    private List<Country> countryList;

    public static ArrayAdapter<String> adapterCity;

    private List<Datum> suggestions = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Points to the most recently created view's fragment; it is overwritten on every onCreateView
     * and cleared when that fragment detaches.
     */
    public static BusinessUserPostFragment businessUserPostFragment;

    private BusinessUserPostAdapter mAdapter;

    public BusinessUserPostFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param industryId the industry to list; null or empty for any.
     * @param postId the post to list; null or empty for any.
     * @param userId the user whose posts to list; null or empty for the logged-in user.
     * @return A new instance of fragment BusinessUserPostFragment.
     */
    public static BusinessUserPostFragment newInstance(String industryId, String postId,String userId) {
        BusinessUserPostFragment fragment = new BusinessUserPostFragment();
        Bundle args = new Bundle();
        // The three ids go under fixed keys that onCreate reads back; a null id is stored as null
        // and comes back as null.
        args.putString(ARG_PARAM1, industryId);
        args.putString(ARG_PARAM2, postId);
        args.putString(ARG_PARAM3, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults; with arguments, each id takes the
        // bundle value, which may be null.
        if (getArguments() != null) {
            industryId = getArguments().getString(ARG_PARAM1);
            postId = getArguments().getString(ARG_PARAM2);
            userId = getArguments().getString(ARG_PARAM3);
        }

    }

    @Override
    public void initializePresenter() {
        // Wires the REST service into BizHubHomeServiceImpl and IndustryViewPresenterImpl, then
        // attaches this fragment as the view before calling the presenter's onCreate.
        // performRequest later casts the presenter to IndustryViewPresenter to call getPostList,
        // which relies on the object built here.
        BizHubService bizhubRestApiService = new BizHubService();
        BizHubHomeServiceImpl bizHubHomeService = new BizHubHomeServiceImpl(bizhubRestApiService);
        presenter = new IndustryViewPresenterImpl(getActivity(), bizHubHomeService, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stylist, container, false);

        ButterKnife.bind(this, view);



        // The preferences file is named after the package, and retrieveObjectFromSharedPreferences
        // reads the login from it, so it must be set before performRequest runs.
        preferences =  getActivity().getSharedPreferences(
                getActivity().getPackageName(), Context.MODE_PRIVATE);
        // These lists must exist before performRequest and the adapter, because showPostList fills
        // postList in place and the adapter is handed that same reference.
        postList = new ArrayList<>();
        countryList = new ArrayList<>();
        cityList = new ArrayList<>();
        allStylistList = new ArrayList<>();

        businessUserPostFragment = this;



        performRequest();




        // The adapter receives the postList reference; showPostList refills that same list and
        // calls notifyDataSetChanged on this adapter to redraw the rows.
        mAdapter = new BusinessUserPostAdapter(getActivity(), postList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // suggestions now points to the same list object as allStylistList, which is empty at this
        // point.
        suggestions = allStylistList;

        return view;
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        transaction.add(R.id.frame_layout_customer_home, fragment);
        transaction.commit();
    }

    @Override
    public void onSelect(List<Calendar> list) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Shows an untitled retry dialog that back press and outside touches cannot cancel, so the
     * user must tap the image or the button. Either tap calls performRequest again and then
     * dismisses the dialog. Any exception while building or showing the dialog is printed and not
     * rethrown.
     */
    private void dataLoadingError() {
        try {
            // custom dialog
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_dialog);

            // set the custom dialog components - text, image and button
            TextView text = dialog.findViewById(R.id.text_dialog);
            text.setText("Connection problem ?");


            ImageView image = dialog.findViewById(R.id.a);


            Button dialogButton = dialog.findViewById(R.id.btn_dialog);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performRequest();
                    dialog.dismiss();
                }
            });

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performRequest();
                    dialog.dismiss();
                }
            });

            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON stored under USER_INFO into a LoginResponse; when the key is absent the
     * stored value is null and Gson returns null.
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
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
        // RuntimeException that names the context.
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
        if (businessUserPostFragment == this) {
            businessUserPostFragment = null;
        }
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

    private void performRequest(){
        // When offline, nothing is sent and only the warning dialog appears, so the loading state
        // is never switched on.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);

            // Starts from empty post and industry ids and the logged-in user's uid, which the
            // non-empty fields then override. For example, industryId "5", postId null and userId
            // "" give industry_id "5", post_id "", the stored uid and status "posted".
            PostRequest postRequest = new PostRequest();
            postRequest.setPost_id("");
            postRequest.setIndustry_id("");
            postRequest.setUser_id(retrieveObjectFromSharedPreferences().getUid());
            postRequest.setStatus("posted");

            // A null or empty argument keeps the default.
            if(!TextUtils.isEmpty(industryId)){
                postRequest.setIndustry_id(industryId);
            }

            if(!TextUtils.isEmpty(postId)){
                postRequest.setPost_id(postId);
            }
            if(!TextUtils.isEmpty(userId)){
                postRequest.setUser_id(userId);
            }


            ((IndustryViewPresenter) presenter).getPostList(postRequest);
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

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
    public void showPostList(PostsResponse postsResponse) {
        // Loading ends on every response, including a null one, before any branch runs.
        setLoading(false);
        if (postsResponse != null) {

            // A non-empty list replaces the previous posts wholesale; a null or empty list leaves
            // postList as it was and opens the prompt instead.
            if (postsResponse.getPosts()!=null && postsResponse.getPosts().size() > 0) {
                postList.clear();
                postList.addAll(postsResponse.getPosts());
                mAdapter.notifyDataSetChanged();
            } else {


                // Both the "Ok" and the cancel button switch the host to tab 2 and dismiss the
                // dialog. The cast means the host must be a BusinessUserHomeActivity, or a
                // ClassCastException is thrown.
                showAlertDialogAdvanced(false, "Opps!", "Your business haven't post any ads yet, post new ad", "Ok", getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        ((BusinessUserHomeActivity)getContext()).selectSpecificTab(2);
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BusinessUserHomeActivity)getContext()).selectSpecificTab(2);
                        dialog.dismiss();
                    }
                });

            }
        } else {
            // A null response shows a toast and then the retry dialog, which can call
            // performRequest again.
            Toast.makeText(getActivity(), "Couldn't fetch the Post! Pleas try again.", Toast.LENGTH_LONG).show();
            dataLoadingError();
        }
    }

    @Override
    public void showErrorMessage(String title, String message, String details) {

    }

    @Override
    public void showMessage(String message) {

    }
}
