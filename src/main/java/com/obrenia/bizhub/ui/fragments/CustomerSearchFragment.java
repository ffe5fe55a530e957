/*
 * Runs customer searches for stylists and shows the results in a RecyclerView, along with country,
 * city and full stylist lists fetched through the search presenter. newInstance stores a search
 * value and type as arguments and onCreate reads them. onCreateView then binds views, starts the
 * country and stylist fetches, runs a primary search for type "1" or a filtered search for type
 * "2", and hands the list objects to SearchAdapter. Presenter callbacks refill those same lists in
 * place, so the adapter sees the new contents; only showStylistList refreshes it. City results go
 * into static lists shared with the static adapterCity.
 */
package com.obrenia.bizhub.ui.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.SalonOwnerSearchServiceImpl;
import com.obrenia.bizhub.dto.City;
import com.obrenia.bizhub.dto.Country;
import com.obrenia.bizhub.dto.Datum;
import com.obrenia.bizhub.dto.Post;
import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.SalonOwnerSearchPresenter;
import com.obrenia.bizhub.mvp.presenters.SalonOwnerSearchPresenterImpl;
import com.obrenia.bizhub.mvp.views.SalonOwnerSearchView;
import com.obrenia.bizhub.ui.activity.CustomerHomeActivity;
import com.obrenia.bizhub.ui.adapters.SearchAdapter;
import com.obrenia.bizhub.utils.AppScheduler;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchFragment extends BaseFragment implements SalonOwnerSearchView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = CustomerSearchFragment.class.getSimpleName();

    /**
     * Points at the instance whose view was last created, and is cleared in onDetach only while it
     * still points there.
     */
    public static CustomerSearchFragment customerSearchFragment;
    public static ArrayAdapter<String> adapterCity;
    @BindView(R.id.recycler_search_view)        RecyclerView recyclerView;
    @BindDrawable(R.drawable.ic_arrow_down) Drawable arrowDownDrawable;

    boolean isVisible = false;
    public SecondarySearchRequest secondarySearchRequest;
    public  PrimarySearchRequest primarySearchRequest;
    private String searchValue;
    private String searchType;

    /**
     * postList, allStylistList and countryList are created in onCreateView and passed by reference
     * to SearchAdapter, so callbacks change them with clear and addAll; assigning a new list would
     * leave the adapter showing the old one.
     */
    private List<Post> postList;
    private List<Datum> allStylistList;
    private List<Country> countryList;
    /**
     * Static, so city results are shared by every instance; cityStringList holds the names of
     * cityList in the same order.
     */
    public static List<City> cityList = new ArrayList<>();
    public static List<String> cityStringList = new ArrayList<>();

    private List<Datum> suggestions = new ArrayList<>();

    private OnFragmentInteractionListener mListener;
    private SearchAdapter mAdapter;
    DatePickerDialog picker;

    public CustomerSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CustomerSearchFragment.
     */
    public static CustomerSearchFragment newInstance(String searchValue, String searchType) {
        // Example: newInstance("salon", "1") makes onCreateView run a primary search for "salon".
        CustomerSearchFragment fragment = new CustomerSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, searchValue);
        args.putString(ARG_PARAM2, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as with the empty constructor, both fields stay null and onCreateView
        // runs no search.
        if (getArguments() != null) {
            searchValue = getArguments().getString(ARG_PARAM1);
            searchType = getArguments().getString(ARG_PARAM2);
        }

    }
    @Override
    protected void initializePresenter() {
        SalonOwnerSearchServiceImpl service=new SalonOwnerSearchServiceImpl(new BizHubService());
        presenter = new SalonOwnerSearchPresenterImpl(getActivity(), service, new AppScheduler());
       presenter.attachView(this);
        presenter.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_search, container, false);
        ButterKnife.bind(this,view);
        customerSearchFragment = this;
        ((CustomerHomeActivity)getActivity()).changeNavigation("search");
        arrowDownDrawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));
        postList = new ArrayList<>();
        allStylistList = new ArrayList<>();
        countryList = new ArrayList<>();

        //fetch the countries and all the stylists
        performRequest();
        // suggestions becomes the same list object as allStylistList, so stylist results fill
        // both.
        suggestions = allStylistList;

        // Type "1" needs a non-null value, while type "2" runs even when the value is null. Any
        // other type, or none, leaves postList empty.
        if (searchValue!=null && "1".equals(searchType)) {
            performPrimarySearchRequest(searchValue);
        } else if ("2".equals(searchType)) {
            performSecondarySearchRequest(searchValue);
        }

        System.out.println("============================="+searchValue);

        // Built after the fetches start; the lists are shared objects, so contents added later
        // reach the adapter once it is notified.
        mAdapter = new SearchAdapter(getActivity(),postList,allStylistList,countryList,suggestions,searchValue);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        return view;

    }

    /**
     * Results arrive in setCityList, which turns the loader off although this method does not turn
     * it on.
     */
    public void performCityListRequest(String ccode){
        ((SalonOwnerSearchPresenter)presenter).getCityList(ccode);
    }

    /**
     * Each search replaces the stored request with a new one carrying only the search text;
     * results come back to showStylistList, which turns the loader off.
     */
    public void performPrimarySearchRequest(String value) {
        primarySearchRequest = new PrimarySearchRequest();
        primarySearchRequest.setSearch(value);
        ((SalonOwnerSearchPresenter)presenter).findStylist(primarySearchRequest);
        setLoading(true);
    }

    public void performSecondarySearchRequest(String value) {
        secondarySearchRequest = new SecondarySearchRequest();
        secondarySearchRequest.setSearch(value);
        ((SalonOwnerSearchPresenter)presenter).findStylistWithFilters(secondarySearchRequest);
        setLoading(true);
    }

    /**
     * One loading state covers both fetches: setAllStylistList turns it off, while setCountryList
     * leaves it. Without a connection neither fetch starts and the lists stay empty.
     */
    private void performRequest(){
        if(CommonUtils.getInstance().isNetworkConnected()) {
            setLoading(true);
            ((SalonOwnerSearchPresenter)presenter).getCountryList();
            ((SalonOwnerSearchPresenter)presenter).getAllStytlistList();
        }
        else{
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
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
        // The identity check keeps a newer instance's reference when an older one detaches later.
        if (customerSearchFragment == this) {
            customerSearchFragment = null;
        }
    }

    @Override
    public void showStylistList(StylistResponse stylistResponse) {
        // The loader is turned off for both outcomes.
        setLoading(false);

        // A failed search comes back as a response without data, and gets the toast.
        if (stylistResponse != null && stylistResponse.getData() != null) {

            // The new results replace the old ones; an empty result empties the list.
            postList.clear();
            postList.addAll(stylistResponse.getData());

            //pass post list data to post adapter
            mAdapter.notifyDataSetChanged();


        } else {
            Toast.makeText(getActivity(), "Couldn't fetch the Post! Pleas try again.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showErrorMessage(String error, String title, String whichScenario) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void setAllStylistList(AllStylistResponse allStylistResponse) {
        {
            // Cleared first so a repeated fetch replaces the list instead of appending duplicates.
            allStylistList.clear();
            // A failed request has no data and leaves the list empty. The adapter is not notified
            // here.
            if (allStylistResponse.getData() != null) {
                allStylistList.addAll(allStylistResponse.getData());
            }
            setLoading(false);
        }
    }

    @Override
    public void setCountryList(CountryResponse countryResponse) {
        countryList.clear();
        // As above, no data leaves the list empty, and the adapter is not refreshed.
        if (countryResponse.getData() != null) {
            countryList.addAll(countryResponse.getData());
        }
    }

    @Override
    public void setCityList(CityResponse cityResponse) {
        cityList.clear();
        // A failed request has no data and leaves the list empty.
        if (cityResponse.getData() != null) {
            cityList.addAll(cityResponse.getData());
        }

        cityStringList.clear();
        // Rebuilt from scratch in cityList order, so position i in the name list is city i; two
        // cities A and B give [A, B].
        for (City city: cityList) {
            cityStringList.add(city.getCity());
        }

        // Notified only after both lists are rebuilt, so the city adapter never sees old names
        // mixed with new ones.
        adapterCity.notifyDataSetChanged();
        setLoading(false);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
