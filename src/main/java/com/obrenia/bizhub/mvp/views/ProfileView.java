/*
 * Adds four callbacks to View for user details, a gallery, a new post result and stylists, and its
 * showStylistList has the same signature as the one in the salon owner views.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.GalleryResponse;
import com.obrenia.bizhub.model.entities.response.NewPostResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.entities.response.UserDetailsResponse;

public interface ProfileView extends View {
    void showProfile(UserDetailsResponse userDetailsResponse);
    void setGallery(GalleryResponse galleryResponse);
    void showNewPostResponse(NewPostResponse newPostResponse);
    void showStylistList(StylistResponse stylistResponse);
}
