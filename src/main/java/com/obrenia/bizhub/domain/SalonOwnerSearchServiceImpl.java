/*
 * Forwards each lookup and search to the API from the injected BizHubService and observes results
 * on the Android main thread. The country, city and all-stylists methods call the same API methods
 * as SalonOwnerHomeServiceImpl, so if both classes must return matching results, a change to one
 * must be made in both.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SalonOwnerSearchServiceImpl implements SalonOwnerSearchService {

    private BizHubService hairbeautyService;

    public SalonOwnerSearchServiceImpl(BizHubService hairbeautyService) {
        this.hairbeautyService = hairbeautyService;
    }

    @Override
    public Observable<CountryResponse> getCounrtyService() {
        return hairbeautyService.getApi().fetchCountry()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AllStylistResponse> getAllStylistService() {
        return hairbeautyService.getApi().fetchAllStylist()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CityResponse> getCityService(String country) {
        return hairbeautyService.getApi().fetchCity(country)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<StylistResponse> findStylistService(PrimarySearchRequest primarySearchRequest) {
        // Both searches emit StylistResponse. They differ only in the request type and the API
        // method: findStylist here, findStylistWithFilters below. ProfileViewServiceImpl also
        // calls findStylist with the same request type.
        return hairbeautyService.getApi().findStylist(primarySearchRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<StylistResponse> findStylistWithFiltersService(SecondarySearchRequest secondarySearchRequest) {
        // The SecondarySearchRequest goes through untouched; no filter value is checked or
        // defaulted in this class.
        return hairbeautyService.getApi().findStylistWithFilters(secondarySearchRequest)
                .observeOn(AndroidSchedulers.mainThread());
    }


}
