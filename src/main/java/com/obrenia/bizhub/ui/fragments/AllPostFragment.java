/*
 * Lists posts in a RecyclerView, filtered by industry, post, user and district, and reacts to the
 * presenter's answer. newInstance stores the filters in the arguments and onCreate reads them
 * back. performRequest packs them into a PostRequest for the presenter built in
 * initializePresenter. The presenter answers through the BizHubHomeView callbacks, and only
 * showPostList does any work: it refills postList, the same list object the PostAdapter wraps, or
 * shows a dialog that either retries the request or replaces this screen with
 * CustomerHomeFragment. The host activity must implement OnFragmentInteractionListener.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenter;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenterImpl;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.ui.adapters.PostAdapter;
import com.obrenia.bizhub.utils.AppScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AllPostFragment extends BaseFragment implements OnSelectDateListener,
        CustomerSearchFragment.OnFragmentInteractionListener, BizHubHomeView {

    /**
     * Bundle keys for the four filters; onCreate reads each value under the same key newInstance
     * wrote it with.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String TAG = AllPostFragment.class.getSimpleName();

    private List<Datum> allStylistList;
    private String industryId = "";
    private String postId = "";
    private String userId = "";
    private String district = "";

    /**
     * These city holders are public and static, so every instance and other classes share them;
     * onCreateView replaces cityList with a new empty list each time a view is created.
     */
    public static ArrayAdapter<String> adapterCity;
    public static List<String> cityStringList = new ArrayList<>();

    /**
     * Handed to PostAdapter by reference, so it must be changed in place and followed by
     * notifyDataSetChanged, not reassigned once the adapter exists.
     */
    private List<Post> postList;
    private List<Datum> suggestions = new ArrayList<>();
    public static List<City> cityList = new ArrayList<>();
    private List<Country> countryList;
    private PostAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;
    public static AllPostFragment allPostFragment;
    private SharedPreferences preferences;

    /**
     * Filters travel in the arguments Bundle so they survive fragment recreation. The order is
     * industry id, post id, user id, district (sent as the city), as performRequest reads them.
     */
    public static AllPostFragment newInstance(String industryId, String postId, String userId, String district) {
        AllPostFragment fragment = new AllPostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, industryId);
        args.putString(ARG_PARAM2, postId);
        args.putString(ARG_PARAM3, userId);
        args.putString(ARG_PARAM4, district);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment; filters are passed
     * through newInstance instead.
     */
    public AllPostFragment() {   }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the four filters keep their empty-string defaults.
        if (getArguments() != null) {
            industryId = getArguments().getString(ARG_PARAM1);
            postId = getArguments().getString(ARG_PARAM2);
            userId = getArguments().getString(ARG_PARAM3);
            district = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public void initializePresenter() {
        // Each call builds a new service and presenter and attaches this fragment as the view, so
        // results from the presenter arrive in the show methods below.
        BizHubHomeServiceImpl homeService = new BizHubHomeServiceImpl(new BizHubService());
        this.presenter = new IndustryViewPresenterImpl(getActivity(), homeService, new AppScheduler());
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
        // Uses a SharedPreferences file named after the app's package, in private mode.
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        // Fresh lists on every view creation, so data from an earlier view is dropped before the
        // new request goes out.
        postList = new ArrayList<>();
        countryList = new ArrayList<>();
        cityList = new ArrayList<>();
        allStylistList = new ArrayList<>();
        // The static reference points to the instance whose view was created last, until
        // onDetach of that instance clears it.
        allPostFragment = this;

        performRequest();
        // The adapter wraps the same postList object that showPostList later fills, so results
        // appear without creating a new adapter.
        mAdapter = new PostAdapter(getActivity(), postList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // suggestions now refers to the same list object as allStylistList, not a copy.
        suggestions = allStylistList;

        return view;
    }

    /**
     * The fragment replaces whatever fills frame_layout_customer_home.
     */
    private void loadFragment(Fragment fragment) {
        // create a FragmentManager
        FragmentManager fm = getFragmentManager();
        // create a FragmentTransaction to begin the transaction and add the Fragment
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle data = new Bundle();

            // There is no addToBackStack call, so Back does not return to this fragment; commit
            // schedules the change rather than running it at once.
            fragmentTransaction.replace(R.id.frame_layout_customer_home, fragment);

        fragmentTransaction.commit();
    }

    /**
     * No-op: messages from the presenter are not shown.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Retry dialog used when the response is null. It cannot be cancelled, so the user must tap
     * the close icon or the button, and both start performRequest again before dismissing. Any
     * exception while building or showing the dialog is printed and swallowed, leaving no dialog
     * on screen.
     */
    private void dataLoadingError(){
        try{
            final Dialog dialogue;
            dialogue = new Dialog(getActivity());
            dialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogue.setCancelable(false);
            dialogue.setContentView(R.layout.alert_dialog);

            final TextView text = dialogue.findViewById(R.id.text_dialog);
            text.setText("Connection problem ?");

            final Button ok = dialogue.findViewById(R.id.btn_dialog);
            ImageView close = dialogue.findViewById(R.id.a);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    performRequest();
                    dialogue.dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    performRequest();
                    dialogue.dismiss();
                }
            });

            dialogue.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails with a
        // RuntimeException naming the context.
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
        // Clears the static reference only while it still points here, so detaching an older
        // instance does not wipe the reference held for a newer one.
        if (allPostFragment == this) {
            allPostFragment = null;
        }
    }

    @Override
    public void onSelect(List<Calendar> list) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    /**
     * Sends the current filters to the presenter when a network is available. When offline, it
     * only shows a warning dialog and leaves the loading state unchanged.
     */
    private void performRequest() {
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            PostRequest request = new PostRequest();
            // Ids default to empty strings and are overwritten below by the stored filters; the
            // district is sent as the city without any check, so a null district stays null.
            request.setPost_id("");
            request.setIndustry_id("");
            request.setUser_id("");
            request.setCity(district);
            if (industryId != "") {
                request.setIndustry_id(industryId);
            }
            if (postId != "") {
                request.setPost_id(postId);
            }
            if (userId != "") {
                request.setUser_id(userId);
            }
            ((IndustryViewPresenter) presenter).getPostList(request);

        } else {
            showAlertDialog(false, "Warning",
                    "No internet connection was found", null);
        }
    }

    /**
     * Handles the posts answer in three cases. A null response gives a toast and the retry dialog.
     * A response with no posts offers a dialog whose two buttons both replace this screen with
     * CustomerHomeFragment. Otherwise, the returned posts replace the list contents.
     */
    @Override
    public void showPostList(PostsResponse response) {
        // Loading ends before any branch runs, including the null case.
        setLoading(false);
        if (response != null) {
            if (response.getPosts() != null && response.getPosts().size() > 0) {
                // Replaces the contents rather than appending: with 5 posts shown and 3 returned,
                // the list holds exactly those 3 afterwards.
                postList.clear();
                postList.addAll(response.getPosts());
                mAdapter.notifyDataSetChanged();
            } else {
                showAlertDialogAdvanced(false, "Opps!",
                        "Services not available for this industry", "Ok", getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadFragment(new CustomerHomeFragment());
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadFragment(new CustomerHomeFragment());
                                dialog.dismiss();
                            }
                        }
                );
            }
        } else {
            Toast.makeText(getActivity(), "Couldn't fetch the Post! Pleas try again.",  Toast.LENGTH_LONG).show();
            dataLoadingError();
        }
    }

    /**
     * The remaining view callbacks do nothing here; only showPostList reacts to the presenter.
     */
    @Override
    public void showIndustryList(IndustriesResponse response) {

    }

    @Override
    public void showSearchFilters(SearchFilterResponse response) {

    }

    @Override
    public void showAddReviewResult(ReviewResponse response) {

    }

    @Override
    public void showErrorMessage(String message, String btnLabelOne, String btnLabelTwo) {

    }
}
