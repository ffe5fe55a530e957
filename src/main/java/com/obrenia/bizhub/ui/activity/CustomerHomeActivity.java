package com.obrenia.bizhub.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.ui.fragments.AllPostFragment;
import com.obrenia.bizhub.ui.fragments.CustomerHomeFragment;
import com.obrenia.bizhub.ui.fragments.CustomerProfileFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSearchFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSettingFragment;
import com.obrenia.bizhub.ui.fragments.PostViewFragment;

/**
 * Customer home screen: a bottom navigation bar swaps the fragments in frame_layout_customer_home,
 * the way BusinessUserHomeActivity does for business users. The home tab (industries) is first.
 */
public class CustomerHomeActivity extends BaseActivity implements AllPostFragment.OnFragmentInteractionListener, CustomerHomeFragment.OnFragmentInteractionListener, CustomerSearchFragment.OnFragmentInteractionListener, PostViewFragment.OnFragmentInteractionListener, CustomerProfileFragment.OnFragmentInteractionListener, CustomerSettingFragment.OnFragmentInteractionListener {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView navigation;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;

    /**
     * Each press builds a fresh fragment, so a tab keeps no state between visits. Returning true
     * marks the item selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {

                case R.id.action_home:
                    loadFragment(new CustomerHomeFragment());
                    return true;

                case R.id.action_profile:
                    loadFragment(CustomerProfileFragment.newInstance());
                    return true;

                case R.id.action_search:
                    loadFragment(new CustomerSearchFragment());
                    return true;

                case R.id.action_setting:
                    loadFragment(new CustomerSettingFragment());
                    return true;
            }
            // Unknown ids are refused, so the bar keeps its current selection.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_home);

        // This must come after setContentView and before toolbar or navigation is used, since both
        // are null until bound.
        ButterKnife.bind(this);

        // This must come before the getSupportActionBar call below, which returns null without it.
        setSupportActionBar(toolbar);
        // The listener is set before selectSpecificTab runs; otherwise selecting the home item
        // would load no fragment.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //Removing toolbar title
        getSupportActionBar().setTitle(null);

        //load first fragment (industries) in customer home activity
        selectSpecificTab(0);
    }

    /**
     * Replaces the frame contents without a back stack entry, as the business home does.
     */
    public void loadFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout_customer_home, fragment);
        // commit is asynchronous, so the fragment is attached on a later pass of the main thread.
        ft.commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void initializePresenter() {

    }

    /**
     * Tabs map 0 home, 1 profile, 2 search, 3 settings. Setting the selected item runs the
     * navigation listener, which loads that tab's fragment.
     */
    public void selectSpecificTab(int tab) {

        // Values outside 0 to 3 are ignored and leave the selection as it is.
        switch (tab) {
            case 0:
                navigation.setSelectedItemId(R.id.action_home);
                break;

            case 1:
                navigation.setSelectedItemId(R.id.action_profile);
                break;

            case 2:
                navigation.setSelectedItemId(R.id.action_search);
                break;

            case 3:
                navigation.setSelectedItemId(R.id.action_setting);
                break;
        }
    }

    /**
     * Marks the named tab ("search") as the current one without reloading it, for screens loaded
     * straight into the frame rather than through the bar.
     */
    public void changeNavigation(String changeTo) {
        // A null name throws. Any name other than "search" is ignored.
        if (changeTo.equals("search")) {
            navigation.getMenu().findItem(R.id.action_search).setChecked(true);
        }
    }
}
