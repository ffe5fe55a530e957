/*
 * Declares the industry screen's presenter actions: loading industries and search filters,
 * fetching posts by request, and adding reviews.
 */
package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;

public interface IndustryViewPresenter extends Presenter{

    void getIndustryList();

    void getSearchFilterValue();

    void getPostList(PostRequest objectData);

    void addReview(ReviewRequest objectData);

}
