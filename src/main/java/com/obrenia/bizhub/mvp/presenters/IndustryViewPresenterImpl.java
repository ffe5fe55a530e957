/*
 * Presenter for the home screen's industries, posts, search filters and reviews. Each public
 * request method builds an Observable from the BizHubHomeService held in the base class. That
 * Observable runs on the scheduler's background thread, delivers on the main thread, and is
 * subscribed with a matching DefaultSubscriber that forwards the response to the attached
 * BizHubHomeView. On an error the subscriber forwards an empty or parsed response instead.
 * attachView must run before any request, because each subscriber takes mView when it is built and
 * reads mHomeView when it fires.
 */
package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.util.Log;

import com.obrenia.bizhub.domain.BizHubHomeService;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.exception.RetrofitException;
import com.obrenia.bizhub.mvp.views.BizHubHomeView;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import java.io.IOException;

import rx.Observable;

public class IndustryViewPresenterImpl extends BasePresenter implements IndustryViewPresenter {

    /**
     * Set only by attachView when the view is a BizHubHomeView, and null until then; every
     * subscriber callback reads it at the moment the response or error arrives, not when the
     * subscriber was built.
     */
    private BizHubHomeView mHomeView;
    public IndustryViewPresenterImpl(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);
    }

    @Override
    public void getIndustryList() {
        // Each request overwrites the shared subscription field, so it only ever refers to the
        // most recent request started by this presenter.
        subscription = getIndustriesObservable().subscribe(getIndustriesSubscriber());
    }

    @Override
    public void getPostList(PostRequest request) {
        // The request object is passed unchanged to getPostsService, and the outcome reaches the
        // view through showPostList.
        subscription = getPostsObservable(request).subscribe(getPostsSubscriber());
    }

    @Override
    public void getSearchFilterValue() {
        // No argument is needed; the outcome reaches the view through showSearchFilters.
        subscription = getSearchFilterValueObservable().subscribe(getSearchFilterValueSubscriber());
    }

    @Override
    public void addReview(ReviewRequest request) {
        // The review request goes unchanged to the service's addReview, and the outcome reaches
        // showAddReviewResult.
        subscription = addReviewObservable(request).subscribe(addReviewSubscriber());
    }

    /**
     * Network work is subscribed on the background scheduler, and results are observed on the main
     * thread so the callbacks can update the view directly. If building the call throws, the
     * exception text is logged under the "Constraints" tag and null is returned instead of an
     * Observable.
     */
    public Observable<ReviewResponse> addReviewObservable(ReviewRequest request){
        try {
            return getService().addReview(request).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Follows the same threading and catch-and-log pattern as addReviewObservable, for the
     * industry list, which takes no request argument.
     */
    public Observable<IndustriesResponse> getIndustriesObservable(){
        try {
            return getService().getIndustriesService().subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Follows the same threading and catch-and-log pattern, for the search filter values.
     */
    public Observable<SearchFilterResponse> getSearchFilterValueObservable(){
        try {
            return getService().fetchAllSearchValueService().subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }



    /**
     * Follows the same threading and catch-and-log pattern, wrapping getPostsService with the
     * caller's request.
     */
    public Observable<PostsResponse> getPostsObservable(PostRequest request){
        try {
            return getService().getPostsService(request).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * The subscriber is bound to whatever mView holds when this runs, which is why attachView has
     * to come first.
     */
    public DefaultSubscriber<PostsResponse> getPostsSubscriber(){

        return new DefaultSubscriber<PostsResponse>(mView) {

            @Override
            public void onNext(PostsResponse response) {

                // A null onNext value is dropped without calling the view; only errors produce a
                // substitute response.
                if (response != null) {
                    mHomeView.showPostList(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Each of the three error paths ends in exactly one showPostList call. EXPIRED
                // sends an empty PostsResponse, other kinds send the parsed error body, and an
                // IOException while parsing also sends an empty one.
                try {
                    RetrofitException exception = (RetrofitException) e;

                    // An expired session sends an empty response, so the view still gets a callback.
                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        PostsResponse errorResponse = new PostsResponse();
                        mHomeView.showPostList(errorResponse);
                    } else {
                        // getErrorBodyAs deserialises the server's error body into a
                        // PostsResponse, so the view sees whatever fields the server sent; a null
                        // result is replaced by an empty instance before the call.
                        PostsResponse errorResponse = exception.getErrorBodyAs(PostsResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new PostsResponse();
                        }
                        mHomeView.showPostList(errorResponse);
                    }
                } catch (IOException exep) {
                    PostsResponse errorResponse = new PostsResponse();
                    mHomeView.showPostList(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    /**
     * Has the same shape as getPostsSubscriber, but success and handled errors go to
     * showIndustryList.
     */
    public DefaultSubscriber<IndustriesResponse> getIndustriesSubscriber(){

        return new DefaultSubscriber<IndustriesResponse>(mView) {

            @Override
            public void onNext(IndustriesResponse response) {

                if (response != null) {
                    mHomeView.showIndustryList(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Errors arriving here are handled as a RetrofitException, whose kind chooses
                // between an empty response and the parsed error body.
                try {
                    RetrofitException exception = (RetrofitException) e;

                    // An expired session sends an empty response to the view.
                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        IndustriesResponse errorResponse = new IndustriesResponse();
                        mHomeView.showIndustryList(errorResponse);
                    } else {
                        // Parsing the error body can throw IOException, which the outer catch
                        // turns into an empty IndustriesResponse.
                        IndustriesResponse errorResponse = exception.getErrorBodyAs(IndustriesResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new IndustriesResponse();
                        }
                        mHomeView.showIndustryList(errorResponse);
                    }
                } catch (IOException exep) {
                    IndustriesResponse errorResponse = new IndustriesResponse();
                    mHomeView.showIndustryList(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    /**
     * Subscriber for adding a review; like the list subscribers, an expired session sends an empty
     * response to the view.
     */
    public DefaultSubscriber<ReviewResponse> addReviewSubscriber(){
        // The subscriber is bound to the mView present now; success and every handled error reach
        // showAddReviewResult.
        return new DefaultSubscriber<ReviewResponse>(mView) {

            @Override
            public void onNext(ReviewResponse response) {

                if (response != null) {
                    mHomeView.showAddReviewResult(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                try {
                    RetrofitException exception = (RetrofitException) e;

                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        ReviewResponse errorResponse = new ReviewResponse();
                        mHomeView.showAddReviewResult(errorResponse);
                    } else {
                        // The error body is read as a ReviewResponse, and an empty instance stands
                        // in when parsing yields null.
                        ReviewResponse errorResponse = exception.getErrorBodyAs(ReviewResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new ReviewResponse();
                        }
                        mHomeView.showAddReviewResult(errorResponse);
                    }
                } catch (IOException exep) {
                    // If reading the error body fails, the view still gets one call, with an empty
                    // ReviewResponse.
                    ReviewResponse errorResponse = new ReviewResponse();
                    mHomeView.showAddReviewResult(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    /**
     * Subscriber for the search filter values; an expired session sends an empty response to the
     * view.
     */
    public DefaultSubscriber<SearchFilterResponse> getSearchFilterValueSubscriber(){
        // Success and handled errors go to showSearchFilters; a null onNext value is ignored.
        return new DefaultSubscriber<SearchFilterResponse>(mView) {

            @Override
            public void onNext(SearchFilterResponse response) {

                if (response != null) {
                    mHomeView.showSearchFilters(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                try {
                    RetrofitException exception = (RetrofitException) e;

                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        SearchFilterResponse errorResponse = new SearchFilterResponse();
                        mHomeView.showSearchFilters(errorResponse);
                    } else {
                        // The error body is parsed as a SearchFilterResponse, with an empty
                        // instance used when parsing yields null.
                        SearchFilterResponse errorResponse = exception.getErrorBodyAs(SearchFilterResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new SearchFilterResponse();
                        }
                        mHomeView.showSearchFilters(errorResponse);
                    }
                } catch (IOException exep) {
                    SearchFilterResponse errorResponse = new SearchFilterResponse();
                    mHomeView.showSearchFilters(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    private BizHubHomeService getService() {
        // mService from the base class must be a BizHubHomeService; any other Service type fails
        // this cast as soon as a request is built.
        return (BizHubHomeService) mService;
    }

    @Override
    public void attachView(View view) {
        // A view of any other type is ignored, leaving mHomeView and mView at their previous
        // values, which are null if nothing was attached yet.
        if (view instanceof BizHubHomeView) {
            mHomeView = (BizHubHomeView) view;
            mView = mHomeView;
        }
    }

}
