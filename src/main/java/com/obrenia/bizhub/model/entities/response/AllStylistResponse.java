/*
 * Wraps a list of Datum entries under data, which is public and starts null.
 */
package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.Datum;

import java.util.List;

public class AllStylistResponse {

    public List<Datum> data = null;

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<Datum> getData() {
        return data;
    }
}
