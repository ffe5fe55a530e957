/*
 * Carries a reduced post view for search results: its id and product name, plus the poster's id
 * and a UserSearch value.
 */
package com.obrenia.bizhub.dto;

public class PostSearch {
    /**
     * Ids are int here, not long as in Post, so they hold values only up to Integer.MAX_VALUE.
     */
    int id;
    String name_of_product;
    UserSearch user_details;
    int user_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setName_of_product(String name_of_product) {
        this.name_of_product = name_of_product;
    }

    public void setUser_details(UserSearch user_details) {
        this.user_details = user_details;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName_of_product() {
        return name_of_product;
    }

    public UserSearch getUser_details() {
        return user_details;
    }
}
