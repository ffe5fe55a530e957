package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProfileViewPresenter {

    void findStylist(PrimarySearchRequest request);

    void fetchGallery(String userId);

    void getUserDetails(String authorization);

    /**
     * Sends the changed profile fields and/or the new picture; the answer comes back as the
     * user's details, like getUserDetails.
     */
    void updateUserDetails(String authToken, MultipartBody.Part[] parts);
    /**
     * Uploads a post with multipart images and the other fields as request bodies; userId goes
     * separately from postUserId, the user_id body part.
     */
    void addNewPost(String userId, MultipartBody.Part[] images, RequestBody nameOfProduct,RequestBody contactNumber,RequestBody description,RequestBody price,RequestBody websiteUrl,RequestBody industryId,RequestBody postUserId);
}
