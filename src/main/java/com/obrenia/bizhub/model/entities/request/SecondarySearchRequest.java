package com.obrenia.bizhub.model.entities.request;

/**
 * Filtered search; search holds the filter JSON built by the search header (dates, rating, city, country, price range).
 */
public class SecondarySearchRequest {

    /**
     * The filter JSON travels as one string value, so Gson escapes it inside the outer body.
     */
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
