/*
 * Declares search-side calls: the same all-stylists, country and city lookups as
 * SalonOwnerHomeService, plus two stylist searches, one from a primary request and one from a
 * secondary request with filters.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;
import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;

import rx.Observable;

public interface SalonOwnerSearchService extends Service {

    Observable<AllStylistResponse> getAllStylistService();
    Observable<CountryResponse> getCounrtyService();
    Observable<CityResponse> getCityService(String country);
    Observable<StylistResponse> findStylistService(PrimarySearchRequest primarySearchRequest);
    Observable<StylistResponse> findStylistWithFiltersService(SecondarySearchRequest secondarySearchRequest);

}
