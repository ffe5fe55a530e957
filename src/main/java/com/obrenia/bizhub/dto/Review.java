/*
 * Holds one review's text with the ids of its post and author, plus a ReviewUser value; accessors
 * only store and return values.
 */
package com.obrenia.bizhub.dto;

// here the relation is prepared for the 'reviews' part
public class Review {
    private long post_id;
    private long user_id;
    private String review;
    /**
     * Set separately from user_id, so the two can disagree unless the caller sets both.
     */
    private ReviewUser user;

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setUser(ReviewUser user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getPost_id() {
        return post_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getReview() {
        return review;
    }

    public ReviewUser getUser() {
        return user;
    }
}
