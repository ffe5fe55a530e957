/*
 * Shows an animated particle background while the industry list is fetched, then sends the user on
 * to a home screen. onCreate builds the presenter, inflates the layout, opens the package-named
 * preferences and starts the request. performRequest asks the presenter for the list only when a
 * network is connected. showIndustryList takes the result: with data it fills the shared data list
 * and, from a one-shot timer task posted to the UI thread, routes by the stored access token and
 * user record; without data it opens a retry dialog that calls performRequest again. The other
 * view callbacks have empty bodies.
 */
package com.obrenia.bizhub.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.common.CommonUtils;
import com.obrenia.bizhub.domain.BizHubHomeServiceImpl;
import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.LoginResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.BizHubService;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenter;
import com.obrenia.bizhub.mvp.presenters.IndustryViewPresenterImpl;
import com.obrenia.bizhub.mvp.presenters.Presenter;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.utils.AppScheduler;
import com.obrenia.bizhub.utils.IScheduler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.ibrahimsn.particle.ParticleView;

public class SplashScreen extends BaseActivity implements BizHubHomeView {

    private ParticleView particleView;
    protected Presenter presenter;
    protected IScheduler scheduler ;
    protected BizHubService bizHubService ;
    /**
     * Holds the latest industry list; this same list is saved as JSON and put in the intent, so it
     * is filled before the timer task runs.
     */
    ArrayList<Industry> data = new ArrayList<>();
    /**
     * Assigned in onCreate before performRequest, so it is ready for the navigation code and both
     * preference helpers.
     */
    SharedPreferences preferences ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scheduler = new AppScheduler();
        bizHubService = new BizHubService() ;

        // initializePresenter attaches this view and calls the presenter's onCreate.
        initializePresenter();
        setContentView(R.layout.activity_splash_screen);
        particleView = (ParticleView) findViewById(R.id.particleView);

        // Preferences live in a private file named after the package, so access_token and
        // USER_INFO are only found if they were written to that same file.
        preferences = BaseApplication.getBaseApplication().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Runs last, after the presenter and preferences exist, since the code its result leads to
        // uses both.
        performRequest();
    }

    private void performRequest() {

        // When offline, no request is made and the showAlertDialog alert appears instead of the
        // retry dialog from dataLoadingError.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            ((IndustryViewPresenter) presenter).getIndustryList();
        } else {
            showAlertDialog(false, "Warning", "No internet connection was found", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // particleView is bound in onCreate, which runs before onResume, so it is set here; the
        // animation runs only while the screen is in the foreground.
        particleView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        particleView.pause();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String title, String description, String code) {

    }

    @Override
    public void showIndustryList(IndustriesResponse industriesResponse) {
        // A failed request arrives as an empty response (getData() null): it gets the retry dialog.
        if (industriesResponse != null && industriesResponse.getData() != null) {
            // The new list replaces any earlier entries, an empty one included.
            this.data.clear();
            data.addAll(industriesResponse.getData());

            // A zero-delay Timer still runs the task on a background thread, which is why
            // navigation is posted back with runOnUiThread; the task cancels the timer so its
            // thread ends after this one run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Logged-in users are routed by user type; everyone else goes to the home screen
                    if (preferences.contains("access_token")){
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);

                        // Gson returns null when no USER_INFO string is stored, so a token without
                        // a saved user takes the same path as a logged-out user; each call here
                        // parses the JSON again.
                        if (retrieveObjectFromSharedPreferences() != null){
                            System.out.println("================== user type ==================" + retrieveObjectFromSharedPreferences().getUser_type());

                            // The two known user types go to their own home screens; in these
                            // branches the industry list is neither saved nor passed along.
                            if (retrieveObjectFromSharedPreferences().getUser_type().equals("customer")) {
                                Intent customerHomeIntent = new Intent(getApplicationContext(), CustomerHomeActivity.class);
                                startActivity(customerHomeIntent);
                                finish();
                            } else if (retrieveObjectFromSharedPreferences().getUser_type().equals("business")){
                                Intent businessHomeIntent = new Intent(getApplicationContext(), BusinessUserHomeActivity.class);
                                startActivity(businessHomeIntent);
                                finish();
                            }

                        } else {
                            // The list goes both into preferences and into the intent under the
                            // same INDUSTRY_LIST key, so HomeActivity receives it directly and a
                            // JSON copy stays stored.
                            saveObjectToSharedPreferences("INDUSTRY_LIST", SplashScreen.this.data);
                            intent.putParcelableArrayListExtra("INDUSTRY_LIST", SplashScreen.this.data);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        saveObjectToSharedPreferences("INDUSTRY_LIST", SplashScreen.this.data);
                        intent.putParcelableArrayListExtra("INDUSTRY_LIST", SplashScreen.this.data);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            }
        }, 0);
        } else {
            // Shown together with the retry dialog that dataLoadingError opens.
            Toast.makeText(this, "Couldn't fetch the Industries! Pleas try again.", Toast.LENGTH_LONG).show();
            dataLoadingError();
        }
    }

    /**
     * Serializes the whole list with Gson into one JSON string under the key, so an empty list is
     * stored as "[]"; apply writes asynchronously, so the method returns before the value reaches
     * disk.
     */
    public void saveObjectToSharedPreferences(String key, ArrayList<Industry> entries) {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(entries);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
    }

    /**
     * Rebuilds a LoginResponse from the JSON saved under USER_INFO, or returns null when nothing
     * is stored.
     */
    public LoginResponse retrieveObjectFromSharedPreferences() {
        Gson gson = new Gson();
        String json = preferences.getString("USER_INFO", null);
        return gson.fromJson(json, LoginResponse.class);
    }

    @Override
    public void showPostList(PostsResponse data) {

    }

    @Override
    public void showAddReviewResult(ReviewResponse data) {

    }

    @Override
    public void showSearchFilters(SearchFilterResponse searchFilterResponse) {

    }

    private void dataLoadingError() {

        try {
            final Dialog dialog = new Dialog(SplashScreen.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back or an outside tap cannot close it; only the button or the
            // image can, and both of them retry.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_dialog);
            TextView textView = dialog.findViewById(R.id.text_dialog);
            textView.setText("Connection problem ?");
            Button button = dialog.findViewById(R.id.btn_dialog);
            ImageView imageView = dialog.findViewById(R.id.a);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A new request starts before the dialog closes; each tap on either view
                    // starts one request.
                    performRequest();
                    dialog.dismiss();
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    performRequest();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void initializePresenter() {
        // The presenter gets a service and scheduler built here, not the bizHubService and
        // scheduler fields set in onCreate.
        BizHubHomeServiceImpl homeService = new BizHubHomeServiceImpl(new BizHubService());
        presenter = new IndustryViewPresenterImpl(this, homeService, new AppScheduler());

        // The view reaches the presenter both through its constructor and through attachView; the
        // presenter's onCreate is called only after attaching.
        this.presenter.attachView(this);
        this.presenter.onCreate();
    }
}
