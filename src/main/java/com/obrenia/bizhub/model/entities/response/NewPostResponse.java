package com.obrenia.bizhub.model.entities.response;

import com.obrenia.bizhub.dto.Post;

/**
 * Answer to a new post. A success carries the stored post; a failure only a message, or nothing
 * when no body could be read.
 */
public class NewPostResponse {

    /**
     * There are no setters: Gson fills both fields by reflection. On a failure post stays null.
     */
    private String message;
    private Post post;

    public String getMessage() {
        return message;
    }

    public Post getPost() {
        return post;
    }
}
