package com.obrenia.bizhub.dto;

/**
 * A country the location filter offers; the name doubles as its key for the city list.
 */
public class Country {

    /**
     * Sent unchanged as the country query of fetchCity, so it must stay as the server gave it.
     */
    private String country;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
