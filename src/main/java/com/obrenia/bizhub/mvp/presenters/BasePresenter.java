package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import rx.Subscription;

/**
 * Shared state of the presenters: the attached view, the service, the schedulers, the latest
 * request's subscription and the app's preferences file.
 */
public abstract class BasePresenter implements Presenter {

    protected View mView;
    protected Service mService;
    protected IScheduler scheduler;
    /**
     * Holds one request only. A new assignment replaces it, so onDestroy cancels just the one
     * stored last.
     */
    protected Subscription subscription;
    protected SharedPreferences preferences;

    /**
     * The activity is not kept; the preferences come from the application, so they outlive it.
     */
    public BasePresenter(Activity activity, Service service, IScheduler scheduler) {
        this.mService = service;
        this.scheduler = scheduler;
        BaseApplication application = BaseApplication.getBaseApplication();
        // The file is named after the package and private to the app. The fragments open it by the
        // same name, so both see the same keys.
        this.preferences = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void attachView(View view) {
        // The view is replaced, not added to, and onDestroy does not clear it.
        mView = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Drops the latest request, so no result arrives at a view that is gone.
     */
    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
