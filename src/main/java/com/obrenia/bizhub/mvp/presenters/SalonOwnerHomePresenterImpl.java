/*
 * Loads four lists for the salon owner home screen (stylists, all stylists, countries and cities)
 * from a SalonOwnerHomeService and pushes each result to a SalonOwnerHomeView. Each public getX
 * method pairs a getXObservable with a getXSubscriber. The observable wraps the service call to
 * subscribe on the scheduler's background thread and be observed on its main thread. The
 * subscriber's onNext forwards non-null results, and its onError turns a failure into a response
 * object for the same view method. attachView has to run before any request, because the
 * subscribers are built with the inherited mView and call mHomeView.
 */
package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.util.Log;

import com.obrenia.bizhub.domain.SalonOwnerHomeService;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.rest.exception.RetrofitException;
import com.obrenia.bizhub.mvp.views.SalonOwnerHomeView;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import java.io.IOException;

import rx.Observable;

/**
 * Uses the mService, mView, scheduler and subscription fields inherited from BasePresenter.
 */
public class SalonOwnerHomePresenterImpl extends BasePresenter implements SalonOwnerHomePresenter {

    /**
     * Set only by attachView, so it stays null until a SalonOwnerHomeView is attached; every
     * subscriber callback below calls through it.
     */
    private SalonOwnerHomeView mHomeView;

