/*
 * Carries one review submission: the user and post ids, the review text and the rate. Every field
 * is a String, ids and rate included, so none is range-checked as a number here, unlike the long
 * rate in Rate.
 */
package com.obrenia.bizhub.model.entities.response;

public class ReviewResponse {

    String user_id;
    String post_id;
    String review;
    String rate;

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getReview() {
        return review;
    }

    public String getRate() {
        return rate;
    }
}
