/*
 * Holds a review author's name and picture as Gson fills them from the customer_details object;
 * the snake_case field names must match the JSON keys, and any key the answer lacks leaves its
 * field null.
 */
package com.obrenia.bizhub.dto;

/**
 * Name and picture of the customer who wrote a review.
 */
public class CustomerDetails {

    private String first_name;
    private String last_name;
    private String profile_pic;

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }
}
