/*
 * Holds one user's fields in a single flat object. It has id, type and email; personal fields such
 * as names, date of birth and profile picture; and the business fields also found in
 * BusinessUserDetails. Nothing here ties a field to a user_type, so any mix may be filled, and
 * unset Strings read null. Accessors store and return values unchanged.
 */
package com.obrenia.bizhub.dto;

public class User {

    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * directly without going through the setters.
     */
    int id;
    String user_type;
    String email;
    String first_name;
    String last_name;
    /**
     * Date of birth is plain text; no date format or range is checked.
     */
    String date_of_birth;
    /**
     * industry_id is an int that reads 0 until set, whereas Post keeps its industry_id as a long.
     */
    int industry_id;
    String business_name;

    String contact_number;
    String profile_pic;

    String district;
    String description;
    String website;
    String logo;

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getId() {
        return id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public int getIndustry_id() {
        return industry_id;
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

    public String getProfile_pic() {
        return profile_pic;
    }
}
