/*
 * Holds the business part of a search suggestion, with field names matching the JSON keys; an
 * absent user_id stays 0 and absent strings stay null.
 */
package com.obrenia.bizhub.dto;

/**
 * Business details nested in a search suggestion row.
 */
public class UserSearch {

    private int user_id;
    private String business_name;
    private String district;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getDistrict() {
        return district;
    }
}
