/*
 * Logs a stylist out through a StylistSettingService and reports the outcome to a
 * StylistSettingView. doLogout gets the call subscribed on the scheduler's background thread and
 * observed on its main thread. It then subscribes a handler that clears application data only for
 * a non-null successful response, before showing it. Failures never clear data; they reach the
 * same showLogout method with a fixed message, the parsed error body, or an empty response. The
 * lifecycle hooks are empty overrides, so nothing here reacts to start, stop, create or destroy.
 */
package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.util.Log;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.domain.StylistSettingService;
import com.obrenia.bizhub.model.entities.response.LogoutResponse;
import com.obrenia.bizhub.model.rest.exception.RetrofitException;
import com.obrenia.bizhub.mvp.views.StylistSettingView;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import java.io.IOException;

import rx.Observable;

public class StylistSettingPresenterImpl extends BasePresenter implements StylistSettingPresenter {

    /**
     * Null until attachView receives a StylistSettingView; both subscriber callbacks call it.
     */
    private StylistSettingView mSettingView;

    public StylistSettingPresenterImpl(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);
    }

    @Override
    public void doLogout(String token) {
        // The token is passed unchanged to doLogoutService, and the new subscription replaces the
        // shared field.
        subscription = doLogoutObservable(token).subscribe(doLogoutSubscriber());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * If obtaining the logout call throws, the exception text is logged under the tag Constraints
     * and null is returned.
     */
    public Observable<LogoutResponse> doLogoutObservable(String token) {
        try {
            return getService().doLogoutService(token).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            Log.e("Constraints", e.toString());
        }

        return null;
    }

    public DefaultSubscriber<LogoutResponse> doLogoutSubscriber() {
        return new DefaultSubscriber<LogoutResponse>(mView) {
            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    // An EXPIRED failure gets a fixed authorization-denied message, so the view
                    // has text to show even though no body was read.
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        LogoutResponse errorResponse = new LogoutResponse();
                        errorResponse.setMessage("The resource owner or authorization server denied the request.");
                        mSettingView.showLogout(errorResponse);
                    } else {
                        // Any other kind is converted from the error body; a missing body leaves
                        // an empty LogoutResponse with no message set.
                        LogoutResponse errorResponse = error.getErrorBodyAs(LogoutResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new LogoutResponse();
                        }
                        mSettingView.showLogout(errorResponse);
                    }
                } catch (IOException e1) {
                    // An IOException while reading the body gives a generic retry message instead.
                    LogoutResponse errorResponse = new LogoutResponse();
                    errorResponse.setMessage("An error occured. Please try again later.");
                    mSettingView.showLogout(errorResponse);
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(final LogoutResponse response) {
                if (response != null) {
                    // Data is cleared before the view is told, so the view's handler already sees
                    // the cleared state; error paths skip this step.
                    BaseApplication.getBaseApplication().clearData();
                    mSettingView.showLogout(response);
                }
            }
        };
    }

    /**
     * The Service passed to the constructor has to be a StylistSettingService, or this cast throws
     * on logout.
     */
    private StylistSettingService getService() {
        return (StylistSettingService) mService;
    }

    @Override
    public void attachView(View view) {
        // Views of other types are ignored; mView is updated alongside so later subscribers
        // receive the same view.
        if (view instanceof StylistSettingView) {
            mSettingView = (StylistSettingView) view;
            mView = mSettingView;
        }
    }
}
