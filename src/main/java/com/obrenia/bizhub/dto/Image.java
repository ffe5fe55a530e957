package com.obrenia.bizhub.dto;

// here the relation is prepared for the 'images' part
public class Image {
    /**
     * Links the picture to its post by post_id; picture is stored as a string.
     */
    private long post_id;
    private String picture;

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public long getPost_id() {
        return post_id;
    }

    public String getPicture() {
        return picture;
    }
}
