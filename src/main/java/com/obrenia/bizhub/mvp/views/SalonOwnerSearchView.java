/*
 * Declares the same four callbacks as SalonOwnerHomeView, for the country list, the city list, the
 * all-stylist response and a stylist list, each passed as one response object next to View's
 * message methods.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.AllStylistResponse;
import com.obrenia.bizhub.model.entities.response.CityResponse;
import com.obrenia.bizhub.model.entities.response.CountryResponse;
import com.obrenia.bizhub.model.entities.response.StylistResponse;

public interface SalonOwnerSearchView extends View {
    void setCountryList(CountryResponse countryResponse);
    void setCityList(CityResponse cityList);
    void setAllStylistList(AllStylistResponse allStylistResponse);
    void showStylistList(StylistResponse stylistResponse);
}
