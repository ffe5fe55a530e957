/*
 * Implements profile-related calls by forwarding the stylist search, gallery fetch, user-details
 * read and update, and new-post upload straight to the API from the injected BizHubService. Every
 * result is observed on the Android main thread, and there is no state besides the service
 * reference.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.response.GalleryResponse;
import com.obrenia.bizhub.model.entities.response.NewPostResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ProfileViewServiceImpl implements ProfileViewService {

    private BizHubService bizHubService;

    public ProfileViewServiceImpl(BizHubService hairbeautyService) {
        this.bizHubService = hairbeautyService;
    }

    @Override
    public Observable<StylistResponse> findStylistService(PrimarySearchRequest primarySearchRequest) {
        return bizHubService.getApi().findStylist(primarySearchRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GalleryResponse> fetchGalleryService(String userId) {
        // userId is sent as given; a null or empty id is not screened here.
        return bizHubService.getApi().fetchGallery(userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserDetailsResponse> getUSerDetailsService(String authorization) {
        // The authorization string is passed through as is, so any format the API expects must
        // already be present in it.
        return bizHubService.getApi().getUserDetails(authorization)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserDetailsResponse> updateUserDetailsService(String authToken, MultipartBody.Part[] parts) {
        // The parts array is handed over whole, so the caller decides which fields change; no part
        // is added or dropped here.
        return bizHubService.getApi().updateUserDetails(authToken, parts)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<NewPostResponse> addNewPost(String userId, MultipartBody.Part[] images, RequestBody nameOfProduct,
                                                  RequestBody contactNumber, RequestBody description, RequestBody price, RequestBody websiteUrl,
                                                  RequestBody industryId, RequestBody postUserId)  {
        // userId goes as its own argument while postUserId is one of the form bodies. Both are
        // forwarded unchanged, in the API method's order.
        return bizHubService.getApi().addPost(userId, images, nameOfProduct,
                contactNumber, description, price, websiteUrl, industryId, postUserId)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
