/*
 * Review body whose field names are the JSON keys. The int fields stay 0 until set, so a request
 * built without them carries 0 ids.
 */
package com.obrenia.bizhub.model.entities.request;

/**
 * A customer's review and star rate for a post.
 */
public class ReviewRequest {

    private int post_id;
    private int user_id;
    /**
     * No range check here; whatever rate is set is sent as is.
     */
    private int rate;
    private String review;

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getPost_id() {
        return post_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getRate() {
        return rate;
    }

    public String getReview() {
        return review;
    }
}
