/*
 * Shows the customer home screen: a grid of industries, a search box that suggests product and
 * business names, and a district filter spinner. onCreateView binds the views and starts the
 * industry and search-value requests through the presenter built in initializePresenter. It then
 * wraps the shared data list in the grid adapter and sets up search and the spinner. The
 * presenter's callbacks showIndustryList and showSearchFilters fill data and suggestions, and a
 * failed load opens a retry dialog that calls performRequest again. Tapping an industry or picking
 * a search suggestion opens AllPostFragment through the host CustomerHomeActivity, passing the
 * chosen district; the host must also implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.obrenia.bizhub.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.dto.PostSearch;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenter;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenterImpl;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.adapters.IndustryAdapter;
import com.obrenia.bizhub.utils.AppScheduler;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CustomerHomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, BizHubHomeView {

    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stays "" until the user picks a real district in the spinner; it is passed as the last
     * argument of every AllPostFragment.newInstance call here.
     */
    String districtSelected = "";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.gridView)
    GridView gridview;
    /**
     * Created in setDataAdapter over the data list; showIndustryList calls notifyDataSetChanged on
     * it, so it must exist before industry results arrive.
     */
    IndustryAdapter gridviewAdapter;
    /**
     * Rebuilt from scratch on every keystroke by addSuggestionList.
     */
    List<String> suggestions_temp;
    List<String> suggestions_city_temp;
    /**
     * The autocomplete adapter is constructed over this list and keeps it as its backing store, so
     * clear and addAll on the adapter change this list too.
     */
    private List<String> mKeyWords = new ArrayList<>();
    private List<String> mCityKeyWords = new ArrayList<>();
    private ArrayAdapter<String> autoCompleteAdapter;
    private ArrayAdapter<String> autoCompleteCityAdapter;

    @BindView(R.id.searchBar_text)
    AutoCompleteTextView mSearchText;
    /**
     * search key word
     */

    private String mCurrentSearchKey = "zzzzzzzzzzzzz";
    private String mCurrentCitySearchKey = "";

    /**
     * Filled by showSearchFilters and searched by addSuggestionList and findId; a second successful
     * load replaces the posts.
     */
    private List<PostSearch> suggestions = new ArrayList<>();
    private List<PostSearch> allStylistList;

    /**
     * Set in onAttach and nulled in onDetach, which is why onButtonPressed checks it before use.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Backing list of the grid adapter; a grid position is an index into it, which onItemClick
     * relies on to find the tapped industry's id.
     */
    ArrayList<Industry> data=new ArrayList<>();

    /**
     * Both drawables are injected by ButterKnife.bind and tinted in onCreateView.
     */
    @BindDrawable(R.drawable.ic_arrow_forward)
    Drawable arrowForwardDrawable;

    @BindView(R.id.distric_spiner)
    Spinner distric_spiner;
    @BindDrawable(R.drawable.ic_search_orange)
    Drawable searchDrawable;

    public CustomerHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CustomerHomeFragment.
     */
    public static CustomerHomeFragment newInstance(String param1, String param2) {
        CustomerHomeFragment fragment = new CustomerHomeFragment();
        // Parameters travel in the arguments Bundle rather than constructor fields, so onCreate
        // can read them back through getArguments.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initializePresenter() {
        // The presenter gets the REST-backed home service and an AppScheduler; attachView
        // registers this fragment as the BizHubHomeView that receives the show callbacks below.
        BizHubHomeServiceImpl bizHubHomeServiceImpl = new BizHubHomeServiceImpl(new BizHubService());

        presenter = new IndustryViewPresenterImpl(getActivity(), bizHubHomeServiceImpl, new AppScheduler());
        presenter.attachView(this);
        presenter.onCreate();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_home, container, false);
        // Must run before anything below, because it fills gridview, mSearchText, distric_spiner
        // and the two drawables.
        ButterKnife.bind(this, view);
        // MULTIPLY keeps the icon's shape and alpha and colours it with colorPrimaryDark.
        arrowForwardDrawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
        searchDrawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
        initView();
        // Requests are started before setDataAdapter runs; results land in data and suggestions,
        // which already exist as fields.
        fillData();
        setDataAdapter();
        setUpSearch();
        setDistrictSpiner();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Wires the search box to autoCompleteAdapter. A threshold of 0 is raised to 1 by
     * AutoCompleteTextView, so the dropdown needs at least one typed character.
     */
    private void setUpSearch() {


        autoCompleteAdapter = new ArrayAdapter(getContext(), R.layout.hint_item, mKeyWords);
        // Makes every clear and addAll in addSuggestionList refresh the dropdown immediately.
        autoCompleteAdapter.setNotifyOnChange(true);
        mSearchText.setThreshold(0);
        mSearchText.setAdapter(autoCompleteAdapter);


        autoCompleteAdapter.addAll(mKeyWords);

        /**
         * listen the text typing
         */
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the box to empty does not recompute suggestions, so the last list stays
                // in the adapter.
                if (s.length() > 0) {
                    mCurrentSearchKey = mSearchText.getText().toString();
                    addSuggestionList(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mSearchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // findId opens the matching post list itself; the returned id is only printed.
                    mCurrentSearchKey = autoCompleteAdapter.getItem(position);
                    System.out.println("======================>>>>>>>>> search id" + findId(autoCompleteAdapter.getItem(position)));

            }
        });
    }

    /**
     * Builds the district filter. Index 0 holds a hint, so district number k in the array sits at
     * spinner position k+1, for example Colombo at 5.
     */
    public void setDistrictSpiner() {
        String []districts={"Ampara","Anuradhapura","Badulla","Batticaloa","Colombo","Galle","Gampaha","Hambantota","Jaffna","Kalutara","Kandy","Kegalle","Kilinochchi","Kurunegala","Mannarama","Matale","Matara","Moneragala","Mullaitivu","Nuwara Eliya","Polonnaruwa","Puttalama","Ratnapura","Trincomale","Vavuniya"};

        System.out.println("======================>>>>>>>>>>>>>> data from business user sign up " + districts + "<<<<<<<<<<<<<<============================");

        ArrayList districtItems = new ArrayList<>();

        districtItems.add("Filter by district...");

        for (String district : districts) {
            districtItems.add(district);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_district, districtItems){
            @Override
            public boolean isEnabled(int position){
                // Disabling position 0 keeps the hint from being chosen in the dropdown.
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent){
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The hint is drawn grey and real districts black, so the hint looks inactive.
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(R.layout.district_spinner_dropdown_item);
        distric_spiner.setAdapter(adapter);
        distric_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, including the selection the spinner reports when its adapter is
                // first set, is ignored and leaves districtSelected as it was.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // First item is disabled and it is used for hint
                if(position > 0){

                    for (String item : districts){
                        // The reference comparison finds the entry because districtItems holds the
                        // same String objects taken from districts.
                        if (item==selectedItemText)
                        {
                            districtSelected =item;
                        }
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * For each loaded post whose product name or business name contains s, ignoring case, adds the
     * product name and then the business name unless it is already listed. Example: s = "ca" with
     * posts (Cake, Sweet Co) and (Candle, Sweet Co) gives [Cake, Sweet Co, Candle]. Product names
     * are not de-duplicated, and a business name is added even when only the product matched.
     */
    public void addSuggestionList(String s) {

        suggestions_temp = new ArrayList<>();
        autoCompleteAdapter.clear();
        for (PostSearch stylist:suggestions
                ) {
            if (stylist.getName_of_product().toLowerCase().contains(s.toLowerCase())||stylist.getUser_details().getBusiness_name().toLowerCase().contains(s.toLowerCase()))
            {
                suggestions_temp.add(stylist.getName_of_product());
                if (!suggestions_temp.contains(stylist.getUser_details().getBusiness_name()))
                {
                    suggestions_temp.add(stylist.getUser_details().getBusiness_name());
                }
            }
        }

        autoCompleteAdapter.addAll(new ArrayList<String>());

        // The adapter was cleared above, so with no matches the dropdown ends up empty.
        if (suggestions_temp.size() > 0)
            autoCompleteAdapter.addAll(suggestions_temp);
    }

    public void addCitySuggestionList(String s) {

        suggestions_city_temp = new ArrayList<>();
        autoCompleteCityAdapter.clear();
        for (PostSearch stylist:suggestions
                ) {
            if (stylist.getUser_details().getDistrict().toLowerCase().contains(s.toLowerCase()))
            {
                if (!suggestions_city_temp.contains(stylist.getUser_details().getDistrict()))
                {
                    suggestions_city_temp.add(stylist.getUser_details().getDistrict());
                }

            }
        }

        autoCompleteAdapter.addAll(new ArrayList<String>());

        if (suggestions_city_temp.size() > 0)
            autoCompleteCityAdapter.addAll(suggestions_city_temp);
    }

    /**
     * Returns on the first post, in load order, whose product name is s, else the first whose
     * business name is (ignoring case), and opens the post list filtered by that post id or that
     * business user id. Returns "" and opens nothing when nothing matches.
     */
    public String findId(String s)
    {


        // Each post is tested by product name and then by business name before the next post, so
        // an earlier post matching by business wins over a later one matching by product. A
        // product match passes the post id in the second argument, a business match passes the
        // user id in the third.
        for (PostSearch stylist:suggestions ) {
            if (stylist.getName_of_product().equalsIgnoreCase(s))
            {
                ((CustomerHomeActivity)getContext()).loadFragment(AllPostFragment.newInstance("",String.valueOf(stylist.getId()),"",districtSelected));
                return String.valueOf(stylist.getId());
            }else if (stylist.getUser_details().getBusiness_name().equalsIgnoreCase(s))
                {
                    ((CustomerHomeActivity)getContext()).loadFragment(AllPostFragment.newInstance("","",String.valueOf(stylist.getUser_details().getUser_id()),districtSelected));
                    return String.valueOf(stylist.getUser_details().getUser_id());
                }

        }

        new TypeToken<List<String>>() {
        }.getType();

        return "";

    }

    private void initView() {


        // The fragment itself handles grid taps in onItemClick.
        gridview.setOnItemClickListener(this);

    }

    private void fillData() {

        performRequest();

    }

    private void performRequest() {
        // Both requests go out together under one loading indicator; whichever callback succeeds
        // first turns loading off.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((IndustryViewPresenter) presenter).getIndustryList();
            ((IndustryViewPresenter) presenter).getSearchFilterValue();
        } else {
            // The offline case shows a plain warning with no retry button, so nothing reloads
            // until the view is recreated.
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }



    @Override
    public void showIndustryList(IndustriesResponse response) {

        // A failed request comes back as a response without data, and gets the retry dialog.
        if (response != null && response.getData() != null) {

            // Old items are only cleared when the response has data, so an empty list keeps the
            // grid as it was.
            if (response.getData().size() > 0) {

                data.clear();
            }
            data.addAll(response.getData());

            System.out.println("======================>>>>>>>>>" + data.size());
            gridviewAdapter.notifyDataSetChanged();
            // Loading is cleared here only on success; the failure branch leaves it to the retry
            // dialog.
            setLoading(false);
        } else {
            Toast.makeText(getActivity(), "Couldn't fetch the Industries! Pleas try again.", Toast.LENGTH_LONG).show();
            dataLoadingError();
        }

    }

    @Override
    public void showSearchFilters(SearchFilterResponse response) {

                // Only a null response counts as failure; a response with null or empty posts
                // still clears loading and keeps the previous suggestions.
                if (response != null) {
                    // New posts replace the loaded ones; see the suggestions field.
                    if (response.getPosts() != null && response.getPosts().size() > 0) {
                        suggestions.clear();
                        suggestions.addAll(response.getPosts());
                    }
                    setLoading(false);

                } else {
                    Toast.makeText(getActivity(), "Couldn't fetch the search value! Pleas try again.", Toast.LENGTH_LONG).show();
                    dataLoadingError();
                }
            }

    /**
     * This screen ignores the remaining BizHubHomeView callbacks.
     */
    @Override
    public void showPostList(PostsResponse response) {

    }

    @Override
    public void showAddReviewResult(ReviewResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String title, String message, String details) {

    }

    /**
     * If the internet connection drops down, then use this method
     * to reload the webservice by clicking the refresh button
     */
    private void dataLoadingError() {

        // Any exception while building or showing the dialog is printed and no dialog appears.
        try {


            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the user can leave it only by retrying.
            dialog.setCancelable(false);

            dialog.setContentView(R.layout.alert_dialog);
            TextView textView = dialog.findViewById(R.id.text_dialog);
            textView.setText("Connection problem ?");
            Button dialogButton = dialog.findViewById(R.id.btn_dialog);
            ImageView imageView = dialog.findViewById(R.id.a);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Retrying calls performRequest, which reissues both the industry and
                    // search-value requests even when only one failed.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The adapter holds the data list itself, so later changes to data only need
     * notifyDataSetChanged.
     */
    private void setDataAdapter() {
        gridviewAdapter = new IndustryAdapter(getContext(), R.layout.industry_item,  data);
        gridview.setAdapter(gridviewAdapter);
    }

    private static void resizeGridView(GridView gridView, int spaceBetweenTwoRows) {

        int childHeight = gridView.getMeasuredHeight();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        System.out.println("======================>>>>>>>>>" + childHeight);
        params.height =  150 + (spaceBetweenTwoRows * childHeight);
        gridView.setLayoutParams(params);
        gridView.requestLayout();

    }

    /**
     * The tapped industry's id goes in the first AllPostFragment argument, with the post and user
     * ids left empty and the current district last.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((CustomerHomeActivity)getContext()).loadFragment(AllPostFragment.newInstance(Long.toString(data.get(i).getId()),"","",districtSelected));

        }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, instead of failing later in
        // onButtonPressed.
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
        // Dropping the reference here keeps the detached host activity from being held and makes
        // onButtonPressed a no-op.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
