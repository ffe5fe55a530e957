/*
 * Holds the first sign-up page of a customer, with snake_case field names that serve as the JSON
 * keys when the object is written and read back. The register operation takes these values as
 * separate text parts, while the role, the password confirmation and the picture come from
 * elsewhere.
 */
package com.obrenia.bizhub.model.entities.request;

/**
 * First sign-up page of a customer, carried as JSON to the page that uploads the picture.
 */
public class CustomerSignUpRequest {

    private String first_name;
    private String last_name;
    private String email;
    private String district;
    /**
     * Kept as free text; nothing here checks its format, so it is passed on as typed.
     */
    private String date_of_birth;
    private String contact_number;
    private String password;

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getEmail() {
        return email;
    }

    public String getDistrict() {
        return district;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getPassword() {
        return password;
    }
}
