/*
 * Forwards each of the four calls to the same-purpose method on the API from the injected
 * BizHubService, passing the request unchanged. It moves delivery onto the Android main thread
 * with observeOn.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.PostRequest;
import com.obrenia.bizhub.model.entities.request.ReviewRequest;
import com.obrenia.bizhub.model.entities.response.IndustriesResponse;
import com.obrenia.bizhub.model.entities.response.PostsResponse;
import com.obrenia.bizhub.model.entities.response.ReviewResponse;
import com.obrenia.bizhub.model.entities.response.SearchFilterResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BizHubHomeServiceImpl implements BizHubHomeService{

    private BizHubService bizHubService;

    public BizHubHomeServiceImpl(BizHubService hairbeautyService) {
        this.bizHubService = hairbeautyService;
    }

    @Override
    public Observable<IndustriesResponse> getIndustriesService() {
        return bizHubService.getApi().fetchAllIndustries()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PostsResponse> getPostsService(PostRequest postRequest)
    {
        // The PostRequest alone decides which posts come back; nothing here adds paging or
        // filtering.
        return bizHubService.getApi().fetchAllPosts(postRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SearchFilterResponse> fetchAllSearchValueService() {
        return bizHubService.getApi().fetchAllSearchValue()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReviewResponse> addReview(ReviewRequest reviewRequest) {
        // observeOn only changes where results are delivered, not where the request runs, and no
        // subscribeOn is applied in this class.
        return bizHubService.getApi().addReview(reviewRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
