/*
 * Wraps a list of posts; getData returns the stored list itself, typed as a Collection of ?
 * extends Post.
 */
package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.Post;

import java.util.Collection;
import java.util.List;

public class StylistResponse {

    private List<Post> data;

    public Collection<? extends Post> getData() {
        return data;
    }

    public void setData(List<Post> data) {
        this.data = data;
    }
}
