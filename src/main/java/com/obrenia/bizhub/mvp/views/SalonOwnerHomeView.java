/*
 * Extends View with callbacks taking country, city, all-stylist and stylist responses, and since
 * these signatures equal SalonOwnerSearchView's, one class can implement both, though neither type
 * can be assigned to the other.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;

public interface SalonOwnerHomeView extends View {
    void setCountryList(CountryResponse countryResponse);
    void setCityList(CityResponse cityList);
    void setAllStylistList(AllStylistResponse allStylistResponse);
    void showStylistList(StylistResponse stylistResponse);
}
