/*
 * Declares four calls: fetching posts for a PostRequest, listing industries, fetching
 * search-filter values and submitting a review, each returning an Observable of the matching
 * response type.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;

import rx.Observable;

public interface BizHubHomeService extends Service {

    Observable<PostsResponse> getPostsService(PostRequest postRequest);
    Observable<IndustriesResponse> getIndustriesService();
    /**
     * Takes no arguments, so the filter values fetched do not depend on any caller input.
     */
    Observable<SearchFilterResponse> fetchAllSearchValueService();
    Observable<ReviewResponse> addReview(ReviewRequest reviewRequest);

}
