package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProfileViewPresenter {

    void findStylist(PrimarySearchRequest request);

    void fetchGallery(String userId);

    void getUserDetails(String userId);

    /**
     * Sends the changed profile fields and/or the new picture; the answer comes back as the
     * user's details, like getUserDetails.
     */
    void updateUserDetails(String authToken, MultipartBody.Part[] parts);
    /**
     * Uploads a post with multipart images and the other fields as request bodies; userId goes
     * separately from the user_id body part.
     */
    void addNewPost(String userId, MultipartBody.Part[] imgList, RequestBody caption,RequestBody services,RequestBody description,RequestBody price,RequestBody short_description,RequestBody category_id,RequestBody user_id);
}
