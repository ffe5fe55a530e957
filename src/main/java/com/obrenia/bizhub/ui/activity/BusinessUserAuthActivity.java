/*
 * Hosts the business-user sign-in screens in one frame and starts on the login fragment. onCreate
 * inflates the layout, binds the toolbar through ButterKnife, takes the industry list from the
 * launching intent and shows BusinessUserLogInFragment. Other screens are swapped in through
 * loadFragment, which replaces whatever fills the frame. The activity implements each hosted
 * fragment's interaction listener so those fragments can attach to it, but the shared
 * onFragmentInteraction callback does nothing. The toolbar's navigation button finishes the
 * activity.
 */
package com.obrenia.bizhub.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.ui.fragments.BusinessPasswordResetEmailEnterFragment;
import com.obrenia.bizhub.ui.fragments.BusinessPasswordResetFragment;
import com.obrenia.bizhub.ui.fragments.BusinessPasswordResetVerificationFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserLogInFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserSignUpContinueFragment;
import com.obrenia.bizhub.ui.fragments.BusinessUserSignUpFragment;
import com.obrenia.bizhub.ui.fragments.CustomerLogInFragment;
import com.obrenia.bizhub.ui.fragments.LogoImageBottomSheetFragment;

import java.util.ArrayList;

public class BusinessUserAuthActivity extends BaseActivity implements CustomerLogInFragment.OnFragmentInteractionListener, BusinessPasswordResetFragment.OnFragmentInteractionListener, BusinessPasswordResetVerificationFragment.OnFragmentInteractionListener, BusinessPasswordResetEmailEnterFragment.OnFragmentInteractionListener,BusinessUserLogInFragment.OnFragmentInteractionListener,BusinessUserSignUpFragment.OnFragmentInteractionListener,BusinessUserSignUpContinueFragment.OnFragmentInteractionListener, LogoImageBottomSheetFragment.OnFragmentInteractionListener {

    @BindView(R.id.my_toolbar1)
    Toolbar toolbar;

    /**
     * Industry list for the hosted fragments; onCreate overwrites it with the intent extra, which
     * is null when the intent has no "INDUSTRY_LIST" entry, so this empty list does not survive
     * creation.
     */
    ArrayList<Industry> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_user_auth);
        // Binding has to follow setContentView because the generated binding finds my_toolbar1 in
        // the decor view and throws if it is absent; the toolbar is used further down.
        ButterKnife.bind(this);

        //get the industry list sent with the intent
        data = getIntent().getParcelableArrayListExtra("INDUSTRY_LIST");

        Drawable backArrow = getResources().getDrawable(R.drawable.ic_back);
        backArrow.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                PorterDuff.Mode.MULTIPLY));


        // Login is the first screen; sign-up and password-reset fragments replace it later through
        // loadFragment.
        loadFragment(new BusinessUserLogInFragment());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BusinessUserAuthActivity.this, HomeActivity.class);
                // Finishing removes this activity, so the user returns to whichever screen is
                // beneath it on the task.
                finish();
            }
        });




    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void initializePresenter() {

    }


    /**
     * Replaces the current occupant of frame_layout_business; no back-stack entry is added, so the
     * replaced fragment is discarded rather than kept for back navigation, and commit schedules
     * the change rather than applying it at once.
     */
    public void loadFragment(Fragment fragment){

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout_business, fragment);
        ft.commit();

    }
}
