/*
 * Declares callbacks that an implementer must supply alongside View's message and error methods,
 * each handed one response object for posts, industries, search filters or a review result.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;

public interface BizHubHomeView extends View {
    void showPostList(PostsResponse postsResponse);
    void showIndustryList(IndustriesResponse industriesResponse);
    void showSearchFilters(SearchFilterResponse filtersResponse);
    void showAddReviewResult(ReviewResponse reviewResponse);
}
