package com.obrenia.bizhub.mvp.presenters;

/**
 * Raw Presenter type; the cities depend on a country id from the country list.
 */
public interface SalonOwnerHomePresenter extends Presenter {

    void getCountryList();

    void getCityList(String countryId);

    void getAllStytlistList();

    void getStlistList();
}
