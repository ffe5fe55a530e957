/*
 * Gson fills data from the answer's data array; a missing key leaves it null, so callers check
 * before iterating.
 */
package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.Industry;

import java.util.List;

/**
 * All industries, under the key data.
 */
public class IndustriesResponse {

    private List<Industry> data;

    public void setData(List<Industry> data) {
        this.data = data;
    }

    public List<Industry> getData() {
        return data;
    }
}
