package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.response.GalleryResponse;
import com.obrenia.bizhub.model.entities.response.NewPostResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Profile view operations: search, gallery, user details and creating a post with images.
 */
public interface ProfileViewService extends Service {

    Observable<StylistResponse> findStylistService(PrimarySearchRequest primarySearchRequest);
    Observable<GalleryResponse> fetchGalleryService(String userId);
    Observable<UserDetailsResponse> getUSerDetailsService(String authorization);
    /**
     * parts carry the changed profile fields and/or the new picture.
     */
    Observable<UserDetailsResponse> updateUserDetailsService(String authToken, MultipartBody.Part[] parts);
    /**
     * images may carry several images as separate multipart parts; the other bodies are the
     * post's form fields, in the order of the API method.
     */
    Observable<NewPostResponse> addNewPost(String userId, MultipartBody.Part images[], RequestBody nameOfProduct, RequestBody contactNumber, RequestBody description,
                                           RequestBody price, RequestBody websiteUrl, RequestBody industryId, RequestBody postUserId);

}
