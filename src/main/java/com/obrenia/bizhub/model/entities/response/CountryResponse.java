package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.Country;

import java.util.List;

/**
 * Countries for the location filter, under the key data.
 */
public class CountryResponse {

    /**
     * Null when the answer has no data key. Each name is later passed to fetchCity.
     */
    private List<Country> data;

    public void setData(List<Country> data) {
        this.data = data;
    }

    public List<Country> getData() {
        return data;
    }
}
