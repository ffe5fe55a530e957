package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.City;

import java.util.List;

/**
 * Cities of one country, under the key data.
 */
public class CityResponse {

    /**
     * Null when the answer has no data key, so callers check it before iterating.
     */
    private List<City> data;

    public void setData(List<City> data) {
        this.data = data;
    }

    public List<City> getData() {
        return data;
    }
}