    public SalonOwnerHomePresenterImpl(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);
    }

    @Override
    public void getStlistList() {
        // Each request overwrites the shared subscription field, so after several calls it refers
        // only to the most recently started one.
        subscription = getStylistObservable().subscribe(getStylistSubscriber());
    }

    @Override
    public void getCountryList() {
        subscription = getCountryObservable().subscribe(getCountrySubscriber());
    }

    @Override
    public void getAllStytlistList() {
        subscription = getAllStlistObservable().subscribe(getAllStylistSubscriber());
    }

    /**
     * The country string goes unchanged to getCityService, with no null or empty check here.
     */
    @Override
    public void getCityList(String country) {
        subscription = getCityObservable(country).subscribe(getCitySubscriber());
    }

    /**
     * Callbacks of whatever subscribes arrive on scheduler.mainThread(), while the service call
     * itself is subscribed on scheduler.backgroundThread(). If obtaining the call throws, the
     * exception text is logged under the tag Constraints and the method returns null instead of an
     * Observable.
     */
    public Observable<StylistResponse> getStylistObservable() {
        try {
            return getService().getStylistService()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            Log.e("Constraints", e.toString());
        }

        return null;
    }

    public Observable<CountryResponse> getCountryObservable() {
        try {
            return getService().getCounrtyService()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            Log.e("Constraints", e.toString());
        }

        return null;
    }

    /**
     * Forwards country to getCityService; threading and the log-and-return-null handling match
     * getStylistObservable.
     */
    public Observable<CityResponse> getCityObservable(String country) {
        try {
            return getService().getCityService(country)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            Log.e("Constraints", e.toString());
        }

        return null;
    }

    public Observable<AllStylistResponse> getAllStlistObservable() {
        try {
            return getService().getAllStylistService()
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            Log.e("Constraints", e.toString());
        }

        return null;
    }


    /**
     * The DefaultSubscriber receives mView as it is at build time, while onNext and onError read
     * mHomeView when they run.
     */
    public DefaultSubscriber<StylistResponse> getStylistSubscriber() {
        return new DefaultSubscriber<StylistResponse>(mView) {
            @Override
            public void onNext(final StylistResponse response) {
                // A null emission is dropped, so the view gets no call for it.
                if (response != null) {
                    mHomeView.showStylistList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure is read as a RetrofitException so that its kind and error body can
                // be inspected.
                RetrofitException error = (RetrofitException) e;
                try {
                    // On EXPIRED, like the other subscribers, this one sends an empty response.
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        StylistResponse errorResponse = new StylistResponse();
                        mHomeView.showStylistList(errorResponse);
                    } else {
                        // For any other kind, the error body is converted to a StylistResponse and
                        // goes to the view through the same showStylistList used for success.
                        StylistResponse errorResponse = error.getErrorBodyAs(StylistResponse.class);
                        // A missing body gives null, and an empty StylistResponse is sent instead,
                        // so every branch hands the view a non-null object.
                        if (errorResponse == null) {
                            errorResponse = new StylistResponse();
                        }

                        mHomeView.showStylistList(errorResponse);
                    }
                } catch (IOException e1) {
                    // Converting the body can throw IOException; the view still receives an empty
                    // response and the stack trace is printed.
                    StylistResponse errorResponse = new StylistResponse();
                    mHomeView.showStylistList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * Same success and error handling as getStylistSubscriber, but every outcome goes to
     * setAllStylistList, including the empty AllStylistResponse built for EXPIRED or unreadable
     * errors.
     */
    public DefaultSubscriber<AllStylistResponse> getAllStylistSubscriber() {
        return new DefaultSubscriber<AllStylistResponse>(mView) {
            @Override
            public void onNext(final AllStylistResponse response) {
                if (response != null) {
                    mHomeView.setAllStylistList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        AllStylistResponse stylistResponse = new AllStylistResponse();
                        mHomeView.setAllStylistList(stylistResponse);
                    } else {
                        AllStylistResponse errorResponse = error.getErrorBodyAs(AllStylistResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new AllStylistResponse();
                        }

                        mHomeView.setAllStylistList(errorResponse);
                    }
                } catch (IOException e1) {
                    AllStylistResponse errorResponse = new AllStylistResponse();
                    mHomeView.setAllStylistList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * Country results and every error outcome go to setCountryList, following the same EXPIRED,
     * parsed body, null and IOException branches as the stylist subscriber.
     */
    public DefaultSubscriber<CountryResponse> getCountrySubscriber() {
        return new DefaultSubscriber<CountryResponse>(mView) {
            @Override
            public void onNext(final CountryResponse response) {
                if (response != null) {
                    mHomeView.setCountryList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        CountryResponse errorResponse = new CountryResponse();
                        mHomeView.setCountryList(errorResponse);
                    } else {
                        CountryResponse errorResponse = error.getErrorBodyAs(CountryResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new CountryResponse();
                        }

                        mHomeView.setCountryList(errorResponse);
                    }
                } catch (IOException e1) {
                    CountryResponse errorResponse = new CountryResponse();
                    mHomeView.setCountryList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * City results go to setCityList. Errors follow the same four outcomes: empty on EXPIRED, the
     * parsed body, empty when the body is null, and empty when reading it throws.
     */
    public DefaultSubscriber<CityResponse> getCitySubscriber() {
        return new DefaultSubscriber<CityResponse>(mView) {
            @Override
            public void onNext(final CityResponse response) {
                if (response != null) {
                    mHomeView.setCityList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        CityResponse errorResponse = new CityResponse();
                        mHomeView.setCityList(errorResponse);
                    } else {
                        CityResponse errorResponse = error.getErrorBodyAs(CityResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new CityResponse();
                        }

                        mHomeView.setCityList(errorResponse);
                    }
                } catch (IOException e1) {
                    CityResponse errorResponse = new CityResponse();
                    mHomeView.setCityList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * The Service given to the constructor has to be a SalonOwnerHomeService, or this cast throws
     * ClassCastException on the first request.
     */
    private SalonOwnerHomeService getService() {
        return (SalonOwnerHomeService) mService;
    }

    /**
     * Views of any other type are ignored, leaving mHomeView and mView as they were.
     */
    @Override
    public void attachView(View view) {
        if (view instanceof SalonOwnerHomeView) {
            mHomeView = (SalonOwnerHomeView) view;
            // mView is kept in step so that DefaultSubscriber instances built afterwards receive
            // the same view the callbacks use.
            mView = mHomeView;
        }
    }
}
