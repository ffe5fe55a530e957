package com.obrenia.bizhub.dto;

/**
 * A city of the chosen country.
 */
public class City {

    /**
     * The only field Gson fills from each entry of CityResponse.data. A missing key leaves it
     * null.
     */
    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
