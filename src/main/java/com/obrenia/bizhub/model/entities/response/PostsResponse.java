package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.Post;

import java.util.List;

/**
 * Posts matching a PostRequest, under the key posts.
 */
public class PostsResponse {

    /**
     * Read from the key posts, not data as in the list answers.
     */
    private List<Post> posts;

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    public List<Post> getPosts() {
        return posts;
    }
}
