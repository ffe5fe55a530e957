/*
 * Presenter for profile data: stylist search, gallery, user details, profile updates and new
 * posts. Each request method builds an Observable from the ProfileViewService held in the base
 * class. The Observable works on the scheduler's background thread, delivers on the main thread,
 * and is subscribed with a DefaultSubscriber that passes the response to one ProfileView method.
 * On an error the subscriber passes an empty or parsed response instead. attachView must come
 * first, since subscribers capture mView when they are built and call mProfileView when they fire.
 * Every request overwrites the shared subscription field.
 */
package com.obrenia.bizhub.mvp.presenters;

import android.app.Activity;
import android.util.Log;

import com.obrenia.bizhub.domain.ProfileViewService;
import com.obrenia.bizhub.domain.Service;
import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.response.GalleryResponse;
import com.obrenia.bizhub.model.entities.response.NewPostResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;
import com.obrenia.bizhub.model.rest.exception.RetrofitException;
import com.obrenia.bizhub.mvp.views.ProfileView;
import com.obrenia.bizhub.mvp.views.View;
import com.obrenia.bizhub.utils.IScheduler;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class ProfileViewPresenterImpl extends BasePresenter implements ProfileViewPresenter {

    /**
     * Assigned only in attachView when the view is a ProfileView; null before that, and read by
     * each subscriber callback at delivery time.
     */
    private ProfileView mProfileView;
    public ProfileViewPresenterImpl(Activity activity, Service service, IScheduler scheduler) {
        super(activity, service, scheduler);
    }

    @Override
    public void findStylist(PrimarySearchRequest request) {

        // The search request goes unchanged to findStylistService, and the result reaches
        // showStylistList.
        subscription = findStylistObservable(request).subscribe(findStylistSubscriber());
    }

    @Override
    public void fetchGallery(String userId) {
        // The user id selects whose gallery the service fetches; the result reaches setGallery.
        subscription = fetchGalleryObservable(userId).subscribe(fetchGallerySubscriber());
    }

    @Override
    public void getUserDetails(String authorization) {
        // The authorization value is handed as-is to getUSerDetailsService, and the result reaches
        // showProfile.
        subscription = getUserDetailsObservable(authorization).subscribe(getUserDEtailsSubscriber());
    }

    @Override
    public void updateUserDetails(String authToken, MultipartBody.Part[] parts) {
        // Builds its Observable inline, without the catch-and-log wrapper the other requests use.
        // It reuses the user-details subscriber, so the update's answer is shown through
        // showProfile exactly like a fetch.
        subscription = getService().updateUserDetailsService(authToken, parts).subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread()).subscribe(getUserDEtailsSubscriber());
    }

    @Override
    public void addNewPost(String userId, MultipartBody.Part[] images, RequestBody nameOfProduct,RequestBody contactNumber,RequestBody description,RequestBody price,RequestBody websiteUrl,RequestBody industryId,RequestBody postUserId) {
        // All nine arguments are forwarded in the same order. userId and postUserId travel
        // separately, one as a plain string and one as a request body.
        subscription = addNewPostObservable(userId, images,nameOfProduct,contactNumber,description,price,websiteUrl,industryId,postUserId).subscribe(addNewPostSubscriber());
    }

    /**
     * Network work runs on the background scheduler and results are observed on the main thread.
     * If building the call throws, the exception text is logged under the "Constraints" tag and
     * null is returned.
     */
    public Observable<StylistResponse> findStylistObservable(PrimarySearchRequest request){
        try {
            return getService().findStylistService(request).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Uses the same threading and catch-and-log pattern, passing the multipart images and the
     * field bodies straight through to the service's addNewPost.
     */
    public Observable<NewPostResponse> addNewPostObservable(String userId, MultipartBody.Part[] images, RequestBody nameOfProduct,RequestBody contactNumber,RequestBody description,RequestBody price,RequestBody websiteUrl,RequestBody industryId,RequestBody postUserId){
        try {
            return getService().addNewPost(userId,images,nameOfProduct,contactNumber,description,price,websiteUrl,industryId,postUserId).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Uses the same threading and catch-and-log pattern, wrapping fetchGalleryService for one user
     * id.
     */
    public Observable<GalleryResponse> fetchGalleryObservable(String userId){
        try {
            return getService().fetchGalleryService(userId).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * Uses the same threading and catch-and-log pattern, wrapping getUSerDetailsService with the
     * caller's authorization value.
     */
    public Observable<UserDetailsResponse> getUserDetailsObservable(String authorization){
        try {
            return getService().getUSerDetailsService(authorization).subscribeOn(scheduler.backgroundThread())
                    .observeOn(scheduler.mainThread());
        } catch (Exception e) {
            Log.e("Constraints", e.toString());
            return null;
        }
    }

    /**
     * The subscriber is bound to mView as it is at this moment; success and every handled error
     * reach showNewPostResponse.
     */
    public DefaultSubscriber<NewPostResponse> addNewPostSubscriber(){
        return new DefaultSubscriber<NewPostResponse>(mView) {

            @Override
            public void onNext(NewPostResponse response) {

                // A null onNext value is dropped; only the error path substitutes an empty
                // response.
                if (response != null) {
                    mProfileView.showNewPostResponse(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                // Three error paths each make one showNewPostResponse call: EXPIRED sends an empty
                // response, other kinds send the parsed error body, and an IOException during
                // parsing sends an empty one.
                try {
                    RetrofitException exception = (RetrofitException) e;

                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        NewPostResponse errorResponse = new NewPostResponse();
                        mProfileView.showNewPostResponse(errorResponse);
                    } else {
                        // The server's error body is deserialised as a NewPostResponse, and null
                        // falls back to a new empty instance.
                        NewPostResponse errorResponse = exception.getErrorBodyAs(NewPostResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new NewPostResponse();
                        }
                        mProfileView.showNewPostResponse(errorResponse);
                    }
                } catch (IOException exep) {
                    NewPostResponse errorResponse = new NewPostResponse();
                    mProfileView.showNewPostResponse(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    /**
     * Follows the same pattern as addNewPostSubscriber, reporting to setGallery.
     */
    public DefaultSubscriber<GalleryResponse> fetchGallerySubscriber(){
        return new DefaultSubscriber<GalleryResponse>(mView) {

            @Override
            public void onNext(GalleryResponse response) {

                if (response != null) {
                    mProfileView.setGallery(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                try {
                    RetrofitException exception = (RetrofitException) e;

                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        GalleryResponse errorResponse = new GalleryResponse();
                        mProfileView.setGallery(errorResponse);
                    } else {
                        // The error body is read as a GalleryResponse, so the gallery view
                        // receives whatever fields the server sent, or an empty instance if that
                        // is null.
                        GalleryResponse errorResponse = exception.getErrorBodyAs(GalleryResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new GalleryResponse();
                        }
                        mProfileView.setGallery(errorResponse);
                    }
                } catch (IOException exep) {
                    GalleryResponse errorResponse = new GalleryResponse();
                    mProfileView.setGallery(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    /**
     * Shared by getUserDetails and updateUserDetails, so both a fetch and an update end in
     * showProfile.
     */
    public DefaultSubscriber<UserDetailsResponse> getUserDEtailsSubscriber(){
        return new DefaultSubscriber<UserDetailsResponse>(mView) {

            @Override
            public void onNext(UserDetailsResponse response) {

                if (response != null) {
                    mProfileView.showProfile(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                try {
                    RetrofitException exception = (RetrofitException) e;

                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        UserDetailsResponse errorResponse = new UserDetailsResponse();
                        mProfileView.showProfile(errorResponse);
                    } else {
                        // The parsed error body keeps the server's fields for showProfile; a null
                        // result is replaced by an empty UserDetailsResponse.
                        UserDetailsResponse errorResponse = exception.getErrorBodyAs(UserDetailsResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new UserDetailsResponse();
                        }
                        mProfileView.showProfile(errorResponse);
                    }
                } catch (IOException exep) {
                    UserDetailsResponse errorResponse = new UserDetailsResponse();
                    mProfileView.showProfile(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    /**
     * Success and handled errors go to showStylistList; a null onNext value is ignored.
     */
    public DefaultSubscriber<StylistResponse> findStylistSubscriber(){
        return new DefaultSubscriber<StylistResponse>(mView) {

            @Override
            public void onNext(StylistResponse response) {

                if (response != null) {
                    mProfileView.showStylistList(response);
                }
            }

            @Override
            public void onError(Throwable e) {

                try {
                    RetrofitException exception = (RetrofitException) e;

                    if (exception.getKind() == RetrofitException.Kind.EXPIRED) {
                        StylistResponse errorResponse = new StylistResponse();
                        mProfileView.showStylistList(errorResponse);
                    } else {
                        // The error body is parsed as a StylistResponse, with an empty instance
                        // used when parsing yields null.
                        StylistResponse errorResponse = exception.getErrorBodyAs(StylistResponse.class);
                        if (errorResponse == null) {
                            errorResponse = new StylistResponse();
                        }
                        mProfileView.showStylistList(errorResponse);
                    }
                } catch (IOException exep) {
                    StylistResponse errorResponse = new StylistResponse();
                    mProfileView.showStylistList(errorResponse);
                    exep.printStackTrace();
                }
            }
        };
    }

    private ProfileViewService getService() {
        // mService must be a ProfileViewService; any other Service type fails this cast on the
        // first request.
        return (ProfileViewService) mService;
    }

    @Override
    public void attachView(View view) {
        // Views that are not a ProfileView are ignored, so mProfileView and mView keep their
        // earlier values, null if none was attached.
        if (view instanceof ProfileView) {
            mProfileView = (ProfileView) view;
            mView = mProfileView;
        }
    }
}
