package com.obrenia.bizhub.dto;

/**
 * One search suggestion: the id and name of a post as the search screens list them.
 */
public class Datum {

    /**
     * Named like the JSON keys. When the key is absent, id stays 0 rather than null.
     */
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
