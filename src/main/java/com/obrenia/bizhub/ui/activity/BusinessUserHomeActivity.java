/*
 * Main business-user screen: a toolbar above a frame whose fragment is chosen from a bottom
 * navigation bar. onCreate binds the views, installs the toolbar as the action bar with no title
 * or navigation icon, attaches the item listener, and then calls selectSpecificTab(2). That call
 * selects the "add" item, which fires the listener and loads the new-post fragment. Each tab
 * selection clears the toolbar icon and replaces the frame with a fresh fragment instance, while
 * selectSpecificTab(5) only shows a back arrow. Helpers read the stored LoginResponse from shared
 * preferences and wrap an id as a JSON array.
 */
package com.obrenia.bizhub.ui.activity;

import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.ui.fragments.BusinessUserAdsStatusFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserHomeFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserNewPostFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserNotificationFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserPostFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserPostViewFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserProfileFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserSettingFragment;
import com.obrenia.bizhub.ui.fragments.CustomerLogInFragment;
import com.obrenia.bizhub.ui.fragments.LogoImageBottomSheetFragment;
import com.obrenia.bizhub.ui.fragments.ProfileUpdateImageBottomSheetFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusinessUserHomeActivity extends BaseActivity implements ProfileUpdateImageBottomSheetFragment.OnFragmentInteractionListener, BusinessUserAdsStatusFragment.OnFragmentInteractionListener, BusinessUserPostViewFragment.OnFragmentInteractionListener, BusinessUserPostFragment.OnFragmentInteractionListener, LogoImageBottomSheetFragment.OnFragmentInteractionListener, BusinessUserNewPostFragment.OnFragmentInteractionListener, BusinessUserSettingFragment.OnFragmentInteractionListener, BusinessUserNotificationFragment.OnFragmentInteractionListener, BusinessUserProfileFragment.OnFragmentInteractionListener,  BusinessUserHomeFragment.OnFragmentInteractionListener,CustomerLogInFragment.OnFragmentInteractionListener{

    /**
     * Log tag used only by onBackPressed.
     */
    private static final String TAG = "MainActivity";

    @BindView(R.id.bottom_navigation)
    BottomNavigationView navigation;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;

    /**
     * Maps each bottom-bar item to a new fragment instance; returning true lets the bar highlight
     * the item, while an unknown id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {

                // The camera tab clears the back icon like the other tabs and shows the post list
                // fragment.
                case R.id.action_camera:
                    toolbar.setNavigationIcon(null);
                    BusinessUserPostFragment businessUserPostFragment = new BusinessUserPostFragment();
                    loadFragment(businessUserPostFragment);

                    return true;

                case R.id.action_calender:
                    //to avoid back navigate after go to next fragment
                    toolbar.setNavigationIcon(null);
                    BusinessUserAdsStatusFragment businessUserAdsStatusFragment  = new BusinessUserAdsStatusFragment();
                    loadFragment(businessUserAdsStatusFragment);

                    return true;

                case R.id.action_add:
                    //to avoid back navigate after go to next fragment
                    toolbar.setNavigationIcon(null);
                    BusinessUserNewPostFragment businessUserNewPostFragment = new BusinessUserNewPostFragment();
                    loadFragment(businessUserNewPostFragment);

                    return true;

                case R.id.action_setting:
                    //to avoid back navigate after go to next fragment
                    toolbar.setNavigationIcon(null);
                    BusinessUserSettingFragment businessUserSettingFragment = new BusinessUserSettingFragment();
                    loadFragment(businessUserSettingFragment);

                    return true;

                case R.id.action_profile:
                    //to avoid back navigate after go to next fragment
                    toolbar.setNavigationIcon(null);
                    BusinessUserProfileFragment businessUserProfileFragment = new BusinessUserProfileFragment();
                    loadFragment(businessUserProfileFragment);

                    return true;


            }
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_user_home);


        ButterKnife.bind(this);

        // The toolbar becomes the action bar here, so getSupportActionBar() below refers to it
        // when the title is removed.
        setSupportActionBar(toolbar);

        // hiding the navigation icon and attaching the bottom navigation listener
        toolbar.setNavigationIcon(null);
         // The listener must be attached before selectSpecificTab runs, otherwise selecting a tab
         // would highlight it without loading any fragment.
         navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();


        //Removing toolbar title
        getSupportActionBar().setTitle(null);

        //load first fragment in business user home activity
        selectSpecificTab(2);

    }

    /**
     * Reads the "USER_INFO" JSON from the private preferences file named after the package and
     * parses it with Gson; when the key is absent json is null and Gson returns null, so callers
     * must handle a null LoginResponse.
     */
    public LoginResponse retrieveObjectFromSharedPreferences(){

        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Prints only whether an access_token key exists, to standard output; it does not affect
        // the returned value.
        System.out.println("======================>>>>>>>>>>>>>>"+preferences.contains("access_token")+"<<<<<<<<<<<<<<============================1");
        String json = preferences.getString("USER_INFO", null);
        Gson gson = new Gson();
        return gson.fromJson(json, LoginResponse.class);
    }

    /**
     * Used by every tab; replace removes the previous fragment and, with no back-stack entry,
     * pressing back does not return to it.
     */
    public void loadFragment(Fragment fragment) {

        //create a fragment transaction to begin the transaction and replace the fragment..
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        //replace the fragment
        ft.replace(R.id.frame_layout_business_home, fragment);

        ft.commit();
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void initializePresenter() {

    }

    /**
     * Puts the single id in a list and serialises it to a JSON array, so 7 becomes [7].
     */
    public String findId(int id){
        List<Integer> ids=new ArrayList<>();
        ids.add(id);

        Type listType = new TypeToken<List<String>>() {}.getType();
        Gson gson = new Gson();
        return gson.toJson(ids,listType);

    }






    /**
     * Pops one entry from the platform FragmentManager's back stack when it has any and logs under
     * TAG; otherwise it falls through to the inherited back handling.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Log.i(TAG, "popping backstack");
            fm.popBackStack();
        } else {
            Log.i(TAG, "nothing on backstack, calling super");
            super.onBackPressed();
        }
    }

    /**
     * Index to tab: 0 camera, 1 calender, 2 add, 3 profile, 4 setting; setting the item id fires
     * the navigation listener, which loads that tab's fragment. Any other index does nothing.
     */
    public void selectSpecificTab(int tab) {

        switch (tab) {
            case 0:
                navigation.setSelectedItemId(R.id.action_camera);
                break;

            case 1:
                navigation.setSelectedItemId(R.id.action_calender);
                break;

            case 2:
                navigation.setSelectedItemId(R.id.action_add);
                break;

            case 3:
                navigation.setSelectedItemId(R.id.action_profile);
                break;

            case 4:
                navigation.setSelectedItemId(R.id.action_setting);
                break;

            case 5:
                Drawable backArrow = getResources().getDrawable(R.drawable.back_arrow);
                backArrow.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.MULTIPLY));

                // Case 5 only shows the back-arrow icon on the toolbar; the selected tab and the
                // current fragment stay as they are.
                toolbar.setNavigationIcon(R.drawable.back_arrow);
                break;


        }
    }

    /**
     * Only makes the bottom bar visible again; it neither reselects a tab nor reloads a fragment.
     */
    public void navigationVisible() {

        navigation.setVisibility(View.VISIBLE);

    }

    public void changeNavigation(String changeTo) {

    }
}
