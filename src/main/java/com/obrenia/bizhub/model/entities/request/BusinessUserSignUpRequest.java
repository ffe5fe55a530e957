/*
 * Holds the first sign-up page of a business, with snake_case field names that serve as the JSON
 * keys when the object is written and read back. The register operation takes each value as a
 * separate text part, so industry_id has to be turned into text there. The role and the password
 * confirmation, which that operation also asks for, are not held here.
 */
package com.obrenia.bizhub.model.entities.request;

/**
 * First sign-up page of a business, carried as JSON to the page that uploads the logo.
 */
public class BusinessUserSignUpRequest {

    private String business_name;
    /**
     * An int, so it stays 0 until set and that 0 is carried on like any chosen id.
     */
    private int industry_id;
    private String email;
    private String district;
    private String description;
    private String website;
    private String contact_number;
    private String password;

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public int getIndustry_id() {
        return industry_id;
    }

    public String getEmail() {
        return email;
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

    public String getPassword() {
        return password;
    }
}
