package com.obrenia.bizhub.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.ui.fragments.CustomerLogInFragment;
import com.obrenia.bizhub.ui.fragments.CustomerPasswordResetEmailEnterFragment;
import com.obrenia.bizhub.ui.fragments.CustomerPasswordResetFragment;
import com.obrenia.bizhub.ui.fragments.CustomerPasswordResetVerificationFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSignUpContinueProfileFragment;
import com.obrenia.bizhub.ui.fragments.CustomerSignUpFragment;

import java.util.ArrayList;

/**
 * Landing screen of a logged-out user: hosts the customer login, sign-up and password-reset
 * fragments in frame_layout_customer_auth, and leads to the business side.
 */
public class HomeActivity extends BaseActivity implements CustomerLogInFragment.OnFragmentInteractionListener, CustomerSignUpFragment.OnFragmentInteractionListener, CustomerSignUpContinueProfileFragment.OnFragmentInteractionListener, CustomerPasswordResetEmailEnterFragment.OnFragmentInteractionListener, CustomerPasswordResetVerificationFragment.OnFragmentInteractionListener, CustomerPasswordResetFragment.OnFragmentInteractionListener {

    /**
     * The industry list sent by the splash screen; passed on to the business side, which reads it
     * from its own intent.
     */
    ArrayList<Industry> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before findViewById below, which needs the layout's views.
        setContentView(R.layout.activity_home);

        //get the industry list sent with the intent
        data = getIntent().getParcelableArrayListExtra("INDUSTRY_LIST");

        // Login is the first screen shown; the fragments swap the others in themselves.
        loadFragment(new CustomerLogInFragment());

        // The layout must contain business_login; otherwise findViewById returns null and this
        // line throws.
        findViewById(R.id.business_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays below, so the back arrow of the business side returns here.
                Intent intent = new Intent(HomeActivity.this, BusinessUserAuthActivity.class);
                // data is null if the splash screen sent no list, since the lookup replaces the
                // field's empty list. It is passed on as it is.
                intent.putParcelableArrayListExtra("INDUSTRY_LIST", data);
                startActivity(intent);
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
     * Replaces whatever fragment is in frame_layout_customer_auth without adding to the back
     * stack, as the business auth screen does.
     */
    public void loadFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout_customer_auth, fragment);
        // Asynchronous: the fragment appears on a later main-thread pass. A commit made after the
        // state is saved throws.
        ft.commit();
    }
}
