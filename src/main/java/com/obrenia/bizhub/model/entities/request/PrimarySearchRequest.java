package com.obrenia.bizhub.model.entities.request;

/**
 * Free text search over post and business names.
 */
public class PrimarySearchRequest {

    /**
     * Sent as the body of findStylist under the key search.
     */
    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
