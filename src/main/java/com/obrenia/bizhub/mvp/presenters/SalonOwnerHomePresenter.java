package com.obrenia.bizhub.mvp.presenters;

/**
 * Raw Presenter type; the cities depend on a country name from the country list.
 */
public interface SalonOwnerHomePresenter extends Presenter {

    void getCountryList();

    void getCityList(String country);

    void getAllStytlistList();

    void getStlistList();
}
