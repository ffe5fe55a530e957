/*
 * Serves the four lookups by calling fetchAllStylist, fetchStylist, fetchCountry and fetchCity on
 * the API from the injected BizHubService, with each result observed on the Android main thread.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SalonOwnerHomeServiceImpl implements SalonOwnerHomeService {

    private BizHubService hairbeautyService;

    public SalonOwnerHomeServiceImpl(BizHubService hairbeautyService) {
        this.hairbeautyService = hairbeautyService;
    }

    @Override
    public Observable<StylistResponse> getStylistService() {
        // Unlike getAllStylistService, this maps to fetchStylist and emits StylistResponse rather
        // than AllStylistResponse; it takes no input either.
        return hairbeautyService.getApi().fetchStylist()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CountryResponse> getCounrtyService() {
        // Countries are listed with no input, while getCityService needs a country argument, so
        // city lists are fetched one country at a time.
        return hairbeautyService.getApi().fetchCountry()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AllStylistResponse> getAllStylistService() {
        return hairbeautyService.getApi().fetchAllStylist()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * country is forwarded without checks, so a null or unknown name is left for the server to
     * handle.
     */
    @Override
    public Observable<CityResponse> getCityService(String country) {
        return hairbeautyService.getApi().fetchCity(country)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
