/*
 * Declares four lookups: all stylists, stylists, the country list and the cities of a given
 * country, each emitting its response type through an Observable.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;

import rx.Observable;

public interface SalonOwnerHomeService extends Service {

    Observable<AllStylistResponse> getAllStylistService();
    Observable<StylistResponse> getStylistService();
    Observable<CountryResponse> getCounrtyService();
    Observable<CityResponse> getCityService(String country);

}
