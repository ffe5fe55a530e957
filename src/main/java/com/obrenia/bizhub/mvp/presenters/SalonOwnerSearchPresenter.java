/*
 * Declares the salon owner search requests: country and city lists, all stylists, and stylist
 * searches by primary or filtered secondary request.
 */
package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.model.entities.request.PrimarySearchRequest;
import com.obrenia.bizhub.model.entities.request.SecondarySearchRequest;

/**
 * Salon Owner Search Presenter Interface
 */
public interface SalonOwnerSearchPresenter extends Presenter {
    void getCountryList();
    void getCityList(String country);
    void getAllStytlistList();
    void findStylist(PrimarySearchRequest searchRequest);
    void findStylistWithFilters(SecondarySearchRequest searchRequest);
}
