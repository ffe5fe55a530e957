/*
 * Holds one business profile as plain settable fields, linked to its owner through user_id. Each
 * setter only stores its argument and each getter returns it unchanged, with no checks or
 * defaults. PostUser carries one of these, and the same six text fields also appear on User.
 */
package com.obrenia.bizhub.dto;

public class BusinessUserDetails {
    /**
     * A primitive long, so it reads 0 until setUser_id is called, while the String fields read
     * null.
     */
    private long user_id;
    private String business_name;
    private String district;
    private String description;
    private String website;
    private String contact_number;
    private String logo;

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getDistrict() {
        return district;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getLogo() {
        return logo;
    }
}
