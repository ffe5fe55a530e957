/*
 * Runs the salon owner search screen's requests against a SalonOwnerSearchService and delivers the
 * results to a SalonOwnerSearchView. Country, city and all-stylist lists follow the same
 * observable-plus-subscriber path as on the home screen. findStylist and findStylistWithFilters
 * send a PrimarySearchRequest or a SecondarySearchRequest to different service calls but share one
 * subscriber, so both searches end in showStylistList. Each observable builder subscribes on the
 * scheduler's background thread, observes on its main thread, and returns null after logging if
 * obtaining the call throws. attachView has to be called first, because subscribers capture mView
 * when built and read mSearchView when called.
 */
package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.util.Log;

import com.obrenia.bizhub.domain.SalonOwnerSearchService;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.rest.exception.RetrofitException;
import com.obrenia.bizhub.mvp.views.SalonOwnerSearchView;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import java.io.IOException;

import rx.Observable;

/**
 * Uses the mService, mView, scheduler and subscription fields inherited from BasePresenter.
 */
public class SalonOwnerSearchPresenterImpl extends BasePresenter implements SalonOwnerSearchPresenter {

    /**
     * Assigned only in attachView; until a SalonOwnerSearchView is attached it is null, and every
     * onNext and onError below calls it.
     */
    private SalonOwnerSearchView mSearchView;

