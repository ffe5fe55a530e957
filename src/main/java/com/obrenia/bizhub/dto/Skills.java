/*
 * Wraps a list of strings under the property name array, stored as given.
 */
package com.obrenia.bizhub.dto;

import java.util.List;

public class Skills {

    private List<String> array;

    public void setArray(List<String> array) {
        this.array = array;
    }

    public List<String> getArray() {
        return array;
    }

}
