/*
 * Wraps the search results as a list of PostSearch entries, null until setPosts is called.
 */
package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.PostSearch;

import java.util.List;

public class SearchFilterResponse {

    List<PostSearch> posts;

    public void setPosts(List<PostSearch> posts) {
        this.posts = posts;
    }

    public List<PostSearch> getPosts() {
        return posts;
    }
}