    public SalonOwnerSearchPresenterImpl(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);
    }

    @Override
    public void getCountryList() {
        // Every request overwrites the one shared subscription field, so only the latest request
        // stays referenced here.
        subscription = getCountryObservable().subscribe(getCountrySubscriber());
    }

    @Override
    public void getAllStytlistList() {
        subscription = getAllStlistObservable().subscribe(getAllStylistSubscriber());
    }

    @Override
    public void getCityList(String country) {
        // The country is passed to the service as given; nothing here checks it for null or empty.
        subscription = getCityObservable(country).subscribe(getCitySubscriber());
    }

    @Override
    public void findStylist(PrimarySearchRequest searchRequest) {
        // Both search entry points reuse findStylistSubscriber, so the view cannot tell from the
        // callback which kind of search produced the list.
        subscription = findStylistObservable(searchRequest).subscribe(findStylistSubscriber());
    }

    @Override
    public void findStylistWithFilters(SecondarySearchRequest searchRequest) {
        // The filtered search takes a SecondarySearchRequest, and its results and errors reach
        // showStylistList exactly like a primary search.
        subscription = findStylistWithFiltersObservable(searchRequest).subscribe(findStylistSubscriber());
    }

    /**
     * Wraps findStylistWithFiltersService so the call subscribes on scheduler.backgroundThread()
     * and its results are observed on scheduler.mainThread().
     */
    public Observable<StylistResponse> findStylistWithFiltersObservable(SecondarySearchRequest searchRequest) {
        try {
            return getService().findStylistWithFiltersService(searchRequest)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            // An exception while obtaining the call is logged under the tag Constraints, and the
            // method falls through to return null.
            Log.e("Constraints", e.toString());
        }

        return null;
    }

    /**
     * Same threading and log-then-null handling as the filtered variant, but with the primary
     * request and findStylistService.
     */
    public Observable<StylistResponse> findStylistObservable(PrimarySearchRequest searchRequest) {
        try {
            return getService().findStylistService(searchRequest)
                    .subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e){
            Log.e("Constraints", e.toString());
        }

        return null;
    }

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

    /**
     * getCounrtyService is called by that exact name on the service.
     */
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
     * Built with mView as it is when a search starts; handles both findStylist and
     * findStylistWithFilters results.
     */
    public DefaultSubscriber<StylistResponse> findStylistSubscriber() {
        return new DefaultSubscriber<StylistResponse>(mView) {
            @Override
            public void onNext(final StylistResponse response) {
                // Null emissions are skipped, so the view receives nothing for them.
                if (response != null) {
                    mSearchView.showStylistList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    // An EXPIRED failure gives the view an empty StylistResponse, with no error
                    // body read.
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        StylistResponse errorResponse = new StylistResponse();
                        mSearchView.showStylistList(errorResponse);
                    } else {
                        // Other failures have their error body converted to StylistResponse, so a
                        // server-described failure reaches showStylistList as a normal response
                        // object.
                        StylistResponse errorResponse = error.getErrorBodyAs(StylistResponse.class);
                        // When there is no body to convert, an empty response is used, so the view
                        // never receives null from this handler.
                        if (errorResponse == null) {
                            errorResponse = new StylistResponse();
                        }

                        mSearchView.showStylistList(errorResponse);
                    }
                } catch (IOException e1) {
                    // If reading the error body throws IOException, the view still gets an empty
                    // response and the trace is printed.
                    StylistResponse errorResponse = new StylistResponse();
                    mSearchView.showStylistList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * City results go to setCityList, and each error path sends a CityResponse (empty, or parsed
     * from the error body) to the same method.
     */
    public DefaultSubscriber<CityResponse> getCitySubscriber() {
        return new DefaultSubscriber<CityResponse>(mView) {
            @Override
            public void onNext(final CityResponse response) {
                if (response != null) {
                    mSearchView.setCityList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        CityResponse errorResponse = new CityResponse();
                        mSearchView.setCityList(errorResponse);
                    } else {
                        CityResponse errorResponse = error.getErrorBodyAs(CityResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new CityResponse();
                        }

                        mSearchView.setCityList(errorResponse);
                    }
                } catch (IOException e1) {
                    CityResponse errorResponse = new CityResponse();
                    mSearchView.setCityList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * The all-stylist results go to setAllStylistList, using the same EXPIRED, parsed-body, null
     * and IOException branches as findStylistSubscriber.
     */
    public DefaultSubscriber<AllStylistResponse> getAllStylistSubscriber() {
        return new DefaultSubscriber<AllStylistResponse>(mView) {
            @Override
            public void onNext(final AllStylistResponse response) {
                if (response != null) {
                    mSearchView.setAllStylistList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        AllStylistResponse errorResponse = new AllStylistResponse();
                        mSearchView.setAllStylistList(errorResponse);
                    } else {
                        AllStylistResponse errorResponse = error.getErrorBodyAs(AllStylistResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new AllStylistResponse();
                        }

                        mSearchView.setAllStylistList(errorResponse);
                    }
                } catch (IOException e1) {
                    AllStylistResponse errorResponse = new AllStylistResponse();
                    mSearchView.setAllStylistList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * The country list goes to setCountryList; failures produce an empty or parsed CountryResponse
     * for the same method.
     */
    public DefaultSubscriber<CountryResponse> getCountrySubscriber() {
        return new DefaultSubscriber<CountryResponse>(mView) {
            @Override
            public void onNext(final CountryResponse response) {
                if (response != null) {
                    mSearchView.setCountryList(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                RetrofitException error = (RetrofitException) e;
                try {
                    if (error.getKind() == RetrofitException.Kind.EXPIRED) {
                        CountryResponse errorResponse = new CountryResponse();
                        mSearchView.setCountryList(errorResponse);
                    } else {
                        CountryResponse errorResponse = error.getErrorBodyAs(CountryResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new CountryResponse();
                        }

                        mSearchView.setCountryList(errorResponse);
                    }
                } catch (IOException e1) {
                    CountryResponse errorResponse = new CountryResponse();
                    mSearchView.setCountryList(errorResponse);
                    e1.printStackTrace();
                }
            }
        };
    }

    /**
     * The constructor's Service has to be a SalonOwnerSearchService, or this cast throws
     * ClassCastException once a request runs.
     */
    private SalonOwnerSearchService getService() {
        return (SalonOwnerSearchService) mService;
    }

    /**
     * A view of another type is ignored, leaving both view fields unchanged.
     */
    @Override
    public void attachView(View view) {
        if (view instanceof SalonOwnerSearchView) {
            mSearchView = (SalonOwnerSearchView) view;
            // Copying into mView lets subscribers created afterwards receive the same view through
            // their DefaultSubscriber constructor.
            mView = mSearchView;
        }
    }
}
