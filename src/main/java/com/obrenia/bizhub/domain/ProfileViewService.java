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
    Observable<UserDetailsResponse> getUSerDetailsService(String userId);
    /**
     * parts carry the changed profile fields and/or the new picture.
     */
    Observable<UserDetailsResponse> updateUserDetailsService(String authToken, MultipartBody.Part[] parts);
    /**
     * imageParts may carry several images as separate multipart parts; the ex-prefixed bodies are
     * individual form fields sent with the post.
     */
    Observable<NewPostResponse> addNewPost(String userId, MultipartBody.Part imageParts[], RequestBody description, RequestBody postTags, RequestBody exDates,
                                           RequestBody exTimeRanges, RequestBody exPrices, RequestBody exLocations, RequestBody exPhone);

}
