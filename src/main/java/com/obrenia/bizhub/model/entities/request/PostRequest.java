/*
 * Carries post query parameters as text, ids included, so nothing here parses or checks them as
 * numbers.
 */
package com.obrenia.bizhub.model.entities.request;

public class PostRequest {
    String post_id;
    String industry_id;
    String user_id;
    /**
     * status and city start as empty strings, so their getters return null only if a setter is
     * passed null; the id fields start null.
     */
    String status = "";
    String city = "";

    public void setCity(String city) {
        this.city = city;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }
}
