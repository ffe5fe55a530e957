/*
 * Holds the poster's id, user_type and email, and nests a BusinessUserDetails object for the
 * business profile. Setters store values as given, and nothing checks that the nested details'
 * user_id equals this id.
 */
package com.obrenia.bizhub.dto;

// this is the relation for user inside 'posts'
public class PostUser {

    private long id;
    private String user_type;
    private String email;
    /**
     * Stays null until setBusiness_user_details is called.
     */
    private BusinessUserDetails business_user_details;

    public void setBusiness_user_details(BusinessUserDetails business_user_details) {
        this.business_user_details = business_user_details;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public long getId() {
        return id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getEmail() {
        return email;
    }

    public BusinessUserDetails getBusiness_user_details() {
        return business_user_details;
    }
}
